/*
 * Feeds a wheel's selected position back into the cycle dialog. Index 0 writes the period wheel's
 * position to periodDays, and any other index writes cycleDayOffset; these are the fields the
 * dialog seeds when each wheel opens.
 */
package app.settings;

import caldabex.reflex.widget.WheelPicker;

public final class WheelPickerListener implements WheelPicker.OnWheelChangeListener {
    public final int pickerIndex;
    public final MyCycleDialog owner;

    public WheelPickerListener(MyCycleDialog myCycleDialog, int i) {
        this.pickerIndex = i;
        this.owner = myCycleDialog;
    }

    @Override
    public final void onItemSelected(int it) {
        switch (this.pickerIndex) {
            case 0:
                this.owner.periodDays = it;
                return;
            default:
                this.owner.cycleDayOffset = it;
                return;
        }
    }
}
