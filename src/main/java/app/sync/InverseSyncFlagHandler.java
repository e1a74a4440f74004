/*
 * Listens for a Boolean reply and ignores its content, since both the Status2 and Success branches
 * are empty. CommandQueue completes the stored request for those and for any other result type.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class InverseSyncFlagHandler implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public InverseSyncFlagHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        // Either outcome only completes the request
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {

        }

        CommandQueue.Companion.getInstance().complete(this.request);
    }
}
