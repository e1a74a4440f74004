/*
 * Receives the date picked in MyCycleDialog, stores it in the dialog's lastPeriodDate and shows it
 * in the subtitle, formatted with CommonUtils.dateFormat.
 */
package app.settings;

import java.util.Date;

import app.databinding.SettingsPickerBinding;
import app.util2.CommonUtils;

public final class DatePickerCallback
implements DateListener {
    public final MyCycleDialog owner;

    public DatePickerCallback(MyCycleDialog myCycleDialog) {
        this.owner = myCycleDialog;
    }

    @Override
    public final void onDateSet(Date date) {
        MyCycleDialog dialog = this.owner;
        dialog.lastPeriodDate = date;
        ((SettingsPickerBinding)dialog.getBinding()).subtitleText.setText(CommonUtils.dateFormat().format(date));
    }
}
