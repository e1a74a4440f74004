/*
 * Completes onDone on the shared command queue for any result; the Status2 and Success branches
 * take no action of their own.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncDoneBoolCallbackB implements ResultListener<Boolean> {
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
        }
        // Reached for every result type.
        CommandQueue.instance.complete(this.onDone);
    }

    public SyncDoneBoolCallbackB(DataSyncCommand dataSyncCommand) {
        this.onDone = dataSyncCommand;
    }
}
