/*
 * Handles clicks in the cycle settings dialog, choosing behaviour by a mode code. Code 0 cancels
 * and closes, 1 opens a calendar to pick the last period date, 2 and 4 open the period-length or
 * cycle-length wheel, 3 and 5 store the wheel's pick, and any other code saves. Opening one wheel
 * hides the other and shows that one's text, so at most one picker is open at a time. The save
 * path compares the dialog's current values and switches with their saved copies and calls the
 * dialog's callback only when something differs.
 */
package app.settings;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.databinding.SettingsPickerBinding;

import caldabex.reflex.activity.HealthActivity;
import caldabex.reflex.activity.TitanDashboardActivity;
import caldabex.reflex.activity.WomenHealthCalendarActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.dashboard.data.ReflexPreferences;

import titan.commons.WomenHealthInfo;

import app.util2.CommonUtils;

public final class PeriodSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final MyCycleDialog owner;

    public PeriodSettingsClickListener(MyCycleDialog myCycleDialog, int i) {
        this.mode = i;
        this.owner = myCycleDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                // Close the dialog
                MyCycleDialog dialog = this.owner;
                // Cancel is reported before the dismiss; a null listener is skipped.
                SettingsCallback callback = dialog.actionListener;
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismissDialog();
                return;
            }
            case 1: {
                // Open the calendar to pick a date from the last 40 days
                MyCycleDialog dialog = this.owner;
                // Case-insensitive match; any other source value takes the HealthActivity branch.
                boolean fromSettings = StringsKt.equals(dialog.launchSource, "SettingsActivity", true);
                Context context = dialog.context;
                if (fromSettings) {
                    // The context is cast to the activity for its branch, so a dialog opened from
                    // another kind of context throws ClassCastException here.
                    TitanDashboardActivity activity = (TitanDashboardActivity) context;
                    Date date = CommonUtils.startOfDay(new Date());
                    Calendar startDate = Calendar.getInstance();
                    // Moves 40 days back from now, then truncates to the start of that day, so the
                    // selectable range runs from that midnight to today's midnight, 41 days
                    // inclusive.
                    startDate.add(Calendar.DATE, -40);
                    startDate.setTimeInMillis(CommonUtils.startOfDay(startDate.getTime()).getTime());
                    Calendar endDate = Calendar.getInstance();
                    endDate.setTimeInMillis(CommonUtils.startOfDay(date).getTime());
                    Intent intent = new Intent(activity, WomenHealthCalendarActivity.class);
                    intent.putExtra("TYPE", "Select");
                    // The extras are Date values; the preselected date and END both equal today's
                    // start of day.
                    intent.putExtra("DATE", date);
                    intent.putExtra("START", CommonUtils.startOfDay(startDate.getTime()));
                    intent.putExtra("END", CommonUtils.startOfDay(endDate.getTime()));
                    // The calendar's result comes back through this activity's launcher, not
                    // through this listener.
                    activity.getCropLauncher().launch(intent);
                } else {
                    HealthActivity activity = (HealthActivity) context;
                    Date date = CommonUtils.startOfDay(new Date());
                    Calendar startDate = Calendar.getInstance();
                    startDate.add(Calendar.DATE, -40);
                    startDate.setTimeInMillis(CommonUtils.startOfDay(startDate.getTime()).getTime());
                    Calendar endDate = Calendar.getInstance();
                    endDate.setTimeInMillis(CommonUtils.startOfDay(date).getTime());
                    Intent intent = new Intent(activity, WomenHealthCalendarActivity.class);
                    intent.putExtra("TYPE", "Select");
                    intent.putExtra("DATE", date);
                    intent.putExtra("START", CommonUtils.startOfDay(startDate.getTime()));
                    intent.putExtra("END", CommonUtils.startOfDay(endDate.getTime()));
                    // Same extras as the settings branch; only the host activity and its launcher
                    // differ.
                    activity.getResultLauncher().launch(intent);
                }
                return;
            }
            case 2: {
                // Show the period length picker
                MyCycleDialog dialog = this.owner;
                ((SettingsPickerBinding) dialog.getBinding()).cycleLengthPickerLayout.setVisibility(View.GONE);
                ((SettingsPickerBinding) dialog.getBinding()).cycleLengthText.setVisibility(View.VISIBLE);
                ((SettingsPickerBinding) dialog.getBinding()).periodLengthPickerLayout.setVisibility(View.VISIBLE);
                ((SettingsPickerBinding) dialog.getBinding()).periodLengthText.setVisibility(View.GONE);
                ((SettingsPickerBinding) dialog.getBinding()).wheelDayPeriodLength.setData(dialog.periodLengthList);
                View wheel = ((SettingsPickerBinding) dialog.getBinding()).wheelDayPeriodLength;
                wheel.setVisibility(View.VISIBLE);
                // Seeds the wheel position from the current duration's string form, falling back
                // to 0 when it is absent. With a list of "3", "4", "5" and a duration of 5 this
                // gives 2; with 9 it gives 0. WheelPickerListener updates the same field as the
                // user scrolls.
                dialog.periodDays = dialog.periodLengthList.indexOf(String.valueOf(dialog.periodDuration)) != -1
                        ? dialog.periodLengthList.indexOf(String.valueOf(dialog.periodDuration)) : 0;
                // Posted 100 ms later, once the wheel has its data and is visible, and run on the
                // dialog's period handler.
                dialog.periodHandler.postDelayed(dialog.periodRunnable, 100L);
                return;
            }
            case 3: {
                // Confirm the picked period length
                MyCycleDialog dialog = this.owner;
                // Reads the wheel's current position, not periodDays, and parses that entry; an
                // entry that is not a plain integer throws NumberFormatException.
                Object selected = dialog.periodLengthList.get(((SettingsPickerBinding) dialog.getBinding()).wheelDayPeriodLength.getCurrentItemPosition());
                dialog.periodDuration = Integer.parseInt((String) selected);
                // For a picked entry of "5" the text becomes "5 days".
                dialog.getBinding().periodLengthText.setText(dialog.periodDuration + " days");
                ((SettingsPickerBinding) dialog.getBinding()).periodLengthPickerLayout.setVisibility(View.GONE);
                ((SettingsPickerBinding) dialog.getBinding()).periodLengthText.setVisibility(View.VISIBLE);
                return;
            }
            case 4: {
                // Show the cycle length picker
                MyCycleDialog dialog = this.owner;
                ((SettingsPickerBinding) dialog.getBinding()).periodLengthPickerLayout.setVisibility(View.GONE);
                ((SettingsPickerBinding) dialog.getBinding()).periodLengthText.setVisibility(View.VISIBLE);
                ((SettingsPickerBinding) dialog.getBinding()).cycleLengthPickerLayout.setVisibility(View.VISIBLE);
                ((SettingsPickerBinding) dialog.getBinding()).cycleLengthText.setVisibility(View.GONE);
                ((SettingsPickerBinding) dialog.getBinding()).wheelDayCycleLength.setData(dialog.cycleLengthList);
                View wheel = ((SettingsPickerBinding) dialog.getBinding()).wheelDayCycleLength;
                wheel.setVisibility(View.VISIBLE);
                // Seeds the wheel the same way as the period wheel, but into cycleDayOffset; a
                // duration missing from the list gives position 0.
                dialog.cycleDayOffset = dialog.cycleLengthList.indexOf(String.valueOf(dialog.cycleDuration)) != -1
                        ? dialog.cycleLengthList.indexOf(String.valueOf(dialog.cycleDuration)) : 0;
                // Delayed 100 ms in the same way, on the cycle handler.
                dialog.cycleHandler.postDelayed(dialog.cycleRunnable, 100L);
                return;
            }
            case 5: {
                // Confirm the picked cycle length
                MyCycleDialog dialog = this.owner;
                Object selected = dialog.cycleLengthList.get(((SettingsPickerBinding) dialog.getBinding()).wheelDayCycleLength.getCurrentItemPosition());
                // Parsed the same way as the period length; the value stays in the dialog field
                // until the save branch reads it.
                dialog.cycleDuration = Integer.parseInt((String) selected);
                dialog.getBinding().cycleLengthText.setText(dialog.cycleDuration + " days");
                ((SettingsPickerBinding) dialog.getBinding()).cycleLengthPickerLayout.setVisibility(View.GONE);
                ((SettingsPickerBinding) dialog.getBinding()).cycleLengthText.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                // Save: store switch states and report the changed values
                MyCycleDialog dialog = this.owner;
                // True only when neither switch differs from the state the dialog holds.
                if (dialog.getBinding().firstSwitch.isChecked() == dialog.remindersEnabled
                        && dialog.getBinding().secondSwitch.isChecked() == dialog.notificationsEnabled) {
                    // With the switches unchanged, the callback runs only if the start date, cycle
                    // length or period length moved; for example, a cycle changed from 28 to 30
                    // saves a WomenHealthInfo with 30. With nothing changed, this click does
                    // nothing.
                    if (!Objects.equals(dialog.periodStart, dialog.lastPeriodDate)
                            || dialog.savedCycleDays != dialog.cycleDuration
                            || dialog.savedPeriodDays != dialog.periodDuration) {
                        ReflexPreferences preferences;
                        // Passes the switch states read back from preferences, which this branch
                        // left as they were.
                        dialog.callback.saveHealthInfo(
                                new WomenHealthInfo(dialog.lastPeriodDate.getTime(), dialog.cycleDuration, dialog.periodDuration),
                                new kotlin.Pair<>((preferences = ReflexPreferences.INSTANCE).isFirstSwitchOn(), preferences.isSecondSwitchOn()));
                    }
                } else {
                    ReflexPreferences preferences = ReflexPreferences.INSTANCE;
                    // At least one switch changed, so both states are persisted before the
                    // callback reads them back.
                    preferences.setFirstSwitchOn(((SettingsPickerBinding) dialog.getBinding()).firstSwitch.isChecked());
                    preferences.setSecondSwitchOn(((SettingsPickerBinding) dialog.getBinding()).secondSwitch.isChecked());
                    if (Objects.equals(dialog.periodStart, dialog.lastPeriodDate)
                            && dialog.savedCycleDays == dialog.cycleDuration
                            && dialog.savedPeriodDays == dialog.periodDuration) {
                        // Health values are unchanged, so only the new switch states are reported.
                        dialog.callback.setFlags(preferences.isFirstSwitchOn(), preferences.isSecondSwitchOn());
                    } else {
                        dialog.callback.saveHealthInfo(
                                new WomenHealthInfo(dialog.lastPeriodDate.getTime(), dialog.cycleDuration, dialog.periodDuration),
                                new kotlin.Pair<>(preferences.isFirstSwitchOn(), preferences.isSecondSwitchOn()));
                    }
                }
                return;
            }
        }
    }
}
