/*
 * A coroutine body that stops an in-progress watch-face transfer for its owning
 * BooleanCallbackCommand. create and invoke each build a fresh instance bound to the same owner;
 * invoke then runs invokeSuspend directly and returns Unit. invokeSuspend rethrows a failed
 * incoming result. Otherwise it asks the active session, if one exists, to stop the transfer,
 * delivers true to the owner's dataCallback and calls clearState on the manager. It never
 * suspends.
 */
package ble.command;

import java.util.Objects;

import session.ActiveRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.easytech.WSWatchFaceStopTransferCommand$set$1", f = "WSWatchFaceStopTransferCommand.kt", l = {}, m = "invokeSuspend")
public final class WatchFaceStopTransferCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Owning command whose dataCallback receives the result.
    public final BooleanCallbackCommand owner;

    public WatchFaceStopTransferCoroutine(BooleanCallbackCommand command, Continuation<? super WatchFaceStopTransferCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.owner = command;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WatchFaceStopTransferCoroutine(this.owner, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        WatchFaceStopTransferCoroutine watchFaceStopTransferCoroutine = new WatchFaceStopTransferCoroutine(this.owner, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        watchFaceStopTransferCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BleCommandManager bleCommandManager = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager, "Communication manager is not initialized.");
        ActiveRequest activeRequest = bleCommandManager.sessionHelper;
        // With no active session, the transfer stop is skipped, but true is still delivered and
        // the state is still cleared.
        if (activeRequest != null) {
            activeRequest.stopWatchFaceTransfer();
        }
        Callbacks.deliver(true, this.owner.dataCallback);
        BleCommandManager bleCommandManager2 = BleCommandManager.instance;
        Objects.requireNonNull(bleCommandManager2, "Communication manager is not initialized.");
        // clearState runs after the result is delivered.
        bleCommandManager2.clearState();
        return Unit.INSTANCE;
    }
}
