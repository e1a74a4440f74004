/*
 * Listens for a Boolean reply with empty Status2 and Success branches. Its sole effect is
 * completing the stored DataSyncCommand in CommandQueue, which also happens for any other result
 * subtype.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncFlagCompleteHandler implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public SyncFlagCompleteHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        // Either outcome only completes the request
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
        }

        // Use companion-held singleton
        CommandQueue.Companion.getInstance().complete(this.request);
    }
}
