/*
 * Coroutine body that asks the session API for one month of task history and hands the reply to
 * the daily tasks view model. It stores the month start as loadedDate, sets loadingLiveData to
 * true and logs the query. It then enqueues a clone of the Retrofit call into a ResourceCallback
 * whose LiveData starts at LOADING. A DailyTasksObserver bound to the view model and date observes
 * that LiveData forever; this body never turns the loading flag back off.
 */
package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.DailyTasksViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger2;
import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;

/* compiled from: DailyTasksViewModel.kt */
@DebugMetadata(c = "caldabex.reflex.viewmodel.DailyTasksViewModel$getMonthlyTasks$1", f = "DailyTasksViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class MonthlyTasksLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Date $date;
    public final DailyTasksViewModel this$0;

    public MonthlyTasksLoader(DailyTasksViewModel dailyTasksViewModel, Date date, Continuation<? super MonthlyTasksLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = dailyTasksViewModel;
        this.$date = date;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new MonthlyTasksLoader(this.this$0, this.$date, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MonthlyTasksLoader) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Set before sending, so the month counts as loaded while the request is in flight and
        // even if it fails.
        this.this$0.loadedDate = CommonUtils.startOfMonth(this.$date);
        HashMap<String, String> map = new HashMap<>();
        map.put("scope", "MONTH");
        // The exact requested date is sent; only loadedDate is rounded to the month start.
        map.put("date", CommonUtils.isoDateFormat().format(this.$date));
        // MutableLiveData.setValue requires the main thread, so this body must run on it.
        this.this$0.loadingLiveData.setValue(Boolean.TRUE);
        Logger2.log("Tasks History: date: " + CommonUtils.isoDateFormat().format(this.$date) + ", scope: MONTH", null, 6);
        Call<com.google.gson.JsonObject> tasksHistory = ApiClient.sessionApiService.getTasksHistory(map);
        Intrinsics.checkNotNullParameter(tasksHistory, "call");
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback();
        resourceCallback.liveData.setValue(new Resource(Resource.Status2.LOADING, null, null, null, null));
        // A Retrofit call runs only once, so a clone is enqueued and the original stays unused.
        tasksHistory.clone().enqueue(resourceCallback);
        // Although this observer attaches after enqueueing, it still sees LOADING first, since
        // observeForever delivers the current value at once.
        resourceCallback.liveData.observeForever(new DailyTasksObserver(this.this$0, this.$date, 2));
        return Unit.INSTANCE;
    }
}
