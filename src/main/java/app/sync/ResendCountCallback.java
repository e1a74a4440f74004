/*
 * Completes its queued command when the band answers a sleep-settings request, whether the request
 * succeeded or not. The returned SleepSettings are neither stored nor used.
 */
package app.sync;

import app.core.model.SleepSettings;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ResendCountCallback implements ResultListener<SleepSettings> {
    public final DataSyncCommand request;

    @Override
    public final void onResult(Result<SleepSettings> result) {
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }

        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }

    public ResendCountCallback(DataSyncCommand request) {
        this.request = request;
    }
}
