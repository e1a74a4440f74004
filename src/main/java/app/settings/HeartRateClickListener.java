/*
 * Handles clicks in HighHeartRateSettingDialog, with one instance per view, chosen by the action
 * code. Code 0 confirms and dismisses, and code 1 opens the wheel picker. Code 2 takes the chosen
 * label, parses its leading number into heartRate and shows the label. Code 3 and the default send
 * the setting with true, and code 4 sends it with false. Each of these three sends only when the
 * Bluetooth manager is ready, and otherwise shows a connect-the-band message.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.PersonalInfoFormBinding;
import kotlin.text.StringsKt;

import com.titan.smartworld.R;

import java.util.Objects;

public final class HeartRateClickListener
implements View.OnClickListener {
    public final int action;
    public final HighHeartRateSettingDialog owner;

    public HeartRateClickListener(HighHeartRateSettingDialog highHeartRateSettingDialog, int action) {
        this.action = action;
        this.owner = highHeartRateSettingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HighHeartRateSettingDialog dialog = this.owner;
                // The listener is told before dismissDialog runs.
                SettingsCallback listener = dialog.actionListener;
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismissDialog();
                return;
            }
            case 1: {
                HighHeartRateSettingDialog dialog = this.owner;
                dialog.showLoading(true);
                ((PersonalInfoFormBinding)dialog.getBinding()).contentLayout.setVisibility(0);
                ((PersonalInfoFormBinding)dialog.getBinding()).messageView.setVisibility(8);
                ((PersonalInfoFormBinding)dialog.getBinding()).wheelPicker.setVisibility(View.VISIBLE);
                // The dialog's onItemSelectedListener runs on its handler 100 ms after the picker
                // is made visible.
                dialog.handler.postDelayed(dialog.onItemSelectedListener, 100L);
                return;
            }
            case 2: {
                HighHeartRateSettingDialog dialog = this.owner;
                // The label at the picker's current position is both parsed and shown.
                String string3 = dialog.heartRateLabels.get(((PersonalInfoFormBinding)dialog.getBinding()).wheelPicker.getCurrentItemPosition());
                // Splits on spaces and parses the first piece, so a label like "120 x" gives
                // heartRate 120. A label whose first piece is not an integer throws
                // NumberFormatException.
                dialog.heartRate = Integer.parseInt(StringsKt.split(string3, new String[]{" "}, false, 0).get(0));
                ((PersonalInfoFormBinding)dialog.getBinding()).messageView.setText(string3);
                ((PersonalInfoFormBinding)dialog.getBinding()).contentLayout.setVisibility(8);
                ((PersonalInfoFormBinding)dialog.getBinding()).messageView.setVisibility(0);
                // Runs after the message view replaces the picker content, so the loader clears on
                // the final layout.
                dialog.hideLoading();
                return;
            }
            case 3: {
                HighHeartRateSettingDialog dialog = this.owner;
                Context context = dialog.context;
                ConstraintLayout layout = ((PersonalInfoFormBinding)dialog.getBinding()).container;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                // If the manager was never created, this throws NullPointerException with this
                // message instead of showing the connect message.
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isReady()) {
                    dialog.sendSetting(true);
                    SettingsCallback listener = dialog.actionListener;
                    if (listener != null) {
                        // The listener gets onCancel after sending; only case 0 calls onConfirm.
                        listener.onCancel();
                    }
                } else {
                    // When the band is not ready nothing is sent, and the message is shown in the
                    // container.
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    dialog.showMessage(string, context, layout);
                }
                return;
            }
            case 4: {
                HighHeartRateSettingDialog dialog = this.owner;
                Context context = dialog.context;
                ConstraintLayout layout = ((PersonalInfoFormBinding)dialog.getBinding()).container;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isReady()) {
                    dialog.sendSetting(false);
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
            default: {
                HighHeartRateSettingDialog dialog = this.owner;
                Context context = dialog.context;
                ConstraintLayout layout = ((PersonalInfoFormBinding)dialog.getBinding()).container;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isReady()) {
                    // Same as case 3, sending the setting with true.
                    dialog.sendSetting(true);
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
        }
    }
}
