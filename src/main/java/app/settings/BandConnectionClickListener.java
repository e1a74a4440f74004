/*
 * Handles taps on the auto heart-rate dialog's buttons, choosing behaviour by the action code
 * given at construction. Codes 0 and 2 behave alike: if the band is connected they enable the
 * alert and call the dialog's confirm callback. Otherwise they show a message, over the dialog's
 * container, asking for the band to be connected. Code 1 dismisses and saves the dialog, then
 * calls the cancel callback. Any other code follows the same connected check but disables the
 * alert.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.WatchfaceDetailBinding;

import com.titan.smartworld.R;

import app.bluetooth.comm.BluetoothCommManager;

import java.util.Objects;

public final class BandConnectionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 fall to the default branch,
     * which passes false to setAlertEnabled.
     */
    public final int action;
    public final AutoHeartRateDialog owner;

    public BandConnectionClickListener(AutoHeartRateDialog autoHeartRateDialog, int i) {
        this.action = i;
        this.owner = autoHeartRateDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.action;
        AutoHeartRateDialog autoHeartRateDialog = this.owner;
        switch (i) {
            case 0: {
                Context context = autoHeartRateDialog.context;
                ConstraintLayout layout = ((WatchfaceDetailBinding) autoHeartRateDialog.getBinding()).container;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message if the shared manager is null, so
                // the tap fails instead of showing the connection message.
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isConnected()) {
                    // The alert flag changes only once the band is confirmed connected; when it is
                    // disconnected nothing is set and no callback runs.
                    autoHeartRateDialog.setAlertEnabled(true);
                    SettingsCallback callback = autoHeartRateDialog.actionListener;
                    // The listener is optional; when it is null, notification is simply skipped.
                    if (callback != null) {
                        callback.onConfirm();
                    }
                } else {
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    autoHeartRateDialog.showMessage(string, context, layout);
                }
                return;
            }
            case 1: {
                // Dismiss and save happen before onCancel, so the listener is notified with the
                // dialog already closed.
                autoHeartRateDialog.dismissAndSave();
                SettingsCallback callback = autoHeartRateDialog.actionListener;
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            case 2: {
                Context context = autoHeartRateDialog.context;
                ConstraintLayout layout = ((WatchfaceDetailBinding) autoHeartRateDialog.getBinding()).container;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isConnected()) {
                    autoHeartRateDialog.setAlertEnabled(true);
                    SettingsCallback callback = autoHeartRateDialog.actionListener;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                } else {
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    autoHeartRateDialog.showMessage(string, context, layout);
                }
                return;
            }
            default: {
                Context context = autoHeartRateDialog.context;
                ConstraintLayout layout = ((WatchfaceDetailBinding) autoHeartRateDialog.getBinding()).container;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                if (manager.isConnected()) {
                    // The only branch that passes false, so for example action 3 turns the alert
                    // off while 0 or 2 turn it on.
                    autoHeartRateDialog.setAlertEnabled(false);
                    SettingsCallback callback = autoHeartRateDialog.actionListener;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                } else {
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    autoHeartRateDialog.showMessage(string, context, layout);
                }
                return;
            }
        }
    }
}
