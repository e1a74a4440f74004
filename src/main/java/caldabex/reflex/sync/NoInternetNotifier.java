/*
 * Coroutine body that marks the daily tasks view model as completed when there is no internet, by
 * setting completedLiveData to true. create makes a fresh instance for the same view model, and
 * invoke runs it straight away.
 */
package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.DailyTasksViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: DailyTasksViewModel.kt */
@DebugMetadata(c = "caldabex.reflex.viewmodel.DailyTasksViewModel$noInternet$1", f = "DailyTasksViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class NoInternetNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose completedLiveData is set when the body runs.
    public final DailyTasksViewModel this$0;

    public NoInternetNotifier(DailyTasksViewModel dailyTasksViewModel, Continuation<? super NoInternetNotifier> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = dailyTasksViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new NoInternetNotifier(this.this$0, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NoInternetNotifier) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // setValue requires the main thread, so this must be started on a main-thread scope.
        // Observers get true even though no data was loaded.
        this.this$0.completedLiveData.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
