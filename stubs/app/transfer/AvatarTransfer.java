package app.transfer;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.WatchFaceListener;
import app.dispatch.DafitManager;
import app.listener.FileTransferListener;
import transfer.WatchfaceTask;
import transfer.WatchfaceWorker;
import watchface.WatchfaceRunner;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: a contact's avatar on its way to the band. It goes as the SDK
 * stand-in sends a custom watch face picture (transfer.WatchfaceWorker: the picture as RGB565, the
 * start under command 0x6E, then a chunk per acknowledgement that WatchProtocolHandler answers);
 * the band's answers end it: its checksum matches (complete), or not (error 3). Run on its own
 * thread (TransferRunnable), it waits for that end; a link that drops or changes meanwhile
 * (error 4), or a band silent for TIMEOUT seconds (error 5), fails it. Error 1: no picture. The
 * picture is sent as the app scaled it (the band's capacity answer's width and height); quality is
 * kept, as the watch face task keeps its own.
 */
public final class AvatarTransfer {
    /** Seconds the band may stay silent during the transfer. */
    public static final int TIMEOUT = 30;

    /** The contact slot on the band. */
    public byte index;
    public Bitmap[] bitmaps;
    public int quality;
    public FileTransferListener listener;

    public void run() {
        FileTransferListener target = listener;
        if (target == null) {
            return;
        }
        AtomicBoolean ended = new AtomicBoolean();
        WatchfaceTask task = WatchfaceRunner.create(WatchfaceRunner.Mode.ORIGINAL);
        task.bitmaps = bitmaps;
        task.quality = quality;
        task.progressCallback = new WatchFaceListener() {
            @Override
            public void onProgress(int percent) {
                if (!ended.get()) {
                    target.onProgress(percent);
                }
            }

            @Override
            public void onSuccess() {
                if (ended.compareAndSet(false, true)) {
                    target.onComplete();
                }
            }

            @Override
            public void onStopped() {
                onFailed(2);
            }

            @Override
            public void onFailed(int reason) {
                if (ended.compareAndSet(false, true)) {
                    target.onError(reason);
                }
            }
        };
        target.onStart();
        DafitManager manager = DafitManager.instance;
        Object link = manager == null ? null : manager.getDevice();
        boolean noPicture = bitmaps == null || bitmaps.length == 0 || bitmaps[0] == null;
        if (noPicture || link == null) {
            task.fail(noPicture ? 1 : 4);
            return;
        }
        new WatchfaceWorker(task).run();
        for (int tenths = 1; !ended.get(); tenths++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (DafitManager.instance != manager || manager.getDevice() != link) {
                end(task, 4);
            } else if (tenths % 10 == 0 && countSilentSecond(task) >= TIMEOUT) {
                end(task, 5);
            }
        }
    }

    /** One more second without an acknowledgement (WatchProtocolHandler resets the count on each). */
    private static int countSilentSecond(WatchfaceTask task) {
        synchronized (task) {
            return ++task.timeoutCount;
        }
    }

    private static void end(WatchfaceTask task, int code) {
        task.finish(false);
        task.fail(code);
    }
}
