/*
 * Coroutine body that requests a month of step data for the given date and routes the reply to a
 * DailyTasksObserver with query type 1, whose branch passes it to
 * DataSaveHelper.processFitnessData. Like the multi-sport loader, it sets the model's loaded date
 * to the month start and raises the loading flag before enqueueing a clone of the call.
 */
package caldabex.reflex.sync;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.chart.ChartStyler;
import app.util2.CommonUtils;
import kotlin.jvm.functions.Function2;
import caldabex.reflex.viewmodel.DailyTasksViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Date;
import java.util.HashMap;

@DebugMetadata(c = "caldabex.reflex.viewmodel.DailyTasksViewModel$getMonthlySteps$1", f = "DailyTasksViewModel.kt", l = {}, m = "invokeSuspend")
public final class MonthlyStepsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DailyTasksViewModel model;
    public final Date date;

    public MonthlyStepsLoader(DailyTasksViewModel dailyTasksViewModel, Date date, Continuation<? super MonthlyStepsLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = dailyTasksViewModel;
        this.date = date;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // Set before the request; DailyTasksObserver clears it once a value is emitted.
        model.loadedDate = CommonUtils.startOfMonth(date);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("scope", "MONTH");
        String format = CommonUtils.isoDateFormat().format(date);
        hashMap.put("date", format);
        // Raised here and again by the observer on each emission; nothing in this body lowers it.
        model.loadingLiveData.setValue(Boolean.TRUE);
        retrofit2.Call<com.google.gson.JsonArray> apiCall = ApiClient.sessionApiService.monthlySteps(hashMap);
        final ResourceCall.ResourceCallback callback = new ResourceCall.ResourceCallback<com.google.gson.JsonArray>();
        // The LOADING seed is the first value the observer receives, because observeForever
        // delivers the current value when it registers.
        callback.liveData.setValue(new Resource<com.google.gson.JsonArray>(Resource.Status2.LOADING, null, null, null, null));
        // Cloned because a Retrofit Call may be executed only once.
        apiCall.clone().enqueue(callback);
        // Query type 1 selects the steps branch of DailyTasksObserver.
        callback.liveData.observeForever(new DailyTasksObserver(model, date, 1));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        MonthlyStepsLoader monthlyStepsLoader = new MonthlyStepsLoader(model, date, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        monthlyStepsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MonthlyStepsLoader(model, date, (Continuation) continuation);
    }
}
