/*
 * Completes the held command on CommandQueue for any Boolean result, ignoring what it holds.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class StepSyncListener implements ResultListener<Boolean> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<Boolean> result) {
        CommandQueue.instance.complete(this.callback);
    }

    public StepSyncListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
