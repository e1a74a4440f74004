package app.adapters;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AlarmListAdapter;
import app.settings.AlarmModel;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int mode;

    public CheckedChangeListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                AppInfoAdapter adapter = (AppInfoAdapter) this.owner;
                int position = this.position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                // A checked switch means "not blocked", so a write is needed only when blocked
                // equals isChecked. For example, blocked=true and the user turns the switch on:
                // isChecked=true, blocked becomes false and the row is rebound, which then reports
                // the same state and stops.
                if (adapter.appInfoList.get(position).blocked == isChecked) {
                    adapter.appInfoList.get(position).blocked = !isChecked;
                    adapter.notifyItemChanged(position);
                }
                return;
            }
            default: {
                AlarmListAdapter adapter = (AlarmListAdapter) this.owner;
                int position = this.position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Leaves the list entry as it is: it builds a copy of the alarm with enableAlarm
                // replaced by isChecked and hands that copy to listener.onDeselect.
                if (adapter.alarmList.get(position).enableAlarm != isChecked) {
                    AlarmModel alarmModel = new AlarmModel(adapter.alarmList.get(position).alarmId,
                            adapter.alarmList.get(position).description, isChecked,
                            adapter.alarmList.get(position).repeatAlarm, adapter.alarmList.get(position).hour,
                            adapter.alarmList.get(position).min, adapter.alarmList.get(position).alarmDays);
                    adapter.listener.onDeselect(alarmModel);
                }
                return;
            }
        }
    }
}
