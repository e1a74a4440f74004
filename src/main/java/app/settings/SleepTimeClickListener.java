/*
 * Handles clicks in AutoSleepDialog, with the action number fixed at construction choosing what a
 * click does. Actions 0, 1 and 2 call saveSettings (true for 0 and 1, false for 2) only while the
 * Bluetooth communication manager reports ready, then call the listener's onCancel; when it is not
 * ready they show a connection message. Action 3 dismisses the dialog and calls onConfirm, 4 and 5
 * call showTimeSelection, and any other number commits the wheel positions into the dialog's
 * AutoSleepSetting, writes a time label and hides the footer.
 */
package app.settings;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import caldabex.reflex.AutoSleepSetting;
import caldabex.reflex.Reflex;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.WheelPickerBinding3;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;

public final class SleepTimeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it never changes after construction.
     */
    public final int action;
    public final AutoSleepDialog dialog;

    public SleepTimeClickListener(AutoSleepDialog autoSleepDialog, int i) {
        this.action = i;
        this.dialog = autoSleepDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isReady;
        AutoSleepSetting autoSleepSetting;
        int currentItemPosition;
        boolean isReady2;
        boolean isReady3;
        switch (this.action) {
            case 0:
                AutoSleepDialog autoSleepDialog = this.dialog;
                Context context = autoSleepDialog.context;
                ConstraintLayout constraintLayout = ((WheelPickerBinding3) autoSleepDialog.getBinding()).contentLayout;
                BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message when no manager instance exists,
                // so nothing is saved.
                Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
                isReady3 = bluetoothCommManager.isReady();
                // Settings are saved before onCancel runs; with no listener set, the click ends
                // after the save.
                if (isReady3) {
                    autoSleepDialog.saveSettings(true);
                    SettingsCallback settingsCallback = autoSleepDialog.actionListener;
                    if (settingsCallback != null) {
                        settingsCallback.onCancel();
                        return;
                    }
                    return;
                }
                // Not ready: nothing is saved and the listener is not called; the message is
                // anchored on contentLayout.
                String string = context.getString(R.string.please_make_sure_band_is_connected);
                autoSleepDialog.showMessage(string, context, constraintLayout);
                return;
            // Same steps as action 0, including saveSettings(true).
            case 1:
                AutoSleepDialog autoSleepDialog2 = this.dialog;
                Context context2 = autoSleepDialog2.context;
                ConstraintLayout constraintLayout2 = ((WheelPickerBinding3) autoSleepDialog2.getBinding()).contentLayout;
                BluetoothCommManager bluetoothCommManager2 = BluetoothCommManager.instance;
                Objects.requireNonNull(bluetoothCommManager2, "Communication manager is not initialized.");
                isReady2 = bluetoothCommManager2.isReady();
                if (isReady2) {
                    autoSleepDialog2.saveSettings(true);
                    SettingsCallback settingsCallback2 = autoSleepDialog2.actionListener;
                    if (settingsCallback2 != null) {
                        settingsCallback2.onCancel();
                        return;
                    }
                    return;
                }
                String string2 = context2.getString(R.string.please_make_sure_band_is_connected);
                autoSleepDialog2.showMessage(string2, context2, constraintLayout2);
                return;
            case 2:
                AutoSleepDialog autoSleepDialog3 = this.dialog;
                Context context3 = autoSleepDialog3.context;
                ConstraintLayout constraintLayout3 = ((WheelPickerBinding3) autoSleepDialog3.getBinding()).contentLayout;
                BluetoothCommManager bluetoothCommManager3 = BluetoothCommManager.instance;
                Objects.requireNonNull(bluetoothCommManager3, "Communication manager is not initialized.");
                isReady = bluetoothCommManager3.isReady();
                if (isReady) {
                    // Of the three save actions, only this one passes false.
                    autoSleepDialog3.saveSettings(false);
                    SettingsCallback settingsCallback3 = autoSleepDialog3.actionListener;
                    if (settingsCallback3 != null) {
                        settingsCallback3.onCancel();
                        return;
                    }
                    return;
                }
                String string3 = context3.getString(R.string.please_make_sure_band_is_connected);
                autoSleepDialog3.showMessage(string3, context3, constraintLayout3);
                return;
            case 3:
                AutoSleepDialog autoSleepDialog4 = this.dialog;
                // Dismisses first, then calls onConfirm, without checking the Bluetooth state.
                autoSleepDialog4.dismissDialog();
                SettingsCallback settingsCallback4 = autoSleepDialog4.actionListener;
                if (settingsCallback4 != null) {
                    settingsCallback4.onConfirm();
                }
                return;
            case 4:
                AutoSleepDialog autoSleepDialog5 = this.dialog;
                // Actions 4 and 5 differ only in the flag passed to showTimeSelection: true for 4,
                // false for 5.
                autoSleepDialog5.showTimeSelection(true);
                return;
            case 5:
                AutoSleepDialog autoSleepDialog6 = this.dialog;
                autoSleepDialog6.showTimeSelection(false);
                return;
            // Any action number above 5 or below 0 lands here.
            default:
                AutoSleepDialog autoSleepDialog7 = this.dialog;
                ((WheelPickerBinding3) autoSleepDialog7.getBinding()).labelThird.setAlpha(1.0f);
                ((WheelPickerBinding3) autoSleepDialog7.getBinding()).subtitleText.setAlpha(1.0f);
                ((WheelPickerBinding3) autoSleepDialog7.getBinding()).confirmButton.setAlpha(1.0f);
                ((WheelPickerBinding3) autoSleepDialog7.getBinding()).closeButton.setAlpha(1.0f);
                autoSleepDialog7.hideLoading();
                TextView textView;
                String text;
                // startSelected decides whether the wheels fill sm and sh with labelSecond, or em
                // and eh with titleText.
                if (autoSleepDialog7.startSelected) {
                    // The minute is taken from the position of the wheel bound as ampmPicker.
                    autoSleepDialog7.setting.setSm(((WheelPickerBinding3) autoSleepDialog7.getBinding()).ampmPicker.getCurrentItemPosition());
                    if (!DateFormat.is24HourFormat(Reflex.Companion.getApplication())) {
                        // In 12-hour mode hourPicker's position picks the offset: at 0 the
                        // twelveHourPicker position is stored as is, otherwise 12 is added. For
                        // example, twelveHourPicker at 7 with hourPicker at 1 stores 19.
                        if (((WheelPickerBinding3) autoSleepDialog7.getBinding()).hourPicker.getCurrentItemPosition() == 0) {
                            autoSleepSetting = autoSleepDialog7.setting;
                            currentItemPosition = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).twelveHourPicker.getCurrentItemPosition();
                        } else {
                            autoSleepSetting = autoSleepDialog7.setting;
                            currentItemPosition = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).twelveHourPicker.getCurrentItemPosition() + 12;
                        }
                        autoSleepSetting.setSh(currentItemPosition);
                        textView = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).labelSecond;
                        StringBuilder sb = new StringBuilder();
                        // The text reads the setting back after both setters, so it shows the
                        // stored values: formatTwoDigits(hour), a colon, then
                        // formatTwoDigits(minute).
                        sb.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getSh()));
                        sb.append(':');
                        // Only the 12-hour branches pass the text through
                        // AppHelpersKt.formatTimeAmPm.
                        text = AppHelpersKt.formatTimeAmPm(sb.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getSm())).toString());
                    } else {
                        // In 24-hour mode the twelveHourPicker position is stored directly as the
                        // hour, and hourPicker is not read.
                        autoSleepDialog7.setting.setSh(((WheelPickerBinding3) autoSleepDialog7.getBinding()).twelveHourPicker.getCurrentItemPosition());
                        textView = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).labelSecond;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getSh()));
                        sb2.append(':');
                        text = sb2.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getSm())).toString();
                    }
                } else {
                    // End branch: same steps as the start branch, filling em and eh and updating
                    // titleText.
                    autoSleepDialog7.setting.setEm(((WheelPickerBinding3) autoSleepDialog7.getBinding()).ampmPicker.getCurrentItemPosition());
                    if (!DateFormat.is24HourFormat(Reflex.Companion.getApplication())) {
                        if (((WheelPickerBinding3) autoSleepDialog7.getBinding()).hourPicker.getCurrentItemPosition() == 0) {
                            autoSleepSetting = autoSleepDialog7.setting;
                            currentItemPosition = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).twelveHourPicker.getCurrentItemPosition();
                        } else {
                            autoSleepSetting = autoSleepDialog7.setting;
                            currentItemPosition = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).twelveHourPicker.getCurrentItemPosition() + 12;
                        }
                        autoSleepSetting.setEh(currentItemPosition);
                        textView = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).titleText;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getEh()));
                        sb3.append(':');
                        text = AppHelpersKt.formatTimeAmPm(sb3.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getEm())).toString());
                    } else {
                        autoSleepDialog7.setting.setEh(((WheelPickerBinding3) autoSleepDialog7.getBinding()).twelveHourPicker.getCurrentItemPosition());
                        textView = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).titleText;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getEh()));
                        sb4.append(':');
                        text = sb4.append(CommonUtils.formatTwoDigits(autoSleepDialog7.setting.getEm())).toString();
                    }
                }
                textView.setText(text);
                View view2 = ((WheelPickerBinding3) autoSleepDialog7.getBinding()).footerLayout;
                // 8 is View.GONE, so the footer is removed from the layout after the values are
                // committed.
                view2.setVisibility(8);
                return;
        }
    }
}
