package app.core.model;

/** The mode a band reports itself in (byte 5 of its device-info answer: 0 sports, else sleep); NONE before it has answered. */
public enum DeviceRunningMode {
    NONE,
    SPORTS_MODE,
    SLEEP_MODE
}
