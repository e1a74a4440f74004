/*
 * Coroutine body that requests the current FOTA package and observes the result with an
 * OtaResponseObserver of type 0. That observer stores the package and then cancels, holds back or
 * starts the update on the model. forceUpdate is passed to the observer unchanged. The call is
 * queued on a clone after LOADING is posted, and the observer stays registered with no lifecycle
 * owner.
 */
package app.reflex.ota;

import kotlin.ResultKt;

import androidx.lifecycle.LiveData;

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

@DebugMetadata(c = "caldabex.reflex.dfu.ReflexOTAModel$getUpdatedOTADetailsFromServer$1", f = "ReflexOTAModel.kt", l = {}, m = "invokeSuspend")
public final class UpdatedOtaDetailsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    // Becomes the observer's forceRefresh. In the OTA branch it resets the band state only for
    // non-priority packages.
    public final boolean forceUpdate;

    public final ReflexOTAModel model;

    public final HashMap<String, String> params;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ApiClient factory = ApiClient.INSTANCE;
        retrofit2.Call<FOTAPackage> fotaPackage = ApiClient.apiService.getFotaPackage(this.params);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback<>();
        resourceCallback.liveData.setValue(new Resource<>(Resource.Status2.LOADING, null, null, null, null));
        // Queuing a clone leaves the original Call unexecuted.
        fotaPackage.clone().enqueue(resourceCallback);
        LiveData observable = resourceCallback.liveData;
        ReflexOTAModel reflexOTAModel = this.model;
        boolean z = this.forceUpdate;
        // Type 0 selects the OTA branch, which casts the owner to ReflexOTAModel.
        observable.observeForever(new OtaResponseObserver(reflexOTAModel, z, 0));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance and runs its body at once, with nothing to suspend on.
        return ((UpdatedOtaDetailsFetcher) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance carries over params, model and forceUpdate.
        return (Continuation<Unit>) (Continuation) new UpdatedOtaDetailsFetcher(this.params, this.model, this.forceUpdate, (Continuation) continuation);
    }

    public UpdatedOtaDetailsFetcher(HashMap<String, String> params, ReflexOTAModel model, boolean forceUpdate, Continuation<? super UpdatedOtaDetailsFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.params = params;
        this.model = model;
        this.forceUpdate = forceUpdate;
    }
}
