/*
 * Completes onDone on the shared command queue for every result, whatever its type or content,
 * marking this sync step finished.
 */
package app.sync;

import app.core.model.SedentaryReminder;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class DataSyncCallback implements ResultListener<SedentaryReminder> {
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<SedentaryReminder> result) {
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
        }
        CommandQueue.instance.complete(this.onDone);
    }

    public DataSyncCallback(DataSyncCommand dataSyncCommand) {
        this.onDone = dataSyncCommand;
    }
}
