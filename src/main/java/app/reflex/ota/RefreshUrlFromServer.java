/*
 * Coroutine body that asks the API for the current FOTA package using the given query parameters.
 * The result stream is observed by a ScreenObserver bound to the OTA model. The body never
 * suspends, so one call to invokeSuspend queues the request and returns Unit.
 */
package app.reflex.ota;

import kotlin.ResultKt;

import androidx.lifecycle.LiveData;

import app.camera2.ScreenObserver;
import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import caldabex.reflex.api.model.FOTAPackage;
import caldabex.reflex.dfu.ReflexOTAModel;

import java.util.HashMap;

@DebugMetadata(c = "caldabex.reflex.dfu.ReflexOTAModel$refreshURLFromServer$1", f = "ReflexOTAModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshUrlFromServer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ReflexOTAModel model;

    // Sent as the query map of the FOTA package request.
    public final HashMap<String, String> params;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ApiClient factory = ApiClient.INSTANCE;
        retrofit2.Call<FOTAPackage> fotaPackage = ApiClient.apiService.getFotaPackage(this.params);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback<>();
        // LOADING is set before the request is queued, so the observer added below receives it
        // first.
        resourceCallback.liveData.setValue(new Resource<>(Resource.Status2.LOADING, null, null, null, null));
        // Queues a clone, so the Call returned by the service is never executed itself.
        fotaPackage.clone().enqueue(resourceCallback);
        LiveData observable = resourceCallback.liveData;
        ReflexOTAModel reflexOTAModel = this.model;
        // observeForever has no lifecycle owner, so this observer gets every later result until it
        // is removed elsewhere.
        observable.observeForever(new ScreenObserver(reflexOTAModel, 13));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given continuation and runs its body right away.
        return ((RefreshUrlFromServer) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the same params and model into the new instance.
        return (Continuation<Unit>) (Continuation) new RefreshUrlFromServer(this.params, this.model, (Continuation) continuation);
    }

    public RefreshUrlFromServer(HashMap<String, String> params, ReflexOTAModel model, Continuation<? super RefreshUrlFromServer> continuation) {
        super(2, (Continuation) continuation);
        this.params = params;
        this.model = model;
    }
}
