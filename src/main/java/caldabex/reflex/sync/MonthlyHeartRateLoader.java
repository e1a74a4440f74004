/*
 * Coroutine body that requests one month of heart rate data from the session API and routes the
 * reply to the heart view model. It first records the month start as lastSyncCheckDate. It then
 * builds the query from scope MONTH and the ISO-formatted date, and wraps the Retrofit call in a
 * ResourceCallback whose LiveData starts at LOADING. Finally it enqueues the call and observes
 * that LiveData forever with a LiveDataObserver bound to the view model and the requested date.
 */
package caldabex.reflex.sync;

import app.sync2.LiveDataObserver;
import caldabex.reflex.viewmodel.HeartViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/* compiled from: HeartRateViewModel.kt */
@DebugMetadata(c = "caldabex.reflex.viewmodel.HeartViewModel$getMonthlyHeartRate$1$1", f = "HeartRateViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class MonthlyHeartRateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Date $time;
    public final HeartViewModel this$0;

    public MonthlyHeartRateLoader(HeartViewModel heartViewModel, Date date, Continuation<? super MonthlyHeartRateLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = heartViewModel;
        this.$time = date;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new MonthlyHeartRateLoader(this.this$0, this.$time, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MonthlyHeartRateLoader) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Set before the request is sent, so the month is marked as checked even if the call later
        // fails.
        this.this$0.lastSyncCheckDate = CommonUtils.startOfMonth(this.$time);
        Map<String, String> map = new HashMap<>();
        map.put("scope", "MONTH");
        // The date sent is the requested one, not the month start stored above.
        map.put("date", CommonUtils.isoDateFormat().format(this.$time));
        Call<com.google.gson.JsonArray> monthlyHeartRate = ApiClient.sessionApiService.getMonthlyHeartRate(map);
        Intrinsics.checkNotNullParameter(monthlyHeartRate, "call");
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback();
        // observeForever delivers the current value as soon as it attaches, so the observer added
        // below sees this LOADING state before any reply.
        resourceCallback.liveData.setValue(new Resource(Resource.Status2.LOADING, null, null, null, null));
        // A Retrofit Call can be executed only once, so a clone is enqueued and the original stays
        // unused.
        monthlyHeartRate.clone().enqueue(resourceCallback);
        // The observer is not removed here, so it stays on this callback's LiveData after the
        // reply arrives.
        resourceCallback.liveData.observeForever(new LiveDataObserver(this.this$0, this.$time, 18));
        return Unit.INSTANCE;
    }
}
