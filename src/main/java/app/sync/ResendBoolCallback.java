/*
 * Completes its queued command as soon as any answer arrives, without looking at the result, so
 * nothing is sent again from here.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ResendBoolCallback implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public ResendBoolCallback(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.complete(this.request);
    }
}
