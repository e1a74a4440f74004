/*
 * Coroutine body that hands a month's SpO2 summary to the view model's publishSummary. It differs
 * from ProcessWeekTask only in which data it is built with, since both call the same method.
 */
package caldabex.reflex.sync;

import kotlin.ResultKt;

import caldabex.reflex.viewmodel.Spo2ViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.viewmodel.Spo2ViewModel$processMonth$2", f = "Spo2ViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessMonthTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Spo2ViewModel model;
    public final Spo2Model2 monthData;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown; invoke passes Unit, so this passes.
        ResultKt.throwOnFailure(obj);
        // All handling of the summary lies in publishSummary; this body adds nothing before or
        // after it.
        this.model.publishSummary(this.monthData);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; a new copy holding the same month data runs now and Unit
        // is returned.
        ProcessMonthTask task = new ProcessMonthTask(this.model, this.monthData, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public ProcessMonthTask(Spo2ViewModel spo2ViewModel, Spo2Model2 spo2Model, kotlin.coroutines.Continuation<? super ProcessMonthTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = spo2ViewModel;
        this.monthData = spo2Model;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Returns an unstarted copy; the first argument is unused.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ProcessMonthTask(this.model, this.monthData, (kotlin.coroutines.Continuation) continuation);
    }
}
