/*
 * On a Status2 result with status true, removes this listener's id from the owner's
 * getMenstrualRequest collection and calls processAlarms to move on. A false status, a Success or
 * any other result leaves the owner untouched.
 */
package app.sync;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultListener;

public final class AlarmRemoveListener implements ResultListener<AlarmSet> {
    public final DeviceSyncManager owner;

    public final int id;

    @Override
    public final void onResult(Result<AlarmSet> result) {
        if (result instanceof Result.Status2) {
            if (((Result.Status2<?>) result).status) {
                this.owner.getMenstrualRequest().remove(Integer.valueOf(this.id));
                this.owner.processAlarms();
            }
        } else if (!(result instanceof Result.Success)) {
        } else {
        }
    }

    public AlarmRemoveListener(final DeviceSyncManager owner, final int id) {
        this.owner = owner;
        this.id = id;
    }
}
