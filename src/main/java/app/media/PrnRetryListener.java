/*
 * Reacts to the result of setting the PRN number during a watch transfer, counting retries in the
 * helper's endRetriesLeft counter. A true status resets the counter to 5 and starts sending
 * chunks. A false status or any other result type decrements the counter and, while it stays above
 * zero, posts a WatchHelperTask back to the helper's handler after 2 seconds (code 16 after a
 * false status, 17 otherwise). When the counter reaches zero, it reports FAILED to the helper's
 * listener and ends the transfer.
 */
package app.media;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.core.model.WatchCommand;
import app.logging.Logger2;
import app.util.Builders;
import app.watch.Result;
import app.watch.ResultListener;

public final class PrnRetryListener implements ResultListener<WatchCommand> {
    public final WatchTransferHelper helper;

    public PrnRetryListener(WatchTransferHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Result<WatchCommand> result) {
        if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                // Restores the full budget of 5 before chunk sending starts.
                this.helper.endRetriesLeft.set(5);
                this.helper.sendChunks();
                return;
            }
            // Example: with 1 retry left the counter drops to 0, so no retry is posted and the
            // failure path runs.
            if (this.helper.endRetriesLeft.decrementAndGet() > 0) {
                String str = Builders.newBuilder("Retry ---setPNRNumber() ").append(this.helper.endRetriesLeft.get()).toString();
                System.out.println(str);
                WatchTransferHelper watchTransferHelper = this.helper;
                watchTransferHelper.handler.postDelayed(new WatchHelperTask(watchTransferHelper, 16), 2000L);
                return;
            }
            Logger2.log("Reflex3WatchHelper:  Unable to set PRN number. Failed after multiple attempts", null, 6);
            DeviceStateListener listener = this.helper.listener;
            if (listener != null) {
                listener.onStatus("Unable to delete the existing file watch, but still trying", DeviceStatus.FAILED);
            }
        } else {
            if (this.helper.endRetriesLeft.decrementAndGet() > 0) {
                Logger2.log("Reflex3WatchHelper:  Unable to set PRN number. Retrying", null, 6);
                WatchTransferHelper watchTransferHelper = this.helper;
                watchTransferHelper.handler.postDelayed(new WatchHelperTask(watchTransferHelper, 17), 2000L);
                return;
            }
            Logger2.log("Reflex3WatchHelper:  Unable to set PRN number. Failed after multiple attempts", null, 6);
            DeviceStateListener listener2 = this.helper.listener;
            if (listener2 != null) {
                listener2.onStatus("Unable to delete the existing file watch, but still trying", DeviceStatus.FAILED);
            }
        }
        // Reached only once retries are used up; success and scheduled retries return before this.
        this.helper.endTransfer();
    }
}
