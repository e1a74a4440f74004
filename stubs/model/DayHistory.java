package model;

import java.util.List;
import constant.DayOffset;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: one day of history values, one every interval minutes from the day start.
 */
public final class DayHistory {
    public final long dayStart;
    public final DayOffset day;
    public final List values;
    public final int interval;

    public DayHistory(long dayStart, DayOffset day, List values, int interval) {
        this.dayStart = dayStart;
        this.day = day;
        this.values = values;
        this.interval = interval;
    }
}
