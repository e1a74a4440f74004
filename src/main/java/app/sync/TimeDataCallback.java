/*
 * Records whether a time-set command succeeded. A Status2 result stores its status as the timeSet
 * flag in DecisionPrefs and writes a matching message to the owner. onDone is completed on the
 * command queue for every result.
 */
package app.sync;

import app.dashboard.data.DecisionPrefs;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class TimeDataCallback implements ResultListener<Boolean> {
    public final SyncStateHolder owner;
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            // A false status overwrites any earlier true value, so the flag follows the latest
            // attempt.
            DecisionPrefs.INSTANCE.setTimeSet(((Result.Status2) result).status);
            SyncStateHolder syncStateHolder = this.owner;
            String str;
            if (((Result.Status2) result).status) {
                str = "set  time  data successfully ";
            } else {
                str = "error in set  time  data successfully ";
            }
            SyncStateHolder.setValue(syncStateHolder, str);
        } else if (result instanceof Result.Success) {
        }
        // Reached for every result type, including Success, which changes no state.
        CommandQueue.instance.complete(this.onDone);
    }

    public TimeDataCallback(SyncStateHolder syncStateHolder, DataSyncCommand dataSyncCommand) {
        this.owner = syncStateHolder;
        this.onDone = dataSyncCommand;
    }
}
