package transfer;

import app.dispatch.TransferCallback;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import sync.BaseTransfer;
import watch.protocol.BleSessionManager;
import watchface.WatchfaceRunner;
import app.response.ParcelUtils;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.WatchFaceCommand and
 * StopTransferJob name it: sends a watch face file to the band the way the custom watch face
 * pictures go (WatchfaceWorker): the start names the length under command 0x6E, then the band asks
 * for each chunk by its acknowledgement, which WatchProtocolHandler answers from the running
 * WatchfaceTask and reports to the listener.
 */
public final class WatchFaceTransfer extends BaseTransfer {
    public static final class Holder {
        public static final WatchFaceTransfer INSTANCE = new WatchFaceTransfer();
    }

    public TransferCallback listener;
    /** Seconds the band may stay silent; kept as the command gives it. */
    public int timeout;
    public byte[] fileBytes;
    public int packetSize;
    public WatchfaceTask task;

    /** Reads the file; fileBytes stays null when it can't be read or is empty. */
    public void loadFile(File file, int packetSize) {
        this.packetSize = packetSize;
        fileBytes = null;
        try {
            byte[] bytes = file == null ? null : Files.readAllBytes(file.toPath());
            if (bytes != null && bytes.length > 0) {
                fileBytes = bytes;
            }
        } catch (IOException e) {
            fileBytes = null;
        }
    }

    public void prepareTransfer() {
        task = WatchfaceRunner.create(WatchfaceRunner.Mode.ORIGINAL);
        task.data = fileBytes;
        task.chunkSize = packetSize;
        task.totalChunks = (fileBytes.length + packetSize - 1) / packetSize;
        task.progressCallback = listener;
        task.ready = false;
    }

    public void startTransfer() {
        if (listener != null) {
            listener.onTransProgressStarting();
        }
        WatchfaceRunner.activeTask = task;
        int size = fileBytes.length;
        byte[] length = new byte[]{(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size};
        BleSessionManager.instance().send(ParcelUtils.buildPacket(WatchfaceWorker.TRANSFER_COMMAND, length), 0);
    }

    /** Ends the transfer and tells the listener the failure's code. */
    public void finishWithError(int code, boolean notify) {
        release();
        if (listener != null) {
            listener.onError(code);
        }
    }

    @Override
    public void cancel(boolean notify) {
        if (task != null && WatchfaceRunner.activeTask == task) {
            WatchfaceRunner.activeTask = null;
        }
        if (notify && listener != null) {
            listener.onStopped();
        }
    }

    @Override
    public void release() {
        if (task != null && WatchfaceRunner.activeTask == task) {
            WatchfaceRunner.activeTask = null;
        }
        task = null;
        fileBytes = null;
    }
}
