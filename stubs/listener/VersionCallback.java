package listener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the band's firmware version (as callback.VersionCallback).
 */
public interface VersionCallback extends callback.VersionCallback {
}
