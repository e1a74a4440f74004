/*
 * Handles the two buttons of FindBandDialog, chosen by mode. Mode 0 toggles a find-band search
 * when the band link is ready. It shows the loading state, then either stops a running search or
 * starts one by sending a product-specific request and registering it with WatchCommander, so the
 * reply reaches a FindBandResultCallback built on the dialog. Any other mode closes the dialog and
 * reports confirmation. The dialog's searching flag is the state shared between clicks, and it
 * decides which way the next click goes.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ble.BooleanCallbackHolder;
import app.ble.FixedCommandRequest;
import app.bluetooth.comm.BluetoothCommManager;
import app.commands.BooleanPollHolder;
import app.commands2.FindBandRequest;
import app.core.model.DeviceModel;
import app.databinding.LoadingButtonBinding3;
import app.dispatch.ClearCommand;
import app.dispatch.DafitCommunicationManager;
import app.response.EmptySendTask;
import app.response.StatusParser2;
import app.sync.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.WatchCommander;

import ble.command.BleCommandManager;
import ble.command.FindBandCommand;

import com.titan.smartworld.R;

import java.util.Objects;
import java.util.UUID;

public final class ConnectClickListener implements View.OnClickListener {


    /**
     * Dialog whose views, handler, searching flag and optional listener the branches below read
     * and change.
     */
    public final FindBandDialog owner;

    public ConnectClickListener(FindBandDialog owner, int onCancel) {
        this.mode = onCancel;
        this.owner = owner;
    }

    /**
     * 0 selects the search toggle; any other value selects the close-and-confirm path.
     */
    public final int mode;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                FindBandDialog owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context context = owner.context;
                ConstraintLayout constraintLayout = ((LoadingButtonBinding3) owner.getBinding()).contentLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                BluetoothCommManager comm = BluetoothCommManager.instance;
                Objects.requireNonNull(comm, "Communication manager is not initialized.");
                // Nothing changes on screen unless the link is ready; otherwise the user only gets
                // a message asking them to make sure the band is connected.
                if (comm.isReady()) {
                    ((LoadingButtonBinding3) owner.getBinding()).confirmButton.setEnabled(false);
                    View view = ((LoadingButtonBinding3) owner.getBinding()).buttonRow;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.loadingContainer");
                    // 0 is View.VISIBLE, used for both the loading row and its icon.
                    view.setVisibility(0);
                    View res = ((LoadingButtonBinding3) owner.getBinding()).loadingIcon;
                    Intrinsics.checkNotNullExpressionValue(res, "binding.loadingIcon");
                    res.setVisibility(0);
                    ((LoadingButtonBinding3) owner.getBinding()).loadingIcon.start();
                    // A running search is stopped by removing the pending layoutListener runnable
                    // from the main handler and restoring the start label; no command goes to the
                    // band on this path.
                    if (owner.searching) {
                        owner.searching = false;
                        owner.mainHandler.removeCallbacks(owner.layoutListener);
                        owner.updateStartText();
                    } else {
                        // The flag flips before any request goes out, so the next click takes the
                        // stop path.
                        owner.searching = true;
                        WatchCommander.Companion watchCommander = WatchCommander.companion;
                        WatchCommander watch = WatchCommander.instance;
                        // One result callback is shared by whichever request below is chosen.
                        FindBandResultCallback listener = new FindBandResultCallback(owner);

                        Objects.requireNonNull(watch);
                        BluetoothCommManager manager = BluetoothCommManager.instance;
                        Objects.requireNonNull(manager, "Communication manager is not initialized.");
                        // Readiness is checked again here, so a request is sent only if the link
                        // is still ready at this point.
                        if (manager.isReady()) {
                            BluetoothCommManager bluetoothManager = BluetoothCommManager.instance;
                            Objects.requireNonNull(bluetoothManager, "Communication manager is not initialized.");
                            String productCode = bluetoothManager.getProductCode();
                            DeviceModel.Companion deviceModel = DeviceModel.Companion;
                            KeyedCommand callback;
                            // Branches are tested in order and the first product match wins. Each
                            // one builds a request object, hands it to the matching transport,
                            // then stores the result callback on it and registers it with
                            // WatchCommander.
                            if (deviceModel.isReflexBasic(productCode)) {
                                StatusParser2 parser = new StatusParser2();
                                callback = parser;
                                BluetoothCommManager bluetoothManager2 = BluetoothCommManager.instance;
                                Objects.requireNonNull(bluetoothManager2, "Communication manager is not initialized.");
                                // Products matching isReflexBasic get a StatusParser2, sent as an
                                // EmptySendTask through the characteristic request path.
                                bluetoothManager2.handleCharacteristicRequest(new EmptySendTask(parser));
                                parser.listener = listener;
                                watch.register(callback);
                            } else {
                                if (deviceModel.isReflexSlay(productCode)) {
                                    BooleanCallbackHolder generator = new BooleanCallbackHolder();
                                    callback = generator;
                                    BluetoothCommManager bluetoothManager3 = BluetoothCommManager.instance;
                                    Objects.requireNonNull(bluetoothManager3, "Communication manager is not initialized.");
                                    // Products matching isReflexSlay get a BooleanCallbackHolder,
                                    // sent through the same path wrapped as a FixedCommandRequest.
                                    bluetoothManager3.handleCharacteristicRequest(new FixedCommandRequest(generator));
                                    generator.callback = listener;
                                    watch.register(callback);
                                } else if (CommonUtils.isSpecialCategory(productCode)) {
                                    FindBandRequest request = new FindBandRequest();
                                    callback = request;
                                    // The FindBandCommand comes from the request's lazy value and
                                    // is queued on BleCommandManager under its own command id.
                                    FindBandCommand command = (FindBandCommand) request.commandLazy.getValue();
                                    Objects.requireNonNull(command);
                                    BleCommandManager bleManager = BleCommandManager.instance;
                                    Objects.requireNonNull(bleManager, "Communication manager is not initialized.");
                                    bleManager.addRequest(command.getCommandId(), command);
                                    request.listener = listener;
                                    watch.register(callback);
                                } else {
                                    if (CommonUtils.isAnyCategory(productCode)) {
                                        BooleanPollHolder generator = new BooleanPollHolder();
                                        callback = generator;
                                        // For the remaining category, the ClearCommand comes from
                                        // the holder's lazy source and is queued on
                                        // DafitCommunicationManager, keyed by its UUID.
                                        ClearCommand command = (ClearCommand) generator.source.getValue();
                                        Objects.requireNonNull(command);
                                        DafitCommunicationManager dafitManager = DafitCommunicationManager.instance;
                                        Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
                                        UUID uuid = command.uuid;
                                        Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
                                        dafitManager.enqueue(uuid, command);
                                        generator.subscription = listener;
                                        watch.register(callback);
                                    }
                                }
                            }
                        }
                    }

                    // onCancel is reported after both starting and stopping a search, but only
                    // when the link was ready.
                    SettingsCallback settingsCallback = owner.actionListener;
                    if (settingsCallback != null) {
                        settingsCallback.onCancel();
                    }
                } else {
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…e_sure_band_is_connected)");
                    // The message is shown against the dialog's content layout, using the dialog's
                    // context.
                    owner.showMessage(string, context, constraintLayout);
                }
                break;
            }
            default: {
                FindBandDialog owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Closes the dialog through dismissAndRecord before telling the listener; when no
                // listener is set, onConfirm is skipped.
                owner.dismissAndRecord();
                SettingsCallback settingsCallback1 = owner.actionListener;
                if (settingsCallback1 != null) {
                    settingsCallback1.onConfirm();
                    break;
                }
                break;
            }
        }
    }

}
