package app.settings;

import android.view.View;

import app.dashboard.data.DecisionPrefs;

/**
 * The Bluetooth-off sheet's buttons. Kind 0 (allow) closes the sheet and hands on to its callback's
 * onConfirm, which turns Bluetooth on; kind 1 (the close icon) closes it with onCancel; any other
 * kind (deny) also remembers that the user declined (pref_bluetooth_denied), then closes it with
 * onCancel.
 */
public final class BluetoothOffClickListener implements View.OnClickListener {
    public final BluetoothOffDialog dialog;
    public final int kind;

    public BluetoothOffClickListener(BluetoothOffDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
        switch (this.kind) {
            case 0:
                this.dialog.callback.onConfirm();
                return;
            case 1:
                this.dialog.callback.onCancel();
                return;
            default:
                DecisionPrefs.prefs.edit().putBoolean("pref_bluetooth_denied", true).apply();
                this.dialog.callback.onCancel();
        }
    }
}
