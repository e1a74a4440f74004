/*
 * Coroutine body that closes an active transfer on the session with endTransfer, then reports
 * success through the command's finishTransfer(true), which unregisters its callbacks, delivers
 * the result and removes the request.
 */
package ble.command;

import app.chart.ChartStyler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import session.ActiveRequest;

import java.util.Objects;

@DebugMetadata(c = "caldabex.reflex.easytech.WSWatchFaceTransferCommand$processCommand$1$1$1", f = "WSWatchFaceTransferCommand.kt", l = {}, m = "invokeSuspend")
public final class TransferFinishTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Command whose finishTransfer is called; create passes it on to each new instance.
    public final WatchFaceTransferCommand transfer;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new TransferFinishTask(transfer, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransferFinishTask) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        BleCommandManager manager = BleCommandManager.instance;
        // Throws with this message if no manager exists, before endTransfer or finishTransfer run.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        ActiveRequest sessionHelper = manager.sessionHelper;
        if (sessionHelper != null) {
            sessionHelper.endTransfer();
        }
        // Runs even when no session exists, so the caller is still told the transfer succeeded.
        transfer.finishTransfer(true);
        return Unit.INSTANCE;
    }

    public TransferFinishTask(WatchFaceTransferCommand watchFaceTransferCommand, Continuation<? super TransferFinishTask> continuation) {
        super(2, (Continuation) continuation);
        transfer = watchFaceTransferCommand;
    }

}
