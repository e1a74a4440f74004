/*
 * Completes the held command on CommandQueue whenever a sedentary-reminder result arrives,
 * regardless of its kind or value.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.core.model.SedentaryReminder;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncStatusListener implements ResultListener<SedentaryReminder> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<SedentaryReminder> result) {
        CommandQueue.instance.complete(this.callback);
    }

    public SyncStatusListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
