package model;

import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: heart rate values from one start time (a page of history, or today's series).
 */
public final class HeartRateData {
    /** Which series a HeartRateData holds. */
    public enum Type {
        TODAY_HEART_RATE,
        PART_HEART_RATE
    }

    /** Start time in milliseconds. */
    public final long startTime;
    public final List<Integer> values;

    public HeartRateData(long startTime, List<Integer> values) {
        this.startTime = startTime;
        this.values = values;
    }
}
