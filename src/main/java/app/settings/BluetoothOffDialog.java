/*
 * Shows a bottom sheet about Bluetooth being off, wiring its three buttons to click listeners with
 * codes 0, 1 and 2. The sheet cannot be dismissed by tapping outside or pressing back. Its
 * callback turns Bluetooth on through the shared communication manager on confirm and does nothing
 * on cancel.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.DialogButtonsBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.bluetooth.comm.BluetoothCommManager;

import app.dashboard.data.DecisionPrefs;
import androidx.databinding.DataBindingUtil;

public final class BluetoothOffDialog extends BaseBottomSheetDialog<DialogButtonsBinding> {
    public final SettingsCallback callback;
    public final Context context;
    public final kotlin.Lazy bluetoothManagerLazy;

    public BluetoothOffDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        // Together these two calls leave the buttons as the only way to close the sheet from the
        // UI.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        // Inflated without attaching to the parent, because setContentView below places the root
        // inside the sheet.
        DialogButtonsBinding binding = (DialogButtonsBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bluetooth_off_alert, viewGroup, false, null);
        this.binding = binding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        ((DialogButtonsBinding) getBinding()).firstButton.setOnClickListener(new BluetoothOffClickListener(this, 0));
        ((DialogButtonsBinding) getBinding()).iconButton.setOnClickListener(new BluetoothOffClickListener(this, 1));
        ((DialogButtonsBinding) getBinding()).secondButton.setOnClickListener(new BluetoothOffClickListener(this, 2));
        CommunicationManagerProvider provider = CommunicationManagerProvider.instance;
        // The manager is looked up on the first getValue, which happens in onConfirm, so building
        // the dialog does not need the manager to exist yet; a missing manager throws at confirm
        // time instead.
        this.bluetoothManagerLazy = kotlin.LazyKt.lazy(provider);
        this.callback = new SettingsCallback() {
            @Override
            public final void onConfirm() {
                ((BluetoothCommManager) BluetoothOffDialog.this.bluetoothManagerLazy.getValue()).turnOnBluetooth(BluetoothOffDialog.this.context);
            }

            @Override
            public final void onCancel() {
            }
        };
    }

    public final void showIfNotDenied() {
        SharedPreferences preferences = DecisionPrefs.prefs;
        preferences.edit().putBoolean("pref_bluetooth_denied", false).apply();
        if (!preferences.getBoolean("pref_bluetooth_denied", false)) {
            getBottomSheetBuilder().show();
        }
    }

    /**
     * Closes the sheet without calling either callback method.
     */
    public final void dismissDialog() {
        getBottomSheetBuilder().dismiss();
    }
}
