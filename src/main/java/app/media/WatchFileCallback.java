/*
 * Handles the band's reply to a create-watch-file command. A true status resets the end-retry
 * budget to 5 and moves on to setting the PRN number. Any failure, whether a false status or a
 * non-status result, retries createWatchFile after 2 s through WatchHelperTask while
 * endRetriesLeft stays above zero. When the retries run out it logs, reports FAILED to the
 * listener if one is set, and ends the transfer.
 */
package app.media;

import android.os.Handler;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.core.model.WatchCommand;
import app.logging.Logger2;
import app.watch.Result;
import app.watch.ResultListener;

public final class WatchFileCallback implements ResultListener<WatchCommand> {
    public final WatchTransferHelper helper;

    public WatchFileCallback(WatchTransferHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Result<WatchCommand> result) {
        Handler handler2;
        WatchHelperTask helperTask;
        DeviceStateListener listener;

        if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                // The counter is refilled to 5 before the PRN step, because the same counter
                // limited the attempts made here.
                helper.endRetriesLeft.set(5);
                WatchTransferHelper.setPrnNumber(helper);
                return;
            }
            // Starting from 5, failures leave 4, 3, 2 and 1 and retry; the fifth failure leaves 0
            // and gives up.
            if (helper.endRetriesLeft.decrementAndGet() > 0) {
                Logger2.log("Reflex3WatchHelper:  Unable to Create watch file in band. Retrying", null, 6);
                handler2 = helper.handler;
                helperTask = new WatchHelperTask(helper, 6);
                handler2.postDelayed(helperTask, 2000L);
                return;
            }
            Logger2.log("Reflex3WatchHelper:  Unable to Create watch file in band. Failed after multiple attempts", null, 6);
            listener = helper.listener;
            if (listener != null) {
                listener.onError("Unable to delete the existing file watch, but still trying", DeviceStatus.FAILED);
            }
        } else {
            if (helper.endRetriesLeft.decrementAndGet() > 0) {
                Logger2.log("Reflex3WatchHelper:  Unable to Create watch file in band. Retrying", null, 6);
                handler2 = helper.handler;
                helperTask = new WatchHelperTask(helper, 7);
                handler2.postDelayed(helperTask, 2000L);
                return;
            }
            Logger2.log("Reflex3WatchHelper:  Unable to Create watch file in band. Failed after multiple attempts", null, 6);
            listener = helper.listener;
            if (listener != null) {
                listener.onError("Unable to delete the existing file watch, but still trying", DeviceStatus.FAILED);
            }
        }
        // Runs on both give-up paths, whether or not a listener exists; the success path returns
        // before reaching it.
        helper.endTransfer();
    }
}
