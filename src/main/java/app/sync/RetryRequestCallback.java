/*
 * Completes its queued command after any answer, success or not, without retrying it or reading
 * its value.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class RetryRequestCallback implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (!(result instanceof Result.Success)) {
        }

        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }

    public RetryRequestCallback(DataSyncCommand request) {
        this.request = request;
    }
}
