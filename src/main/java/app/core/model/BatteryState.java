/*
 * Battery states, each constant given an integer code from -1 (NONE) through 3.
 */
package app.core.model;

public enum BatteryState {
    NONE(-1),
    NORMAL(0),
    CHARGING(1),
    FULLY_CHARGED(2),
    LOW_BATTERY(3);

    BatteryState(int value) {
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

    }
}
