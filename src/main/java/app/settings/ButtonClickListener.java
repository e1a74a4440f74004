/*
 * Handles three buttons of a BluetoothOffDialog and chooses the action from the index given at
 * construction; every branch dismisses the dialog before reporting the choice to the host.
 */
package app.settings;

import android.view.View;

import app.dashboard.data.DecisionPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final BluetoothOffDialog host;

    public ButtonClickListener(BluetoothOffDialog bluetoothOffDialog, int i) {
        this.index = i;
        this.host = bluetoothOffDialog;
    }

    @Override
    public void onClick(View view) {
        // Index 0 reports cancel through host.callback, 1 confirms through actionListener when one
        // is set, and any other index also stores pref_bluetooth_denied as true before confirming.
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                this.host.dismissDialog();
                this.host.callback.onCancel();
                return;
            }
            case 1: {
                BluetoothOffDialog bluetoothOffDialog = this.host;
                Intrinsics.checkNotNullParameter(bluetoothOffDialog, "this$0");
                bluetoothOffDialog.dismissDialog();
                // With no actionListener set, the click does nothing beyond the dismissal.
                SettingsCallback settingsCallback = bluetoothOffDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                    return;
                }
                return;
            }
            default: {
                BluetoothOffDialog bluetoothOffDialog = this.host;
                Intrinsics.checkNotNullParameter(bluetoothOffDialog, "this$0");
                DecisionPrefs bluetoothDenied = DecisionPrefs.INSTANCE;

                // The flag is written before dismissal, so it is already stored when onConfirm
                // runs, and it is stored even when no actionListener is set.
                DecisionPrefs.prefs.edit().putBoolean("pref_bluetooth_denied", true).apply();
                bluetoothOffDialog.dismissDialog();
                SettingsCallback settingsCallback = bluetoothOffDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                    return;
                }
                return;
            }
        }
    }

}
