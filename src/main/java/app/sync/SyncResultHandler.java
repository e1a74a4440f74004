/*
 * Stores the status of a Status2 reply as the time-set flag in DecisionPrefs, then completes the
 * stored request in CommandQueue. A Success or any other result only completes it.
 */
package app.sync;

import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncResultHandler implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public SyncResultHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            boolean status = ((Result.Status2) result).status;
            DecisionPrefs.INSTANCE.setTimeSet(status);
        } else if (result instanceof Result.Success) {
        }

        CommandQueue.Companion.getInstance().complete(this.request);
    }
}
