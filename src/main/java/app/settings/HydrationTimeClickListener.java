/*
 * Handles clicks in HydrationAlertDialog, with the action number fixed at construction choosing
 * what a click does. Actions 0, 1 and 2 save the alert (true for 0 and 1, false for 2) only while
 * the Bluetooth communication manager reports ready, then call the listener's onCancel; when it is
 * not ready they show a connection message instead. Action 3 dismisses the dialog and calls
 * onConfirm, 4 and 5 call updateWheels, and any other number commits the wheel selection into
 * hydrationSetting, writes the time label and hides the wheels.
 */
package app.settings;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import caldabex.reflex.Reflex;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.WheelPickerLayoutBinding;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;

public final class HydrationTimeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed for the listener's lifetime, so every click runs
     * the same action.
     */
    public final int action;
    public final HydrationAlertDialog dialog;

    public HydrationTimeClickListener(HydrationAlertDialog hydrationAlertDialog, int i) {
        this.action = i;
        this.dialog = hydrationAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isReady;
        boolean isReady2;
        boolean isReady3;
        switch (this.action) {
            case 0:
                HydrationAlertDialog hydrationAlertDialog = this.dialog;
                Context context = hydrationAlertDialog.context;
                ConstraintLayout constraintLayout = hydrationAlertDialog.getBinding().colonPickerLayout;
                BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message when no manager instance exists,
                // so the click fails before anything is saved.
                Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
                isReady3 = bluetoothCommManager.isReady();
                // saveAlert runs before onCancel, so the callback only fires after the save
                // returns. With no listener set, the click ends after the save.
                if (isReady3) {
                    hydrationAlertDialog.saveAlert(true);
                    SettingsCallback settingsCallback = hydrationAlertDialog.actionListener;
                    if (settingsCallback != null) {
                        settingsCallback.onCancel();
                        return;
                    }
                    return;
                }
                // Nothing is saved on this path and the listener is not called; the message is
                // shown against colonPickerLayout.
                String string = context.getString(R.string.please_make_sure_band_is_connected);
                hydrationAlertDialog.showMessage(string, context, constraintLayout);
                return;
            // Same steps as action 0, including saveAlert(true).
            case 1:
                HydrationAlertDialog hydrationAlertDialog2 = this.dialog;
                Context context2 = hydrationAlertDialog2.context;
                ConstraintLayout constraintLayout2 = hydrationAlertDialog2.getBinding().colonPickerLayout;
                BluetoothCommManager bluetoothCommManager2 = BluetoothCommManager.instance;
                Objects.requireNonNull(bluetoothCommManager2, "Communication manager is not initialized.");
                isReady2 = bluetoothCommManager2.isReady();
                if (isReady2) {
                    hydrationAlertDialog2.saveAlert(true);
                    SettingsCallback settingsCallback2 = hydrationAlertDialog2.actionListener;
                    if (settingsCallback2 != null) {
                        settingsCallback2.onCancel();
                        return;
                    }
                    return;
                }
                String string2 = context2.getString(R.string.please_make_sure_band_is_connected);
                hydrationAlertDialog2.showMessage(string2, context2, constraintLayout2);
                return;
            case 2:
                HydrationAlertDialog hydrationAlertDialog3 = this.dialog;
                Context context3 = hydrationAlertDialog3.context;
                ConstraintLayout constraintLayout3 = hydrationAlertDialog3.getBinding().colonPickerLayout;
                BluetoothCommManager bluetoothCommManager3 = BluetoothCommManager.instance;
                Objects.requireNonNull(bluetoothCommManager3, "Communication manager is not initialized.");
                isReady = bluetoothCommManager3.isReady();
                if (isReady) {
                    // Of the three save actions, only this one passes false to saveAlert.
                    hydrationAlertDialog3.saveAlert(false);
                    SettingsCallback settingsCallback3 = hydrationAlertDialog3.actionListener;
                    if (settingsCallback3 != null) {
                        settingsCallback3.onCancel();
                        return;
                    }
                    return;
                }
                String string3 = context3.getString(R.string.please_make_sure_band_is_connected);
                hydrationAlertDialog3.showMessage(string3, context3, constraintLayout3);
                return;
            case 3:
                HydrationAlertDialog hydrationAlertDialog4 = this.dialog;
                // Dismisses the dialog before notifying, and calls onConfirm without checking the
                // Bluetooth state.
                hydrationAlertDialog4.dismissDialog();
                SettingsCallback settingsCallback4 = hydrationAlertDialog4.actionListener;
                if (settingsCallback4 != null) {
                    settingsCallback4.onConfirm();
                }
                return;
            case 4:
                HydrationAlertDialog hydrationAlertDialog5 = this.dialog;
                // Actions 4 and 5 differ only in the flag given to updateWheels: true for 4, false
                // for 5.
                hydrationAlertDialog5.updateWheels(true);
                return;
            case 5:
                HydrationAlertDialog hydrationAlertDialog6 = this.dialog;
                hydrationAlertDialog6.updateWheels(false);
                return;
            // Any action number above 5 or below 0 lands here.
            default:
                HydrationAlertDialog hydrationAlertDialog7 = this.dialog;
                // Sets the surrounding views back to full opacity before the loading indicator is
                // hidden.
                hydrationAlertDialog7.getBinding().titleText.setAlpha(1.0f);
                ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).messageText.setAlpha(1.0f);
                ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).startText.setAlpha(1.0f);
                hydrationAlertDialog7.getBinding().endText.setAlpha(1.0f);
                ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).seekBar.setAlpha(1.0f);
                ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).okayButton.setAlpha(1.0f);
                ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).closeButton.setAlpha(1.0f);
                hydrationAlertDialog7.hideLoading();
                TextView textView;
                String text;
                // showingStartTime decides whether the selection fills the start fields (sm, sh,
                // startHourText) or the end fields (em, eh, endHourText).
                if (hydrationAlertDialog7.showingStartTime) {
                    hydrationAlertDialog7.hydrationSetting.setSm(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).minPicker.getCurrentItemPosition());
                    if (!DateFormat.is24HourFormat(Reflex.Companion.getApplication())) {
                        // In 12-hour mode the hour wheel position is stored as is when the AM/PM
                        // wheel is at position 0, and with 12 added otherwise. For example, hour
                        // position 3 with AM/PM position 1 stores 15.
                        if (((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).amPmPicker.getCurrentItemPosition() == 0) {
                            hydrationAlertDialog7.hydrationSetting.setSh(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).hourPicker.getCurrentItemPosition());
                        } else {
                            hydrationAlertDialog7.hydrationSetting.setSh(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).hourPicker.getCurrentItemPosition() + 12);
                        }
                        textView = hydrationAlertDialog7.getBinding().startHourText;
                        StringBuilder sb = new StringBuilder();
                        // The label is built from hydrationSetting after both setters have run, so
                        // it shows the values just stored: formatTwoDigits(hour), a colon, then
                        // formatTwoDigits(minute).
                        sb.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getSh()));
                        sb.append(':');
                        sb.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getSm()));
                        // Only in 12-hour mode is the string passed through
                        // AppHelpersKt.formatTimeAmPm; the 24-hour branch shows it unchanged.
                        text = AppHelpersKt.formatTimeAmPm(sb.toString());
                    } else {
                        // In 24-hour mode the hour wheel position is used directly as the hour,
                        // and the AM/PM wheel is not read.
                        hydrationAlertDialog7.hydrationSetting.setSh(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).hourPicker.getCurrentItemPosition());
                        textView = hydrationAlertDialog7.getBinding().startHourText;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getSh()));
                        sb2.append(':');
                        sb2.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getSm()));
                        text = sb2.toString();
                    }
                } else {
                    // End-time branch: same steps as the start branch, writing em and eh and
                    // updating endHourText.
                    hydrationAlertDialog7.hydrationSetting.setEm(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).minPicker.getCurrentItemPosition());
                    if (!DateFormat.is24HourFormat(Reflex.Companion.getApplication())) {
                        if (((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).amPmPicker.getCurrentItemPosition() == 0) {
                            hydrationAlertDialog7.hydrationSetting.setEh(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).hourPicker.getCurrentItemPosition());
                        } else {
                            hydrationAlertDialog7.hydrationSetting.setEh(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).hourPicker.getCurrentItemPosition() + 12);
                        }
                        textView = ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).endHourText;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getEh()));
                        sb3.append(':');
                        sb3.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getEm()));
                        text = AppHelpersKt.formatTimeAmPm(sb3.toString());
                    } else {
                        hydrationAlertDialog7.hydrationSetting.setEh(((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).hourPicker.getCurrentItemPosition());
                        textView = ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).endHourText;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getEh()));
                        sb4.append(':');
                        sb4.append(CommonUtils.formatTwoDigits(hydrationAlertDialog7.hydrationSetting.getEm()));
                        text = sb4.toString();
                    }
                }
                textView.setText(text);
                View view2 = ((WheelPickerLayoutBinding) hydrationAlertDialog7.getBinding()).wheelContainer;
                // 8 is View.GONE: the wheel container is taken out of the layout once the choice
                // is committed.
                view2.setVisibility(8);
                return;
        }
    }
}
