/*
 * Listens for a Boolean reply and only ends the stored request in the shared CommandQueue. The
 * result's type and value are never examined.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class ReminderSyncDoneHandler implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public ReminderSyncDoneHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> it) {
        // Just complete the request
        CommandQueue.Companion.getInstance().complete(request);
    }
}
