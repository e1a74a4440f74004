/*
 * Completes onDone on the shared command queue for any result, ignoring what the result contains.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncForwardCallbackB implements ResultListener<Boolean> {
    /**
     * Command handed back to the queue on any result.
     */
    public final DataSyncCommand onDone;

    @Override
    public final void onResult(Result<Boolean> result) {
        CommandQueue.instance.complete(this.onDone);
    }

    public SyncForwardCallbackB(DataSyncCommand dataSyncCommand) {
        this.onDone = dataSyncCommand;
    }
}
