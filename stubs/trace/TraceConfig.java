package trace;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: whether packet tracing is on (off unless enabled).
 */
public final class TraceConfig {
    public static final class Holder {
        public static final TraceConfig INSTANCE = new TraceConfig();
    }

    public boolean active;
    public boolean enabled;
}
