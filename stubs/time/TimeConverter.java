package time;

import java.util.TimeZone;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: turns a time the band keeps (its local wall clock counted as if it were UTC, in milliseconds) into the phone's epoch milliseconds.
 */
public final class TimeConverter {
    private TimeConverter() {
    }

    public static long convert(long bandMillis) {
        return bandMillis - TimeZone.getDefault().getOffset(bandMillis);
    }
}
