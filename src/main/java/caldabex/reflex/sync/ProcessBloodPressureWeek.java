/*
 * Coroutine body for the weekly path. It passes the captured blood pressure data to
 * BloodPressureViewModel.publishRange, the same target the monthly body uses. invoke builds a new
 * instance and runs it inline, so publishing completes before invoke returns Unit.
 */
package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.BloodPressureViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.viewmodel.BloodPressureViewModel$processWeek$2", f = "BloodPressureViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessBloodPressureWeek extends SuspendLambda implements Function2<Object, Object, Object> {
    // Held by reference and forwarded as is, so each new instance gets the same object.
    public final BloodPressureModel3 $data;
    public final BloodPressureViewModel this$0;

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value before anything is published.
        ResultKt.throwOnFailure(obj);
        this.this$0.publishRange(this.$data);
        return Unit.INSTANCE;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ProcessBloodPressureWeek processBloodPressureWeek = new ProcessBloodPressureWeek(this.this$0, this.$data, continuation);
        Unit unit = Unit.INSTANCE;
        processBloodPressureWeek.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessBloodPressureWeek(this.this$0, this.$data, (Continuation) continuation);
    }

    public ProcessBloodPressureWeek(BloodPressureViewModel bloodPressureViewModel, BloodPressureModel3 bloodPressureModel3, Continuation<? super ProcessBloodPressureWeek> continuation) {
        // The 2 is the lambda's parameter count, matching Function2.
        super(2, (Continuation) continuation);
        this.this$0 = bloodPressureViewModel;
        this.$data = bloodPressureModel3;
    }
}
