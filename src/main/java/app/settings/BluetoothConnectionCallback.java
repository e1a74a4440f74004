/*
 * Carries the answer to the Bluetooth calling dialog's profile request back to that dialog in two
 * steps. A successful result hands its string to the communication manager's headset check; a
 * Status2 result closes the dialog and shows a toast. The headset check reports a BondState to
 * ConnectionStatusListener, which launches ConnectionStatusUpdate on the dialog's main-dispatcher
 * scope to hide the spinner and set the confirm button.
 */
package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import java.util.Objects;

import app.chart.ChartStyler;
import app.bluetooth.comm.BluetoothCommManager;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import app.core.model.BondState;
import app.core.model.BondStateListener;
import kotlin.Unit;
import app.sync2.ToastAndListUtils;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class BluetoothConnectionCallback implements ResultListener<String> {
    public final BluetoothCallingDialog owner;

    public BluetoothConnectionCallback(BluetoothCallingDialog bluetoothCallingDialog) {
        this.owner = bluetoothCallingDialog;
    }

    @Override
    public void onResult(Result<String> result) {
        // Results that are neither Success nor Status2 leave the dialog, and its spinner, as they
        // are.
        if (result instanceof Result.Success) {
            String it = (String) ((Result.Success) result).result;
            BluetoothCommManager instance = BluetoothCommManager.instance;
            Objects.requireNonNull(instance, "Communication manager is not initialized.");
            // A null manager instance throws here with the given message instead of starting the
            // check.
            instance.checkHeadsetConnection(it, new ConnectionStatusListener(this.owner));
        } else if (result instanceof Result.Status2) {
            // The dialog is dismissed before the toast, and dismissDialog also logs the visible
            // span and notifies its dismiss listener.
            this.owner.dismissDialog();
            Context context = this.owner.context;
            ToastAndListUtils.showToast(context, R.string.turn_on_phone_error, context, 0);
        }
    }

    public static final class ConnectionStatusListener implements BondStateListener {
        public final BluetoothCallingDialog owner;

        public ConnectionStatusListener(BluetoothCallingDialog bluetoothCallingDialog) {
            this.owner = bluetoothCallingDialog;
        }

        @Override
        public void onBondStateChanged(BondState status) {
            // A null status fails this Kotlin null check with an exception before any coroutine is
            // started.
            Intrinsics.checkNotNullParameter(status, "status");
            BluetoothCallingDialog dialog = this.owner;
            // View changes are not made here directly but in a coroutine on dialog.scope, which
            // runs on the main dispatcher.
            CommonUtils.startCoroutine(dialog.scope, null, new ConnectionStatusUpdate(dialog, status, null), 3);
        }

        @DebugMetadata(c = "caldabex.reflex.alert.BluetoothCallingAlert$create$3$1$onResult$1$connectionStatus$1", f = "BluetoothCallingAlert.kt", l = {}, m = "invokeSuspend")
        public static final class ConnectionStatusUpdate extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public final BluetoothCallingDialog dialog;
            // The state captured for the coroutine; create copies it into each new instance along
            // with the dialog.
            public final BondState status;

            public ConnectionStatusUpdate(BluetoothCallingDialog bluetoothCallingDialog, BondState bondState, Continuation<? super ConnectionStatusUpdate> continuation) {
                super(2, (Continuation) continuation);
                this.dialog = bluetoothCallingDialog;
                this.status = bondState;
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new ConnectionStatusUpdate(this.dialog, this.status, (Continuation) continuation);
            }

            @Override
            public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                return ((ConnectionStatusUpdate) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChartStyler.throwIfFailure(obj);
                // Reset comes first because it re-enables confirm; updateConnectionState then
                // disables it again for CONNECTED, and for states it does not handle the button
                // stays enabled.
                this.dialog.resetLoadingState();
                this.dialog.updateConnectionState(this.status);
                return Unit.INSTANCE;
            }
        }
    }
}
