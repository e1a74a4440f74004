package watch.protocol;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the band session the protocol handler asks for more pages through: its packets go to the write queue.
 */
public final class BleSessionManager {
    private static final BleSessionManager INSTANCE = new BleSessionManager();

    public static BleSessionManager instance() {
        return INSTANCE;
    }

    public void send(byte[] packet, int type) {
        WriteQueue.getInstance().enqueue(packet, type);
    }
}
