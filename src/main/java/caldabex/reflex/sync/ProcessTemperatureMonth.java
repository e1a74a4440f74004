/*
 * Coroutine body that passes one month's temperature data to TemperatureViewModel.publishSummary.
 * invoke makes a new instance with the same view model and data, runs the body immediately and
 * returns Unit without suspending.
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

@DebugMetadata(c = "caldabex.reflex.viewmodel.TemperatureViewModel$processMonth$2", f = "TemperatureViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessTemperatureMonth extends SuspendLambda implements Function2<Object, Object, Object> {
    // The data that publishSummary receives. It is shared by reference with every instance made
    // from this one.
    public final TemperatureModel2 $data;
    public final TemperatureViewModel this$0;

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value passed in is rethrown here, before publishSummary can run.
        ResultKt.throwOnFailure(obj);
        this.this$0.publishSummary(this.$data);
        return Unit.INSTANCE;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ProcessTemperatureMonth processTemperatureMonth = new ProcessTemperatureMonth(this.this$0, this.$data, continuation);
        Unit unit = Unit.INSTANCE;
        processTemperatureMonth.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessTemperatureMonth(this.this$0, this.$data, (Continuation) continuation);
    }

    public ProcessTemperatureMonth(TemperatureViewModel temperatureViewModel, TemperatureModel2 temperatureModel2, Continuation<? super ProcessTemperatureMonth> continuation) {
        // 2 is the arity of the Function2 this lambda implements.
        super(2, (Continuation) continuation);
        this.this$0 = temperatureViewModel;
        this.$data = temperatureModel2;
    }
}
