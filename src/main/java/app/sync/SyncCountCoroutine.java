/*
 * Runs as a coroutine body that turns a reported multi-sport activity count into queued data
 * requests. A Success's integer count enqueues that many MULTI_SPORT_DATA commands for REFLEX_3,
 * while a Status2 enqueues nothing. In both cases the original request is completed afterwards.
 * invoke builds a fresh copy through create and runs invokeSuspend on it straight away.
 */
package app.sync;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.core.model.DeviceModel;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.watch.Result;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "caldabex.reflex.synchelper.Reflex3SyncHelper$getMultiSportActivityCount$status$1$onResult$1",
        f = "Reflex3SyncHelper.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SyncCountCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Result<Integer> result;
    public final DataSyncCommand request;

    public SyncCountCoroutine(Result<Integer> result, DataSyncCommand request, Continuation<? super SyncCountCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.result = result;
        this.request = request;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // throwOnFailure rethrows the exception when the resume value is a failed Result, so
        // nothing below runs in that case.
        ResultKt.throwOnFailure($result);

        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
            // Queue one data request per reported multi-sport activity
            int count = ((Number) ((Result.Success<?>) result).result).intValue();
            // Example: a count of 3 enqueues three identical commands with a null argument, and 0
            // or a negative count enqueues none.
            for (int i = 0; i < count; i++) {
                CommandQueue.Companion.getInstance().enqueue(
                        new DataSyncCommand(
                                SyncCommandType.MULTI_SPORT_DATA,
                                DeviceModel.REFLEX_3,
                                null
                        )
                );
            }
        }

        // Any new commands are already in the queue before the current request is completed.
        CommandQueue.Companion.getInstance().complete(request);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy keeps the same result and request, so each invocation acts on the reply
        // captured at construction.
        return (Continuation<Unit>) (Continuation) new SyncCountCoroutine(result, request, (Continuation<? super SyncCountCoroutine>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        SyncCountCoroutine coroutine = (SyncCountCoroutine) (Continuation) create(p1, p2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
