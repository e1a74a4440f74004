package model;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the start time of one recorded session.
 */
public final class TimedRecord {
    public final long time;

    public TimedRecord(long time) {
        this.time = time;
    }
}
