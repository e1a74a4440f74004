/*
 * Handles an alarm-list reply the same way as DeviceListCallback, written as one if/else chain:
 * status replies re-enable buttons and then refresh, success replies refresh and then re-enable,
 * and only these two cases end by clearing loading.
 */
package app.settings;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultListener;

public final class DeviceListRefreshCallback implements ResultListener<AlarmSet> {
    public final AlarmDialog this$0;

    public DeviceListRefreshCallback(AlarmDialog alarmDialog) {
        this.this$0 = alarmDialog;
    }

    @Override
    public final void onResult(Result<AlarmSet> result) {
        if (result instanceof Result.Status2) {
            this.this$0.enableButtons();
            this.this$0.refreshList();
        } else if (result instanceof Result.Success) {
            AlarmSet alarmSet = (AlarmSet) ((Result.Success) result).result;
            // An empty list keeps the alarms already shown.
            if (!alarmSet.list.isEmpty()) {
                this.this$0.alarms.clear();
                this.this$0.alarms.addAll(this.this$0.toLocalAlarms(alarmSet.list));
            }
            this.this$0.refreshList();
            this.this$0.enableButtons();
        } else {
            return;
        }
        this.this$0.setLoading(false);
    }
}
