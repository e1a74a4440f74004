/*
 * Handles a picked date by storing it in the owning dialog's lastPeriodDate field and showing it,
 * formatted by CommonUtils.dateFormat(), as the dialog's subtitle.
 */
package app.settings;

import java.util.Date;

import app.util2.CommonUtils;

public final class BirthDateListener implements DateListener {
    public final MyCycleDialog owner;

    public BirthDateListener(MyCycleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(Date date) {
        owner.lastPeriodDate = date;
        owner.getBinding().subtitleText.setText(CommonUtils.dateFormat().format(date));
    }
}
