package listener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told one byte value the band reports.
 */
public interface ByteValueListener {
    void onValue(byte value);
}
