/*
 * Event kinds that a calendar date maps to in the month grid's data.
 */
package caldabex.reflex.callbacks;

public enum CalendarEventType {
   NONE,
   MULTIPLE,
   STEPS,
   SLEEP,
   HEART_RATE,
   MULTI_SPORT,
   MANY_MULTI_SPORTS,
   TASKS,
   SPO2,
   STRESS,
   TEMPERATURE,
   BLOOD_PRESSURE
}
