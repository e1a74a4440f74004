/*
 * Starts a month-scope blood pressure request for one date. It records the start of that month on
 * the view model, builds the scope=MONTH and ISO date parameters, and enqueues the API call
 * through a ResourceCallback whose LiveData is seeded with LOADING. A LiveDataObserver built from
 * the view model, the date and code 17 is then attached forever to that LiveData.
 */
package caldabex.reflex.sync;

import kotlin.ResultKt;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.sync2.LiveDataObserver;
import app.util2.CommonUtils;
import caldabex.reflex.viewmodel.BloodPressureViewModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.viewmodel.BloodPressureViewModel$getMonthlyBloodPressure$1$1", f = "BloodPressureViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchMonthlyBloodPressure extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Date date;
    public final BloodPressureViewModel model;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Set before the request is sent, so it names the month requested even if the call later
        // fails.
        this.model.lastSyncDate = CommonUtils.startOfMonth(this.date);
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String string = CommonUtils.isoDateFormat().format(this.date);
        params.put("date", string);
        ApiClient apiClient = ApiClient.INSTANCE;
        retrofit2.Call<com.google.gson.JsonArray> call = ApiClient.api.getBloodPressureData(params);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback();
        // setValue delivers synchronously and must run on the main thread, so this body must be
        // run there.
        resourceCallback.liveData.setValue(new Resource(Resource.Status2.LOADING, null, null, null, null));
        // A Retrofit Call can be executed only once; the clone is enqueued and the original stays
        // unused.
        call.clone().enqueue(resourceCallback);
        // Because LOADING is already stored, the observer receives it on registration; it is never
        // removed here.
        resourceCallback.liveData.observeForever(new LiveDataObserver(this.model, this.date, 17));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ignores the first argument, runs a fresh copy's body at once with Unit and returns Unit.
        FetchMonthlyBloodPressure task = new FetchMonthlyBloodPressure(this.model, this.date, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public FetchMonthlyBloodPressure(BloodPressureViewModel bloodPressureViewModel, Date date, kotlin.coroutines.Continuation<? super FetchMonthlyBloodPressure> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = bloodPressureViewModel;
        this.date = date;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Returns an unstarted copy with the same model and date; the first argument is not used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FetchMonthlyBloodPressure(this.model, this.date, (kotlin.coroutines.Continuation) continuation);
    }
}
