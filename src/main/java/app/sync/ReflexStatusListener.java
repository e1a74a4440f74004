/*
 * Completes the held command on CommandQueue for any user-profile result, without reading the
 * result.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.core.model.UserProfile;
import app.watch.Result;
import app.watch.ResultListener;

public final class ReflexStatusListener implements ResultListener<UserProfile> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<UserProfile> result) {
        CommandQueue.instance.complete(this.callback);
    }

    public ReflexStatusListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
