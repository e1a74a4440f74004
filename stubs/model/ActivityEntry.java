package model;

import java.util.Date;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: one timed activity value.
 */
public final class ActivityEntry {
    public final Date date;
    public final int value;

    public ActivityEntry(Date date, int value) {
        this.date = date;
        this.value = value;
    }
}
