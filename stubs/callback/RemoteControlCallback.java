package callback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told whether the band's remote control is on.
 */
public interface RemoteControlCallback {
    void onEnabled();

    void onDisabled();
}
