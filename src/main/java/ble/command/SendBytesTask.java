/*
 * Coroutine body that hands a prepared byte array to the active session's sendWatchFace;
 * SendDataTask launches it on the main dispatcher after reading the watch-face file.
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

@DebugMetadata(c = "caldabex.reflex.easytech.WSWatchFaceTransferCommand$sendData$1$1", f = "WSWatchFaceTransferCommand.kt", l = {}, m = "invokeSuspend")
public final class SendBytesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Payload passed as is to sendWatchFace; create passes this same reference into each new
    // instance.
    public final byte[] bytes;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SendBytesTask(bytes, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance with the same bytes and runs its body at once with Unit, so each
        // invoke starts from new coroutine state.
        return ((SendBytesTask) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        BleCommandManager manager = BleCommandManager.instance;
        // Fails with this message when no manager exists; a missing session instead ends the task
        // without sending anything.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        ActiveRequest sessionHelper = manager.sessionHelper;
        if (sessionHelper != null) {
            sessionHelper.sendWatchFace(this.bytes);
        }
        return Unit.INSTANCE;
    }

    public SendBytesTask(byte[] bArr, Continuation<? super SendBytesTask> continuation) {
        super(2, (Continuation) continuation);
        this.bytes = bArr;
    }

}
