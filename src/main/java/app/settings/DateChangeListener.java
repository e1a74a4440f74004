/*
 * Receives a picked date for MyCycleDialog: stores it in the dialog's lastPeriodDate field, then
 * shows it in the subtitle text formatted by CommonUtils.dateFormat(), so the field and the label
 * match.
 */
package app.settings;

import java.util.Date;

import app.databinding.SettingsPickerBinding;
import app.util2.CommonUtils;

public final class DateChangeListener implements DateListener {
    public final MyCycleDialog presenter;

    public DateChangeListener(MyCycleDialog datePresenter) {
        this.presenter = datePresenter;
    }

    @Override // app.settings.DateListener
    public void onDateSet(Date date) {
        MyCycleDialog datePresenter = this.presenter;
        datePresenter.lastPeriodDate = date;
        ((SettingsPickerBinding) datePresenter.getBinding()).subtitleText.setText(CommonUtils.dateFormat().format(date));
    }
}
