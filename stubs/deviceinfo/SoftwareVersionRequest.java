package deviceinfo;

import callback.VersionCallback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the pending software version read and whether it was answered.
 */
public final class SoftwareVersionRequest {
    public static final class Holder {
        public static final SoftwareVersionRequest INSTANCE = new SoftwareVersionRequest();
    }

    public VersionCallback callback;
    public boolean delivered;
}
