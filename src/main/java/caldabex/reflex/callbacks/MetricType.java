/*
 * Declares ten metric kinds as enum constants, including NONE.
 */
package caldabex.reflex.callbacks;

public enum MetricType {
   /**
    * Declared first, so its ordinal() is zero; reordering shifts every ordinal.
    */
   NONE,
   HEART_RATE,
   SLEEP,
   STEPS,
   MULTI_SPORT,
   TASKS,
   SPO2,
   STRESS,
   TEMPERATURE,
   BLOOD_PRESSURE
}
