/*
 * Names three activity measures: steps, calories and distance.
 */
package app.callbacks;

public enum ActivityMetric {
    STEPS,
    CALORIES,
    DISTANCE
}
