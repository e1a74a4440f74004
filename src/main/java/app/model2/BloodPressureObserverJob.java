/*
 * Adapts the suspend function BloodPressureObserverJobKt.BloodPressureObserverJob into a
 * two-argument coroutine body that Java code can launch. invoke clones the job through create and
 * starts the clone. invokeSuspend makes the single call, keyed on label, and hands any suspension
 * back to the coroutine machinery. The repository, device id and reading are fixed at construction
 * and carried into every clone.
 */
package app.model2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.chart.ChartStyler;
import app.storage.UsageSessionDao;

/**
 * The coroutine that runs BloodPressureObserverJob (BloodPressureObserverJob.kt) for one reading, so that
 * Java observers can launch it.
 */
public final class BloodPressureObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsageSessionDao repository;
    public final String deviceId;
    public final titan.commons.BloodPressureData reading;
    public int label;

    public BloodPressureObserverJob(UsageSessionDao repository, String deviceId, titan.commons.BloodPressureData reading, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.repository = repository;
        this.deviceId = deviceId;
        this.reading = reading;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new BloodPressureObserverJob(this.repository, this.deviceId, this.reading, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BloodPressureObserverJob) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChartStyler.throwIfFailure(result);
        // label moves to 1 before the call, so when the coroutine resumes after suspending,
        // invokeSuspend goes straight to returning Unit instead of running the function again.
        if (this.label == 0) {
            this.label = 1;
            if (BloodPressureObserverJobKt.BloodPressureObserverJob(this.repository, this.deviceId, this.reading, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
