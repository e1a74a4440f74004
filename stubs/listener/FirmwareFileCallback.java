package listener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: waits for the band to name the firmware file it takes (ota.FirmwareRequest is one).
 */
public interface FirmwareFileCallback {
}
