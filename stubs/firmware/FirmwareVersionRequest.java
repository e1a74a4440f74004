package firmware;

import listener.VersionCallback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the pending firmware version request and whether it was answered.
 */
public final class FirmwareVersionRequest {
    public static final class Holder {
        public static final FirmwareVersionRequest INSTANCE = new FirmwareVersionRequest();
    }

    public VersionCallback callback;
    public boolean handled;
}
