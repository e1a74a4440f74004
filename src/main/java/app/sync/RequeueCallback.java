/*
 * Completes its queued command after the band answers. Nothing is queued again, and the result is
 * not used beyond checking its kind.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class RequeueCallback implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }

        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }

    public RequeueCallback(DataSyncCommand request) {
        this.request = request;
    }
}
