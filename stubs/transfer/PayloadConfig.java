package transfer;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the link's usable payload per write (MTU less the ATT header, a multiple of 4); 20 until the MTU is set.
 */
public final class PayloadConfig {
    public static final class Holder {
        public static final PayloadConfig INSTANCE = new PayloadConfig();
    }

    public int chunkSize = 20;
}
