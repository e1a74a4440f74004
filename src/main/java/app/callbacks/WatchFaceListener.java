package app.callbacks;

import callback.ProgressCallback;

/**
 * Told how a custom watch face's transfer to a Dafit-family band goes: its progress in percent,
 * then that it succeeded, was stopped or failed (with the reason code).
 */
public interface WatchFaceListener extends ProgressCallback {
    void onSuccess();

    void onStopped();

    void onFailed(int reason);
}
