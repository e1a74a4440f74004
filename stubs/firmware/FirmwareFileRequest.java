package firmware;

import listener.FirmwareFileCallback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the pending request for the firmware file the band takes, and whether it was answered.
 */
public final class FirmwareFileRequest {
    public static final class Holder {
        public static final FirmwareFileRequest INSTANCE = new FirmwareFileRequest();
    }

    public FirmwareFileCallback callback;
    public boolean handled;
}
