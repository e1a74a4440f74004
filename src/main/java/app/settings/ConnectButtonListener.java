/*
 * Handles clicks for two buttons on the find-phone dialog, chosen by mode. Mode 0 toggles
 * find-phone on the band. When the Bluetooth link is up, it disables the toggle, shows a spinner
 * and sends the inverted flag through the command path for the band's model, with a callback bound
 * to the dialog; otherwise it shows a connect-your-band message. Any other mode dismisses the
 * dialog and confirms to its listener.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingFooterBinding;
import app.databinding.LoadingFooterBinding2;
import app.sync.DeviceCommandCallback;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;

public final class ConnectButtonListener implements View.OnClickListener {
    /**
     * 0 selects the toggle action; every other value selects dismiss-and-confirm.
     */
    public final int mode;
    public final FindPhoneDialog owner;

    public ConnectButtonListener(FindPhoneDialog findPhoneDialog, int i) {
        this.mode = i;
        this.owner = findPhoneDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FindPhoneDialog dialog = this.owner;
                Context context = dialog.context;
                ConstraintLayout container = dialog.getBinding().container;
                BluetoothCommManager commManager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message if the shared manager was never
                // set, rather than failing on isConnected.
                Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                if (commManager.isConnected()) {
                    // Disabling the toggle keeps a second tap from sending another command while
                    // the first is pending.
                    dialog.getBinding().toggleButton.setEnabled(false);
                    View loadingContainer = dialog.getBinding().loadingContainer;
                    loadingContainer.setVisibility(0);
                    View loadingIcon = ((LoadingFooterBinding2) dialog.getBinding()).loadingIcon;
                    loadingIcon.setVisibility(0);
                    dialog.getBinding().loadingIcon.start();
                    DeviceModel.Companion companion = DeviceModel.Companion;
                    WearableDevice band;
                    // The band is read again for each model check, and with no stored band null is
                    // passed as the product code.
                    if (companion.isReflexBasic((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
                        // Basic bands send a command that asks for the opposite of the current
                        // flag; the dialog's flag only changes later, when FindPhoneCallback gets
                        // a true status.
                        WatchCommander.instance.dispatch(new DeviceCommandCallback(new FindPhoneCallback(dialog), !dialog.findPhoneEnabled));
                        return;
                    } else if (companion.isReflexSlay((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
                        // Slay bands and every other model both use setSwitch with the inverted
                        // flag and differ only in the callback class that handles the reply.
                        WatchCommander.instance.setSwitch(!dialog.findPhoneEnabled, new FindPhoneToggleCallback(dialog));
                        return;
                    } else {
                        WatchCommander.instance.setSwitch(!dialog.findPhoneEnabled, new FindPhoneSwitchCallback(dialog));
                        return;
                    }
                } else {
                    String message = context.getString(R.string.please_make_sure_band_is_connected);
                    dialog.showMessage(message, context, container);
                }
                return;
            }
            default: {
                FindPhoneDialog dialog = this.owner;
                // The dialog is dismissed before onConfirm runs; with no actionListener set,
                // nothing more happens.
                dialog.dismissAndRecord();
                SettingsCallback settingsCallback = dialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                    return;
                }
                return;
            }
        }
    }
}
