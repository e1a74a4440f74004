package app.dispatch;

import app.callbacks.WatchFaceListener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.WatchFaceCommand names it:
 * told how a watch face file's transfer to the band goes. It is told through the watch face
 * transfer's own progress callback (the one WatchProtocolHandler reports each acknowledged chunk
 * to): progress in percent, then success or the failure's code.
 */
public interface TransferCallback extends WatchFaceListener {
    void onTransProgressStarting();

    void onTransCompleted();

    void onTransProgressChanged(int progress);

    void onError(int code);

    @Override
    default void onProgress(int percent) {
        // 100 is told by onTransCompleted once the band confirms the whole file.
        if (percent < 100) {
            onTransProgressChanged(percent);
        }
    }

    @Override
    default void onSuccess() {
        onTransCompleted();
    }

    @Override
    default void onStopped() {
    }

    @Override
    default void onFailed(int reason) {
        onError(reason);
    }
}
