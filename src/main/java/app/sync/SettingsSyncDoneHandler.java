/*
 * Closes out the stored queued request on any Boolean result, success or status, by calling
 * CommandQueue's complete. No value from the result is read or saved.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SettingsSyncDoneHandler implements ResultListener<Boolean> {
    public final DataSyncCommand request;

    public SettingsSyncDoneHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Boolean> it) {
        // Just complete the request
        CommandQueue.Companion.getInstance().complete(request);
    }
}
