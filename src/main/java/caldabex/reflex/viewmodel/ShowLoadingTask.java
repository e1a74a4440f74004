/*
 * Coroutine body that copies one visibility flag into DailyTasksViewModel.loadingLiveData.
 * loadDayTasks starts it on mainContext from the CheckIfDataSynced callback, so the update runs on
 * the main thread and stops when onCleared cancels that scope. create gives each start a fresh
 * instance with the same model and flag, and invoke runs the body through create straight away.
 */
package caldabex.reflex.viewmodel;

import app.chart.ChartStyler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "caldabex.reflex.viewmodel.DailyTasksViewModel$processData$1$showLoading$1", f = "DailyTasksViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean isLoading;

    public final DailyTasksViewModel model;

    public ShowLoadingTask(DailyTasksViewModel model, boolean visible, Continuation<? super ShowLoadingTask> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
        this.isLoading = visible;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowLoadingTask(model, isLoading, (Continuation<? super ShowLoadingTask>) continuation);
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((ShowLoadingTask) (Continuation) create(value1, (Continuation<?>) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ChartStyler.throwIfFailure(result);
        // setValue needs the main thread, which mainContext provides; the body never suspends and
        // returns Unit.
        model.loadingLiveData.setValue(isLoading);
        return Unit.INSTANCE;
    }
}
