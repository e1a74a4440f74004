/*
 * Handles clicks in DndAlertDialog, with one instance per view, told apart by the action code.
 * Codes 0 to 2 save the do-not-disturb setting only when the Bluetooth manager reports ready, and
 * otherwise show a connect-the-band message. Code 3 dismisses and confirms, and codes 4 and 5 open
 * the time wheels. Any other code reads the wheels back into the dialog's DNDSetting, updates one
 * time label and hides the wheel panel. The dialog's showingStart flag decides whether the wheels
 * fill the start time or the end time.
 */
package app.settings;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.PickerScreenBinding;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;

import com.titan.smartworld.R;

import caldabex.reflex.DNDSetting;
import caldabex.reflex.Reflex;

import java.util.Objects;

public final class DndTimeClickListener
implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values above 5 all fall to the default branch.
     */
    public final int action;
    public final DndAlertDialog owner;

    public DndTimeClickListener(DndAlertDialog dndAlertDialog, int action) {
        this.action = action;
        this.owner = dndAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Cases 0, 1 and 2 differ only in the flags passed to saveSetting: (true, false),
            // (true, true) and (false, false).
            case 0: {
                DndAlertDialog dialog = this.owner;
                Context context = dialog.context;
                ConstraintLayout layout = dialog.getBinding().pickerContainer;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                // If the manager was never created, this throws NullPointerException with this
                // message instead of showing the connect message.
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isReady()) {
                    dialog.saveSetting(true, false);
                    // After a save the listener gets onCancel; only case 3 sends onConfirm.
                    SettingsCallback listener = dialog.actionListener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                } else {
                    // When the band is not ready nothing is saved, and the dialog stays open with
                    // the message shown in pickerContainer.
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    dialog.showMessage(string, context, layout);
                }
                return;
            }
            case 1: {
                DndAlertDialog dialog = this.owner;
                Context context = dialog.context;
                ConstraintLayout layout = dialog.getBinding().pickerContainer;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isReady()) {
                    dialog.saveSetting(true, true);
                    SettingsCallback listener = dialog.actionListener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                } else {
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    dialog.showMessage(string, context, layout);
                }
                return;
            }
            case 2: {
                DndAlertDialog dialog = this.owner;
                Context context = dialog.context;
                ConstraintLayout layout = dialog.getBinding().pickerContainer;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isReady()) {
                    dialog.saveSetting(false, false);
                    SettingsCallback listener = dialog.actionListener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                } else {
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    dialog.showMessage(string, context, layout);
                }
                return;
            }
            case 3: {
                DndAlertDialog dialog = this.owner;
                // Closes without saving anything.
                dialog.dismissAlert();
                SettingsCallback listener = dialog.actionListener;
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            }
            case 4: {
                // Case 4 passes true and case 5 passes false to showWheels.
                this.owner.showWheels(true);
                return;
            }
            case 5: {
                this.owner.showWheels(false);
                return;
            }
            // Reached for codes other than 0 to 5, and used as the wheels' confirm action.
            default: {
                DndAlertDialog dialog = this.owner;
                ((PickerScreenBinding)dialog.getBinding()).sixthLabel.setAlpha(1.0f);
                ((PickerScreenBinding)dialog.getBinding()).secondLabel.setAlpha(1.0f);
                ((PickerScreenBinding)dialog.getBinding()).saveButton.setAlpha(1.0f);
                ((PickerScreenBinding)dialog.getBinding()).closeButton.setAlpha(1.0f);
                // Restoring the full alpha and hiding the loader come first, so the screen is
                // usable again before the label text changes.
                dialog.hideLoading();
                TextView label;
                String text;
                // Start time goes to sh and sm and is shown in fourthLabel. End time goes to eh
                // and em and is shown in firstLabel.
                if (dialog.showingStart) {
                    // The minute is the fourth picker's position itself, so position 5 means
                    // minute 5.
                    dialog.setting.setSm(((PickerScreenBinding)dialog.getBinding()).fourthPicker.getCurrentItemPosition());
                    if (!DateFormat.is24HourFormat(Reflex.Companion.getInstance())) {
                        // 12-hour mode: the first picker holds AM (0) or PM
                        DNDSetting setting;
                        int hour;
                        // The hour adds 12 whenever the first picker is not at position 0. For
                        // example, third picker 3 with first picker at 0 gives sh 3, and with any
                        // other position gives 15.
                        if (((PickerScreenBinding)dialog.getBinding()).firstPicker.getCurrentItemPosition() == 0) {
                            setting = dialog.setting;
                            hour = dialog.getBinding().thirdPicker.getCurrentItemPosition();
                        } else {
                            setting = dialog.setting;
                            hour = dialog.getBinding().thirdPicker.getCurrentItemPosition() + 12;
                        }
                        setting.setSh(hour);
                        label = ((PickerScreenBinding)dialog.getBinding()).fourthLabel;
                        StringBuilder builder = new StringBuilder();
                        // Builds a zero-padded "HH:mm" from the stored 24-hour values, such as 15
                        // and 5 giving "15:05". It is then passed through formatTimeAmPm for
                        // display in 12-hour mode.
                        builder.append(CommonUtils.formatTwoDigits(dialog.setting.getSh()));
                        builder.append(':');
                        text = AppHelpersKt.formatTimeAmPm(builder.append(CommonUtils.formatTwoDigits(dialog.setting.getSm())).toString());
                    } else {
                        // In 24-hour mode the third picker's position is the hour itself.
                        dialog.setting.setSh(dialog.getBinding().thirdPicker.getCurrentItemPosition());
                        label = ((PickerScreenBinding)dialog.getBinding()).fourthLabel;
                        StringBuilder builder = new StringBuilder();
                        builder.append(CommonUtils.formatTwoDigits(dialog.setting.getSh()));
                        builder.append(':');
                        text = builder.append(CommonUtils.formatTwoDigits(dialog.setting.getSm())).toString();
                    }
                } else {
                    // The end time mirrors the start branch, using eh and em.
                    dialog.setting.setEm(((PickerScreenBinding)dialog.getBinding()).fourthPicker.getCurrentItemPosition());
                    if (!DateFormat.is24HourFormat(Reflex.Companion.getInstance())) {
                        DNDSetting setting;
                        int hour;
                        if (((PickerScreenBinding)dialog.getBinding()).firstPicker.getCurrentItemPosition() == 0) {
                            setting = dialog.setting;
                            hour = dialog.getBinding().thirdPicker.getCurrentItemPosition();
                        } else {
                            setting = dialog.setting;
                            hour = dialog.getBinding().thirdPicker.getCurrentItemPosition() + 12;
                        }
                        setting.setEh(hour);
                        label = ((PickerScreenBinding)dialog.getBinding()).firstLabel;
                        StringBuilder builder = new StringBuilder();
                        builder.append(CommonUtils.formatTwoDigits(dialog.setting.getEh()));
                        builder.append(':');
                        text = AppHelpersKt.formatTimeAmPm(builder.append(CommonUtils.formatTwoDigits(dialog.setting.getEm())).toString());
                    } else {
                        dialog.setting.setEh(dialog.getBinding().thirdPicker.getCurrentItemPosition());
                        label = ((PickerScreenBinding)dialog.getBinding()).firstLabel;
                        StringBuilder builder = new StringBuilder();
                        builder.append(CommonUtils.formatTwoDigits(dialog.setting.getEh()));
                        builder.append(':');
                        text = builder.append(CommonUtils.formatTwoDigits(dialog.setting.getEm())).toString();
                    }
                }
                label.setText(text);
                // Hides the wheel panel; the values are already in the setting and the label.
                dialog.getBinding().rootLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}
