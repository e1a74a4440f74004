/*
 * Completes onDone on the command queue when any settings result arrives, without reading its
 * content.
 */
package app.sync;

import app.ble.RSSettings;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncDoneCallback implements ResultListener<RSSettings> {
    /**
     * Command handed back to the queue on any result.
     */
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<RSSettings> result) {
        CommandQueue.instance.complete(this.onDone);
    }

    public SyncDoneCallback(DataSyncCommand dataSyncCommand) {
        this.onDone = dataSyncCommand;
    }
}
