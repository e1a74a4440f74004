package transfer;

import android.graphics.Bitmap;
import app.callbacks.WatchFaceListener;
import callback.ProgressCallback;
import watchface.WatchfaceRunner;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: one custom watch face picture on its way to the band: its bytes, sent a chunk per acknowledgement.
 */
public final class WatchfaceTask {
    public final WatchfaceRunner.Mode mode;
    public Bitmap[] bitmaps;
    public boolean ordered;
    public int quality;
    public ProgressCallback progressCallback;
    public byte[] data;
    public int chunkSize;
    public int totalChunks;
    public int timeoutCount;
    public boolean ready;
    public boolean finished;
    /** 0, or why the transfer failed (3: checksum mismatch). */
    public int failure;

    public WatchfaceTask(WatchfaceRunner.Mode mode) {
        this.mode = mode;
    }

    /** The band took the start: the next acknowledgements ask for chunks. */
    public void prepare() {
        ready = true;
    }

    public void finish(boolean success) {
        finished = true;
        if (WatchfaceRunner.activeTask == this) {
            WatchfaceRunner.activeTask = null;
        }
        if (success && progressCallback != null) {
            progressCallback.onProgress(100);
            if (progressCallback instanceof WatchFaceListener) {
                ((WatchFaceListener) progressCallback).onSuccess();
            }
        }
    }

    public void fail(int code) {
        failure = code;
        if (progressCallback instanceof WatchFaceListener) {
            ((WatchFaceListener) progressCallback).onFailed(code);
        }
    }
}
