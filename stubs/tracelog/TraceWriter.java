package tracelog;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the start of the SDK's packet
 * trace log, which WatchProtocolHandler calls when tracing is on (trace.TraceConfig; nothing turns it on).
 * Nothing in the app reads a trace, so this one keeps none and starts nothing.
 */
public final class TraceWriter {
    public static final class Holder {
        public static final TraceWriter INSTANCE = new TraceWriter();
    }

    public void start() {
    }
}
