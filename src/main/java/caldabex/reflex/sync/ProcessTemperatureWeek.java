/*
 * Coroutine body for the week view. It sends the captured temperature data to
 * TemperatureViewModel.publishSummary, as the monthly body does. invoke constructs a fresh copy
 * and runs it inline, so publishing has finished by the time invoke returns Unit.
 */
package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.TemperatureViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "caldabex.reflex.viewmodel.TemperatureViewModel$processWeek$2", f = "TemperatureViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessTemperatureWeek extends SuspendLambda implements Function2<Object, Object, Object> {
    // Forwarded unchanged to publishSummary.
    public final TemperatureModel2 $data;
    public final TemperatureViewModel this$0;

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops here by rethrowing if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        this.this$0.publishSummary(this.$data);
        return Unit.INSTANCE;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ProcessTemperatureWeek processTemperatureWeek = new ProcessTemperatureWeek(this.this$0, this.$data, continuation);
        Unit unit = Unit.INSTANCE;
        processTemperatureWeek.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessTemperatureWeek(this.this$0, this.$data, (Continuation) continuation);
    }

    public ProcessTemperatureWeek(TemperatureViewModel temperatureViewModel, TemperatureModel2 temperatureModel2, Continuation<? super ProcessTemperatureWeek> continuation) {
        // Arity 2 covers the scope and continuation parameters of Function2.
        super(2, (Continuation) continuation);
        this.this$0 = temperatureViewModel;
        this.$data = temperatureModel2;
    }
}
