/*
 * Completes its queued command once the band answers, whatever the answer is.
 */
package app.sync;

import app.core.model.SedentaryReminder;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class HeartRateCallback implements ResultListener<SedentaryReminder> {
    public final DataSyncCommand request;

    public HeartRateCallback(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<SedentaryReminder> result) {
        // Neither the result's kind nor its SedentaryReminder payload is used; complete runs for
        // success, status and failure alike.
        if (!(result instanceof Result.Status2)) {
            boolean isSuccess = result instanceof Result.Success;
        }

        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }
}
