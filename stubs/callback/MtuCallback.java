package callback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told once the link's MTU is set.
 */
public interface MtuCallback {
    void onMtuReady();
}
