/*
 * Coroutine body that requests a month of sleep data for the given date from the session API. It
 * hands the reply to a LiveDataObserver bound to the SleepViewModel. Before the request it stores
 * the month start as the model's lastSyncDate. It then seeds the callback's LiveData with a
 * LOADING resource, enqueues a clone of the call and observes the LiveData forever. Unlike the
 * daily-tasks loaders, it does not touch a loading flag on the model.
 */
package caldabex.reflex.sync;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.chart.ChartStyler;
import app.sync2.LiveDataObserver;
import app.util2.CommonUtils;
import kotlin.jvm.functions.Function2;
import caldabex.reflex.viewmodel.SleepViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Date;
import java.util.HashMap;

@DebugMetadata(c = "caldabex.reflex.viewmodel.SleepViewModel$getMonthlySleep$1$1", f = "SleepViewModel.kt", l = {}, m = "invokeSuspend")
public final class MonthlySleepLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SleepViewModel model;
    public final Date date;

    public MonthlySleepLoader(SleepViewModel sleepViewModel, Date date, Continuation<? super MonthlySleepLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = sleepViewModel;
        this.date = date;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // Stored before the request is sent, using CommonUtils.startOfMonth of the date, while the
        // query below carries the full date.
        model.lastSyncDate = CommonUtils.startOfMonth(date);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("scope", "MONTH");
        String format = CommonUtils.isoDateFormat().format(date);
        hashMap.put("date", format);
        retrofit2.Call<com.google.gson.JsonArray> apiCall = ApiClient.sessionApiService.monthlySleep(hashMap);
        final ResourceCall.ResourceCallback callback = new ResourceCall.ResourceCallback<com.google.gson.JsonArray>();
        // Seeded with LOADING before enqueueing, so the observer added below first sees a loading
        // state rather than no value.
        callback.liveData.setValue(new Resource<com.google.gson.JsonArray>(Resource.Status2.LOADING, null, null, null, null));
        apiCall.clone().enqueue(callback);
        // observeForever is not tied to a lifecycle, so the observer stays until it is removed.
        callback.liveData.observeForever(new LiveDataObserver(model, date, 20));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        MonthlySleepLoader monthlySleepLoader = new MonthlySleepLoader(model, date, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        monthlySleepLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MonthlySleepLoader(model, date, (Continuation) continuation);
    }
}
