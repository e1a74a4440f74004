package app.reflex.ota;

import app.sync2.WearableDevice;

import app.datasave.ApiClient;
import app.datasave.ApiService;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.dashboard.data.ReflexPreferences;

import caldabex.reflex.api.model.PhoneInfo;
import caldabex.reflex.callbacks.ReflexEventObserver;

import an.p_2;
import kn.c0_2;
import qm.n_2;
import tm.d_2;
import vm.e_2;
import vm.h_2;

/**
 * Coroutine body that sends phoneData with the stored band's display name and MAC address to
 * updateDeviceInfo. The result goes to ReflexEventObserver.PHONE_INFO_EVENT.
 */
@e_2(c = "caldabex.reflex.dfu.ReflexOTAModel$savePhoneInfo$1$1", f = "ReflexOTAModel.kt", l = {}, m = "invokeSuspend")
public final class SavePhoneInfo extends h_2 implements p_2 {

    public final String phoneData;

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        ApiService instance = ApiClient.apiService;
        // Band name and MAC are null when no band is stored. phoneData is passed as the third
        // argument.
        PhoneInfo phoneInfo = new PhoneInfo(null, null, this.phoneData, null, null, (reflexBand != null ? reflexBand.bandDisplayName : null), (reflexBand != null ? reflexBand.macAddress : null), 27, null);
        ReflexEventObserver reflexEventObserver = ReflexEventObserver.PHONE_INFO_EVENT;
        vo.b_2<Void> updateDeviceInfo = instance.updateDeviceInfo(phoneInfo);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback<>();
        resourceCallback.liveData.m(new Resource<>(Resource.Status.LOADING, null, null, null, null));
        updateDeviceInfo.I_2().k0(resourceCallback);
        resourceCallback.liveData.g(reflexEventObserver);
        return n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        return ((SavePhoneInfo) n((c0_2) obj, (d_2) obj2)).q(n_2.a);
    }

    @Override
    public final d_2<n_2> n(Object obj, d_2<?> continuation) {
        // Each call builds a new instance carrying the same phoneData.
        return (d_2<n_2>) (d_2) new SavePhoneInfo(this.phoneData, (d_2) continuation);
    }

    public SavePhoneInfo(String phoneData, d_2<? super SavePhoneInfo> continuation) {
        super(2, (d_2) continuation);
        this.phoneData = phoneData;
    }
}
