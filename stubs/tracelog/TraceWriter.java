package tracelog;

import android.util.Log;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: starts the packet trace log.
 */
public final class TraceWriter {
    public static final class Holder {
        public static final TraceWriter INSTANCE = new TraceWriter();
    }

    public boolean started;

    public void start() {
        if (!started) {
            started = true;
            Log.d("TraceWriter", "packet trace started");
        }
    }
}
