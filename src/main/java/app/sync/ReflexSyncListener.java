/*
 * Completes the held command on CommandQueue for any wrist-selection result; neither the Status2
 * nor the Success branch acts on the content it receives.
 */
package app.sync;

import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.core.model.WristSelection;
import app.watch.Result;
import app.watch.ResultListener;

public final class ReflexSyncListener implements ResultListener<WristSelection> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<WristSelection> result) {
        if (result instanceof Result.Status2) {
        } else
            if (result instanceof Result.Success) {
            }
        CommandQueue.instance.complete(this.callback);
    }

    public ReflexSyncListener(final DataSyncCommand callback) {
        this.callback = callback;
    }
}
