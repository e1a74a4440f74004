/*
 * Categories a day's data is grouped into; every detail type belongs to ALL.
 */
package api.request;

public enum DataType2 {
    SLEEP,
    STEPS,
    MULTI_SPORT,
    ALL
}
