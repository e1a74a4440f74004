/*
 * Applies the reply to an alarm-list request to AlarmDialog: a success reply that holds alarms
 * replaces the dialog's list, and both status and success replies refresh the list, re-enable the
 * buttons and clear loading.
 */
package app.settings;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultListener;

public final class DeviceListCallback implements ResultListener<AlarmSet> {
    public final AlarmDialog owner;

    public DeviceListCallback(AlarmDialog alarmDialog) {
        this.owner = alarmDialog;
    }

    @Override
    public final void onResult(Result<AlarmSet> result) {
        if (!(result instanceof Result.Status2)) {
            if (!(result instanceof Result.Success)) {
                return;
            }
            AlarmSet alarmSet = (AlarmSet) ((Result.Success) result).result;
            // An empty reply keeps the alarms already shown rather than clearing them.
            if (!alarmSet.list.isEmpty()) {
                this.owner.alarms.clear();
                this.owner.alarms.addAll(this.owner.toLocalAlarms(alarmSet.list));
            }
            this.owner.refreshList();
            this.owner.enableButtons();
        } else {
            this.owner.enableButtons();
            this.owner.refreshList();
        }
        this.owner.setLoading(false);
    }
}
