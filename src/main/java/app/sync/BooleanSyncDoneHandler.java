/*
 * Completes the stored request in CommandQueue whenever any Boolean result arrives, success or
 * status, without reading the result at all.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class BooleanSyncDoneHandler implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public BooleanSyncDoneHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> it) {
        CommandQueue.Companion.getInstance().complete(request);
    }
}
