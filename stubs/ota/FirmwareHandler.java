package ota;

import java.io.File;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: takes the firmware file the band chose; this stand-in has no firmware update and tells its listener so.
 */
public final class FirmwareHandler {
    /** Told why a firmware update stopped. */
    public interface Listener {
        void onError(String message);
    }

    public Listener listener;

    public FirmwareHandler(Listener listener) {
        this.listener = listener;
    }

    public void onFirmwareFile(File file) {
        if (listener != null) {
            listener.onError("Firmware update is not available for this band");
        }
    }
}
