/*
 * Finishes a queued command after the band answers. When the answer is a status, it first saves
 * that status as the time-set flag in DecisionPrefs.
 */
package app.sync;

import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ForwardRequestCallback implements ResultListener<Boolean> {
    public final DataSyncCommand delegate;

    @Override
    public final void onResult(Result<Boolean> result) {
        // Only a Status2 result changes the flag, setting it to its status value; other results
        // leave it alone, and every result completes delegate.
        if (result instanceof Result.Status2) {
            DecisionPrefs.INSTANCE.setTimeSet(((Result.Status2) result).status);
        } else {
            boolean isSuccess = result instanceof Result.Success;
        }

        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.delegate);
    }

    public ForwardRequestCallback(DataSyncCommand delegate) {
        this.delegate = delegate;
    }
}
