package ota;

import java.io.File;
import listener.FirmwareFileCallback;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: a firmware update waiting for the band to pick its file out of the archive.
 */
public final class FirmwareRequest implements FirmwareFileCallback {
    public final FirmwareHandler handler;
    public final File archive;

    public FirmwareRequest(FirmwareHandler handler, File archive) {
        this.handler = handler;
        this.archive = archive;
    }
}
