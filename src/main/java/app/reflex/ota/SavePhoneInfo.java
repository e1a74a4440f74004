/*
 * Coroutine body that sends the phone's data, with the paired band's display name and MAC address,
 * to the device-info endpoint. The call's result stream goes to the PHONE_INFO_EVENT observer. The
 * request is queued without suspending, and the body returns Unit at once.
 */
package app.reflex.ota;

import kotlin.ResultKt;

import app.sync2.WearableDevice;

import app.datasave.ApiClient;
import app.datasave.ApiService;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.dashboard.data.ReflexPreferences;

import caldabex.reflex.api.model.PhoneInfo;
import caldabex.reflex.callbacks.ReflexEventObserver;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.dfu.ReflexOTAModel$savePhoneInfo$1$1", f = "ReflexOTAModel.kt", l = {}, m = "invokeSuspend")
public final class SavePhoneInfo extends SuspendLambda implements Function2<Object, Object, Object> {

    // Passed to PhoneInfo unchanged.
    public final String phoneData;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        ApiService instance = ApiClient.apiService;
        // Band name and MAC are null when no band is saved; the remaining slots are passed as
        // null.
        PhoneInfo phoneInfo = new PhoneInfo(null, null, this.phoneData, null, null, (reflexBand != null ? reflexBand.bandDisplayName : null), (reflexBand != null ? reflexBand.macAddress : null), 27, null);
        ReflexEventObserver reflexEventObserver = ReflexEventObserver.PHONE_INFO_EVENT;
        retrofit2.Call<Void> updateDeviceInfo = instance.updateDeviceInfo(phoneInfo);
        ResourceCall.ResourceCallback resourceCallback = new ResourceCall.ResourceCallback<>();
        // LOADING is posted first, so the observer attached below sees it before the server's
        // result.
        resourceCallback.liveData.setValue(new Resource<>(Resource.Status2.LOADING, null, null, null, null));
        // A clone is queued, leaving the Call returned by the service unexecuted.
        updateDeviceInfo.clone().enqueue(resourceCallback);
        // Registered without a lifecycle owner, so it stays attached after this coroutine
        // finishes.
        resourceCallback.liveData.observeForever(reflexEventObserver);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavePhoneInfo) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance keeps the same phoneData.
        return (Continuation<Unit>) (Continuation) new SavePhoneInfo(this.phoneData, (Continuation) continuation);
    }

    public SavePhoneInfo(String phoneData, Continuation<? super SavePhoneInfo> continuation) {
        super(2, (Continuation) continuation);
        this.phoneData = phoneData;
    }
}
