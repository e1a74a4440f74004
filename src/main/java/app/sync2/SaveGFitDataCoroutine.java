/*
 * The same compiled suspend-lambda shape. invoke goes through create, so each run gets its own
 * copy with label 0. invokeSuspend then calls saveFit at most once per copy.
 */
package app.sync2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores today's readings of the paired band to Google Fit (saveFit) once a band sync has
 * completed; ReflexLifecycleObserver launches it in the store's scope.
 */
public final class SaveGFitDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FitDataStore store;
    public int label;

    public SaveGFitDataCoroutine(FitDataStore store, Continuation<? super SaveGFitDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.store = store;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveGFitDataCoroutine(this.store, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveGFitDataCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The failure check comes before the label test, so both the first run and a resume
        // rethrow a failed result.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            // Label 1 marks saveFit as started. On a resume the if is skipped and Unit is
            // returned.
            this.label = 1;
            Object saved = SaveFitCoroutineKt.saveFit(this.store, this);
            // If saveFit suspends, the marker is passed up; any other value means it finished at
            // once and the lambda completes.
            if (saved == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return saved;
            }
        }
        return Unit.INSTANCE;
    }
}
