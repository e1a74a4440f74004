package app.reflex.ota;

import androidx.lifecycle.LiveData;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import an.p_2;
import kn.c0_2;
import qm.n_2;
import tm.d_2;
import vm.e_2;
import vm.h_2;

import caldabex.reflex.api.model.FOTAPackage;
import caldabex.reflex.dfu.ReflexOTAModel;

import java.util.HashMap;

/**
 * Coroutine body for ReflexOTAModel that requests the FOTA package. It hands the response to
 * OtaResponseObserver with type 0 and this model as owner.
 */
@e_2(c = "caldabex.reflex.dfu.ReflexOTAModel$getUpdatedOTADetailsFromServer$1", f = "ReflexOTAModel.kt", l = {}, m = "invokeSuspend")
public final class UpdatedOtaDetailsFetcher extends h_2 implements p_2 {

    public final boolean forceUpdate;

    public final ReflexOTAModel model;

    // Sent unchanged as the parameters of getFotaPackage.
    public final HashMap<String, String> params;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        ApiClient factory = ApiClient.INSTANCE;
        vo.b_2<FOTAPackage> fotaPackage = ApiClient.apiService.getFotaPackage(this.params);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback<>();
        // The LiveData starts in LOADING before the call is queued, and OtaResponseObserver
        // ignores that status.
        resourceCallback.liveData.m(new Resource<>(Resource.Status.LOADING, null, null, null, null));
        fotaPackage.I_2().k0(resourceCallback);
        LiveData observable = resourceCallback.liveData;
        ReflexOTAModel reflexOTAModel = this.model;
        boolean z = this.forceUpdate;
        // forceUpdate reaches the type 0 handling, where a forced non-priority update resets the
        // stored band OTA state first.
        observable.g(new OtaResponseObserver(reflexOTAModel, z, 0));
        return n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        return ((UpdatedOtaDetailsFetcher) n((c0_2) obj, (d_2) obj2)).q(n_2.a);
    }

    @Override
    public final d_2<n_2> n(Object obj, d_2<?> continuation) {
        // Each call builds a new instance carrying the same params, model and flag.
        return (d_2<n_2>) (d_2) new UpdatedOtaDetailsFetcher(this.params, this.model, this.forceUpdate, (d_2) continuation);
    }

    public UpdatedOtaDetailsFetcher(HashMap<String, String> params, ReflexOTAModel model, boolean forceUpdate, d_2<? super UpdatedOtaDetailsFetcher> continuation) {
        super(2, (d_2) continuation);
        this.params = params;
        this.model = model;
        this.forceUpdate = forceUpdate;
    }
}
