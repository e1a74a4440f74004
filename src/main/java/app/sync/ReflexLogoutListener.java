/*
 * On a Status2 result, stores its status, true or false, as the time-set flag in DecisionPrefs; a
 * Success changes nothing. The held command is completed on CommandQueue after either case.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.dashboard.data.DecisionPrefs;
import app.watch.Result;
import app.watch.ResultListener;

public final class ReflexLogoutListener implements ResultListener<Boolean> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            DecisionPrefs.INSTANCE.setTimeSet(((Result.Status2<?>) result).status);
        } else
            if (result instanceof Result.Success) {
            }
        CommandQueue.instance.complete(this.callback);
    }

    public ReflexLogoutListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
