/*
 * Lists the eight kinds of time and date ruler as constants.
 */
package app.model;

/**
 * Ruler type constants.
 */
public enum RulerType {
    BASIC_TIME_RULER,
    WEEK_RULER,
    WEEK_CUSTOM_RULER,
    MONTH_RULER,
    COMPLEX_TIME_RULER,
    TWENTY_FOUR_HR_TIME_RULER,
    TWENTY_FOUR_HR_HOURLY_TIME_RULER,
    MONTH_NAME_RULER
}
