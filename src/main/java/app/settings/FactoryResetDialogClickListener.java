/*
 * Handles the factory reset dialog's buttons, with the action fixed at construction. Action 0
 * shows a loading state. It then sends a reset request matched to the connected watch's protocol
 * family through the Bluetooth manager, submits the matching command to WatchCommander with a
 * FactoryResetResultCallback as listener, and calls onConfirm. Any other action closes the dialog
 * and calls onCancel.
 */
package app.settings;

import android.view.View;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceFamily;
import app.databinding.LoadingButtonBinding2;
import app.protocol.primary.PrimaryResetCommand;
import app.protocol.primary.PrimaryResetRequest;
import app.protocol.secondary.SecondaryResetCommand;
import app.protocol.secondary.SecondaryResetRequest;
import app.watch.KeyedCommand;
import app.watch.WatchCommander;

public final class FactoryResetDialogClickListener implements View.OnClickListener {

    public final FactoryResetDialog dialog;

    public final int action;

    public FactoryResetDialogClickListener(FactoryResetDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final FactoryResetDialog factoryResetDialog = this.dialog;

        switch (this.action) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factoryResetDialog, "");

                // The button is disabled and the loader started before anything is sent; nothing
                // in this listener re-enables them.
                factoryResetDialog.getBinding().actionButton.setEnabled(false);

                View view1 = factoryResetDialog.getBinding().container;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view1, "binding.loadingContainer");
                view1.setVisibility(View.VISIBLE);

                View view2 = ((LoadingButtonBinding2) factoryResetDialog.getBinding()).loadingIcon;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingIcon");
                view2.setVisibility(View.VISIBLE);

                ((LoadingButtonBinding2) factoryResetDialog.getBinding()).loadingIcon.startLoading();

                WatchCommander.Companion w = WatchCommander.companion;
                WatchCommander watchCommander = WatchCommander.instance;

                // One callback object receives the result, whichever command family is chosen
                // below.
                FactoryResetResultCallback factoryResetResultCallback = new FactoryResetResultCallback(factoryResetDialog);

                // Throws NullPointerException with this message when no manager exists, after the
                // loading state is already visible.
                BluetoothCommManager commManager = BluetoothCommManager.instance;
                Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                // When not connected, or when the product code fits neither family, no request or
                // command goes out, yet the loading state stays and onConfirm still runs below.
                if (commManager.isConnected()) {
                    BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                    Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                    String deviceType = connectedManager.getProductCode();
                    DeviceFamily.Companion deviceFamily = DeviceFamily.Companion;
                    KeyedCommand command;
                    // The reset request depends on the protocol family of the connected watch
                    if (deviceFamily.isPrimaryFamily(deviceType)) {
                        PrimaryResetCommand primaryCommand = new PrimaryResetCommand();
                        command = primaryCommand;
                        BluetoothCommManager sendManager = BluetoothCommManager.instance;
                        Objects.requireNonNull(sendManager, "Communication manager is not initialized.");
                        // The request carries an empty payload and a reference to the command. The
                        // request is handed to the manager first, then the listener is set, then
                        // the command is submitted.
                        sendManager.handleCharacteristicRequest(new PrimaryResetRequest(new byte[]{}, primaryCommand));
                        primaryCommand.listener = factoryResetResultCallback;
                        watchCommander.submit(command);
                    } else if (deviceFamily.isSecondaryFamily(deviceType)) {
                        SecondaryResetCommand secondaryCommand = new SecondaryResetCommand();
                        command = secondaryCommand;
                        BluetoothCommManager sendManager = BluetoothCommManager.instance;
                        Objects.requireNonNull(sendManager, "Communication manager is not initialized.");
                        // The secondary family follows the same order as the primary one, with its
                        // own request and command types.
                        sendManager.handleCharacteristicRequest(new SecondaryResetRequest(new byte[]{}, secondaryCommand));
                        secondaryCommand.listener = factoryResetResultCallback;
                        watchCommander.submit(command);
                    }
                }

                // onConfirm runs right after sending, without waiting for
                // FactoryResetResultCallback to report the band's answer.
                SettingsCallback confirmCallback = factoryResetDialog.actionListener;
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
                break;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factoryResetDialog, "");

                // The dialog is closed before onCancel is reported.
                factoryResetDialog.close();
                SettingsCallback settingsCallback = factoryResetDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
