/*
 * Accepts a UserProfile reply but ignores its contents. Every call to onResult marks the stored
 * DataSyncCommand complete in the shared CommandQueue instance.
 */
package app.sync;

import app.core.model.UserProfile;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class SportSyncDoneHandler implements ResultListener<UserProfile> {
    public final DataSyncCommand request;

    public SportSyncDoneHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<UserProfile> it) {
        CommandQueue.Companion.getInstance().complete(request);
    }
}
