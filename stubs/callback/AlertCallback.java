package callback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told whether the band's alert is on, with its status byte.
 */
public interface AlertCallback {
    void onEnabled(int status);

    void onDisabled();
}
