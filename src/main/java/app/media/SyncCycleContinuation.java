/*
 * Calls PeriodCycleHelper.fetchAverages with the stored context and sync listener and does nothing
 * else. SaveCycleDataContinuation starts it on a "save" response only after writing the start date
 * and lengths to SecurePrefs, so the fetch begins after that write.
 */
package app.media;

import android.content.Context;
import app.chart.ChartStyler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.utils.MyCycleDataHelper$saveMyCycleDataToServer$1$1$1$2", f = "MyCycleDataHelper.kt", l = {}, m = "invokeSuspend")
public final class SyncCycleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final PeriodCycleHelper.CycleSyncListener listener;

    public SyncCycleContinuation(Context context, PeriodCycleHelper.CycleSyncListener cycleSyncListener, Continuation<? super SyncCycleContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.listener = cycleSyncListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // create rebuilds with the same context and listener, so each start of the lambda gets its
        // own instance bound to the new completion.
        return (Continuation<Unit>) (Continuation) new SyncCycleContinuation(context, listener, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SyncCycleContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        PeriodCycleHelper.INSTANCE.fetchAverages(context, listener);
        return Unit.INSTANCE;
    }
}
