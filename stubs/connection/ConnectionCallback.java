package connection;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the link's state (0 disconnected, 1 connecting, 2 connected, 3 disconnecting) and the firmware version read from the band.
 */
public interface ConnectionCallback extends callback.VersionCallback {
    void onFirmwareVersion(String firmwareVersion);

    void onConnectionStatusChanged(int connectionStatus);

    @Override
    default void onVersion(String version) {
        onFirmwareVersion(version);
    }
}
