/*
 * Listens for a SedentaryReminder reply and does nothing in either branch. On every result it
 * completes the stored DataSyncCommand through CommandQueue's shared instance, without reading the
 * reminder.
 */
package app.sync;

import app.core.model.SedentaryReminder;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class WatchSyncStatusHandler implements ResultListener<SedentaryReminder> {
    public final DataSyncCommand request;

    public WatchSyncStatusHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<SedentaryReminder> result) {
        // Either outcome only completes the request
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
        }

        CommandQueue.Companion.getInstance().complete(this.request);
    }
}
