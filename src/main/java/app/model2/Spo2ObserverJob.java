/*
 * Runs Spo2ObserverJobKt.Spo2ObserverJob for one result inside a coroutine body that Java code can
 * launch through Function2. invoke clones the job via create and starts the clone. invokeSuspend
 * drives the single call, with label recording that it has begun.
 */
package app.model2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.chart.ChartStyler;
import app.storage.BloodPressureDao;

/**
 * The coroutine that runs Spo2ObserverJob (Spo2ObserverJob.kt) for one reading, so that
 * Java observers can launch it.
 */
public final class Spo2ObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BloodPressureDao repository;
    public final String deviceId;
    public final Integer result;
    public int label;

    public Spo2ObserverJob(BloodPressureDao repository, String deviceId, Integer result, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.deviceId = deviceId;
        this.result = result;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new Spo2ObserverJob(this.repository, this.deviceId, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starting a clone rather than this instance leaves this job's label at 0, so the same job
        // can be invoked again.
        return ((Spo2ObserverJob) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ChartStyler.throwIfFailure(obj);
        // Only the first step makes the call; any later resumption finds label 1 and returns Unit.
        if (this.label == 0) {
            this.label = 1;
            if (Spo2ObserverJobKt.Spo2ObserverJob(this.repository, this.deviceId, this.result, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
