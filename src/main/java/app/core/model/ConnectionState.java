package app.core.model;

/**
 * What a custom wallpaper watch face shows above or below its time: nothing, the date, sleep,
 * heart rate or steps. The band's element codes follow this order (NONE 0 to STEPS 4).
 */
public enum ConnectionState {
    NONE,
    DATE,
    SLEEP,
    HEART_RATE,
    STEPS
}
