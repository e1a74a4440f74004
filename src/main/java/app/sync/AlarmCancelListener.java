/*
 * On a Status2 result with status true, removes the id from the owner's getMMenstrualRequest
 * collection and calls processSecondaryQueue; any other result leaves the owner untouched.
 */
package app.sync;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultListener;

public final class AlarmCancelListener implements ResultListener<AlarmSet> {
    public final DeviceSyncManager owner;

    public final int id;

    @Override
    public final void onResult(Result<AlarmSet> result) {
        if (result instanceof Result.Status2) {
            if (((Result.Status2<?>) result).status) {
                // Boxing picks remove(Object), so the id is matched by value.
                this.owner.getMMenstrualRequest().remove(Integer.valueOf(this.id));
                this.owner.processSecondaryQueue();
            }
        }
    }

    public AlarmCancelListener(final DeviceSyncManager owner, final int id) {
        this.owner = owner;
        this.id = id;
    }
}
