/*
 * Listens to the alarm dialog's wheel pickers. Whenever a wheel settles on an item, every index
 * branch calls commitPickedTime on the owning AlarmDialog. The selected position i is not used
 * here.
 */
package app.settings;

import caldabex.reflex.widget.WheelPicker;

import kotlin.jvm.internal.Intrinsics;

public final class WheelChangeListener implements WheelPicker.OnWheelChangeListener {
    /**
     * Set per wheel at construction, though all three switch branches behave the same.
     */
    public final int index;
    public final AlarmDialog owner;

    public WheelChangeListener(AlarmDialog alarmDialog, int i) {
        this.index = i;
        this.owner = alarmDialog;
    }

    @Override // caldabex.reflex.widget.WheelPicker.OnWheelChangeListener
    public final void onItemSelected(int i) {
        switch (this.index) {
            case 0:
                AlarmDialog alarmDialog = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog, "this$0");
                alarmDialog.commitPickedTime();
                return;
            case 1:
                AlarmDialog alarmDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog2, "this$0");
                alarmDialog2.commitPickedTime();
                return;
            default:
                AlarmDialog alarmDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(alarmDialog3, "this$0");
                alarmDialog3.commitPickedTime();
                return;
        }
    }
}
