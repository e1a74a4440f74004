/*
 * Four request constants for the fitness calls. Their ordinals run from 0 to 3 in declaration
 * order.
 */
package app.fit;

public enum FitRequestCode {
    INSERT_SLEEP_SESSIONS,
    INSERT_STEP_DATA,
    INSERT_HR_DATA, REQ_CODE
}
