/*
 * Completes its queued command on every answer. A failure is handled like a success, and this
 * callback does not send the command again.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ResendCallback implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public ResendCallback(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }

        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }
}
