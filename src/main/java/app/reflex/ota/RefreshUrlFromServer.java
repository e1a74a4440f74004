package app.reflex.ota;

import androidx.lifecycle.LiveData;

import app.camera2.ScreenObserver;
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
 * Sends the same FOTA package request as UpdatedOtaDetailsFetcher. The response goes to
 * ScreenObserver instead, and no force flag is carried.
 */
@e_2(c = "caldabex.reflex.dfu.ReflexOTAModel$refreshURLFromServer$1", f = "ReflexOTAModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshUrlFromServer extends h_2 implements p_2 {

    public final ReflexOTAModel model;

    public final HashMap<String, String> params;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        ApiClient factory = ApiClient.INSTANCE;
        vo.b_2<FOTAPackage> fotaPackage = ApiClient.apiService.getFotaPackage(this.params);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback<>();
        // The LiveData starts in LOADING before the call is queued.
        resourceCallback.liveData.m(new Resource<>(Resource.Status.LOADING, null, null, null, null));
        fotaPackage.I_2().k0(resourceCallback);
        LiveData observable = resourceCallback.liveData;
        ReflexOTAModel reflexOTAModel = this.model;
        observable.g(new ScreenObserver(reflexOTAModel, 13));
        return n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        return ((RefreshUrlFromServer) n((c0_2) obj, (d_2) obj2)).q(n_2.a);
    }

    @Override
    public final d_2<n_2> n(Object obj, d_2<?> continuation) {
        // Each call builds a new instance carrying the same params and model.
        return (d_2<n_2>) (d_2) new RefreshUrlFromServer(this.params, this.model, (d_2) continuation);
    }

    public RefreshUrlFromServer(HashMap<String, String> params, ReflexOTAModel model, d_2<? super RefreshUrlFromServer> continuation) {
        super(2, (d_2) continuation);
        this.params = params;
        this.model = model;
    }
}
