/*
 * Requests one month of temperature data for a date and routes the response back to a
 * TemperatureViewModel. The coroutine body records the month start on the view model and builds a
 * query with scope MONTH and the formatted date. It sends the query through the shared session API
 * and registers a LiveDataObserver on the callback's LiveData. invoke builds a fresh instance and
 * runs the body at once, and nothing here suspends.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.sync2.LiveDataObserver;
import app.util2.CommonUtils;
import caldabex.reflex.viewmodel.TemperatureViewModel;

import java.util.Date;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Call;

@DebugMetadata(c = "caldabex.reflex.viewmodel.TemperatureViewModel$getMonthlyTemperature$1$1", f = "TemperatureViewModel.kt", l = {}, m = "invokeSuspend")
public final class MonthlyTemperatureFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Date $date;
    public final TemperatureViewModel this$0;

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This is written before the request goes out, so lastCheckedDate already holds the new
        // value while the call is still pending.
        this.this$0.lastCheckedDate = CommonUtils.startOfMonth(this.$date);
        HashMap hashMap = new HashMap();
        hashMap.put("scope", "MONTH");
        String format = CommonUtils.isoDateFormat().format(this.$date);
        Intrinsics.checkNotNullExpressionValue(format, "y4_M2_d2.format(date)");
        hashMap.put("date", format);
        ApiClient apiClient = ApiClient.INSTANCE;
        Call call = ApiClient.sessionApiService.getTemperature(hashMap);
        Intrinsics.checkNotNullParameter(call, "call");
        ResourceCall.ResourceCallback callback = new ResourceCall.ResourceCallback();

        // The callback's LiveData is seeded with LOADING before the call is queued. setValue is
        // LiveData's main-thread setter, so this body has to run on the main thread.
        callback.liveData.setValue(new Resource(Resource.Status2.LOADING, null, null, null, null));
        // A Retrofit Call can execute only once, so a clone is queued and the call object itself
        // stays unexecuted.
        call.clone().enqueue(callback);
        LiveData liveData = callback.liveData;
        TemperatureViewModel temperatureViewModel = this.this$0;
        Date date = this.$date;
        // observeForever takes no lifecycle owner, so this observer stays attached until something
        // removes it. On registration it receives the current LOADING value first.
        liveData.observeForever(new LiveDataObserver(temperatureViewModel, date, 22));
        return Unit.INSTANCE;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        MonthlyTemperatureFetch monthlyTemperatureFetch = new MonthlyTemperatureFetch(this.this$0, this.$date, continuation);
        Unit unit = Unit.INSTANCE;
        monthlyTemperatureFetch.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new MonthlyTemperatureFetch(this.this$0, this.$date, (Continuation) continuation);
    }

    public MonthlyTemperatureFetch(TemperatureViewModel temperatureViewModel, Date date, Continuation<? super MonthlyTemperatureFetch> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = temperatureViewModel;
        this.$date = date;
    }
}
