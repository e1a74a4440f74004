/*
 * Handles the band's answer to the end-transfer command sent by TransferStartTask step 0. A false
 * status is retried on the main looper after 2 s while the helper's retryCounter stays above zero,
 * and becomes a FAILED error once the counter runs out. A true status or any other result type is
 * reported as success.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.watch.Result;
import app.watch.ResultListener;

public final class TransferEndCallback implements ResultListener<Boolean> {
    public final FileTransferSender helper;

    public TransferEndCallback(FileTransferSender helper) { this.helper = helper; }

    @Override
    public final void onResult(Result<Boolean> result) {

        DeviceStateListener listener;

        if (result instanceof Result.Status2) {
            if (!((Result.Status2) result).status) {
                // With a counter of 2, the first failure leaves 1 and retries; the second leaves 0
                // and reports the error.
                if (helper.retryCounter.decrementAndGet() > 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Step 1 reaches TransferStartTask's default branch, which calls
                    // scheduleNextFile.
                    TransferStartTask task = new TransferStartTask(helper, 1);
                    handler.postDelayed(task, 2000L);
                    return;
                }
                DeviceStateListener failedListener = helper.listener;
                if (failedListener != null) {
                    failedListener.onError("Unable to end transfer command. Terminating the transfer command", DeviceStatus.FAILED);
                }
                return;
            }
            listener = helper.listener;
            if (listener == null) {
                return;
            }
        } else {
            listener = helper.listener;
            if (listener == null) {
                return;
            }
        }
        listener.onSuccess();
    }
}
