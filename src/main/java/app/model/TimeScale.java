/*
 * Names three time spans: day, week and month.
 */
package app.model;

public enum TimeScale {
    DAY,
    WEEK,
    MONTH
}
