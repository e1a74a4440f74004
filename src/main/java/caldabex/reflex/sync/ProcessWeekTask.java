/*
 * Coroutine body that passes a week's SpO2 summary to the view model's publishSummary, the same
 * method ProcessMonthTask calls with month data.
 */
package caldabex.reflex.sync;

import kotlin.ResultKt;

import caldabex.reflex.viewmodel.Spo2ViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.viewmodel.Spo2ViewModel$processWeek$3", f = "Spo2ViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessWeekTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Spo2ViewModel model;
    public final Spo2Model2 weekData;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result; Unit from invoke never fails.
        ResultKt.throwOnFailure(obj);
        // The week data is published as-is; publishSummary decides what the screen gets.
        this.model.publishSummary(this.weekData);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ignores the first argument, runs a fresh copy holding the same week data on the caller's
        // thread, and returns Unit.
        ProcessWeekTask task = new ProcessWeekTask(this.model, this.weekData, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public ProcessWeekTask(Spo2ViewModel spo2ViewModel, Spo2Model2 spo2Model, kotlin.coroutines.Continuation<? super ProcessWeekTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = spo2ViewModel;
        this.weekData = spo2Model;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Builds an unstarted copy; the first argument is not used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ProcessWeekTask(this.model, this.weekData, (kotlin.coroutines.Continuation) continuation);
    }
}
