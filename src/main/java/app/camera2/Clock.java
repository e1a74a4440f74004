package app.camera2;

/**
 * The wall clock the app reads: milliseconds since the epoch.
 */
public final class Clock {
    private Clock() {
    }

    /** A clock for a screen to keep (WomenHealthCalendarActivity's initClock). */
    public static Clock create() {
        return new Clock();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
