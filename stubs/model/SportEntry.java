package model;

import java.util.Date;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: one timed sport record: steps and calories.
 */
public final class SportEntry {
    public final Date date;
    public final int steps;
    public final int calories;

    public SportEntry(Date date, int steps, int calories) {
        this.date = date;
        this.steps = steps;
        this.calories = calories;
    }
}
