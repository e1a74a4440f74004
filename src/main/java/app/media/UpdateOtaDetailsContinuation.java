/*
 * Asks the server for OTA package details and routes the answer to a LiveDataObserver. It builds
 * the getOtaDetails call from params, sets a fresh callback's live data to LOADING, enqueues a
 * clone of the call with that callback, then observes the live data forever with the request
 * details and the result callback. Once attached, the observer receives the latest state: LOADING
 * if no response has arrived yet, then the response state.
 */
package app.media;

import app.chart.ChartStyler;
import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import ota.OtaCheckRequest;
import helpers.OtaCheckCallback;
import app.sync2.LiveDataObserver;
import caldabex.reflex.api.model.FOTAPackage;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

@DebugMetadata(c = "caldabex.reflex.utils.ReflexOTAHelper$getUpdatedOTADetailsFromServer$1", f = "ReflexOTAHelper.kt", l = {}, m = "invokeSuspend")
public final class UpdateOtaDetailsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OtaCheckCallback callback;
    public final OtaCheckRequest details;
    public final HashMap<String, String> params;

    public UpdateOtaDetailsContinuation(HashMap<String, String> hashMap, OtaCheckRequest otaDeviceInfo, OtaCheckCallback sportsViewModel, Continuation<? super UpdateOtaDetailsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.params = hashMap;
        this.details = otaDeviceInfo;
        this.callback = sportsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateOtaDetailsContinuation(this.params, this.details, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateOtaDetailsContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);

        Call<FOTAPackage> otaDetails = ApiClient.INSTANCE.sessionApiService.getOtaDetails(this.params);
        Intrinsics.checkNotNullParameter(otaDetails, "call");
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback<>();
        // LiveData.setValue must be called on the main thread, so this body relies on being
        // started on a dispatcher that runs there.
        resourceCallback.liveData.setValue(new Resource<>(Resource.Status2.LOADING, null, null, null, null));
        // A retrofit Call can run only once; enqueuing a clone leaves otaDetails itself
        // unexecuted.
        otaDetails.clone().enqueue(resourceCallback);
        // The observer is not removed here, so it keeps receiving every later update from this
        // live data.
        resourceCallback.liveData.observeForever(new LiveDataObserver(this.details, this.callback, 16));
        return Unit.INSTANCE;
    }
}
