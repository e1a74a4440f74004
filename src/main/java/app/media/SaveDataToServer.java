/*
 * A coroutine body with the SuspendLambda shape. create() builds a new instance with the same
 * params, device info and checker, and invoke() creates one and runs invokeSuspend. invokeSuspend
 * never suspends: it enqueues the Retrofit request and returns Unit at once. The outcome reaches
 * the checker later, through the Callback. Each reply reads checker.resultCallback at that moment,
 * so nothing is posted once the checker has no callback.
 */
package app.media;

import java.util.HashMap;
import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.chart.ChartStyler;
import app.datasave.ApiClient;
import app.logging.Logger2;
import app.reflex.ota.OtaDeviceInfo;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.api.model.FOTAPackage;
import caldabex.reflex.callbacks.TextUtils2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OtaVersionChecker's server step: asks the server for the firmware package of the band (params
 * carry the band's version) and tells the checker's resultCallback whether the server offers
 * another version, whether that update has priority, and whether the band's battery reaches the
 * OTA config's minimum. A failed request or an error reply posts false with no payload.
 */
public final class SaveDataToServer extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Sent unchanged as the request's parameters.
     */
    public final HashMap<String, String> params;
    /**
     * Its firmVersion decides whether the server's package is new, and its battery is compared
     * with the OTA minimum.
     */
    public final OtaDeviceInfo deviceInfo;
    public final OtaVersionChecker checker;

    public SaveDataToServer(HashMap<String, String> params, OtaDeviceInfo deviceInfo, OtaVersionChecker checker, Continuation<? super SaveDataToServer> continuation) {
        // The arity 2 given to the superclass matches the Function2 contract of scope plus
        // continuation.
        super(2, (Continuation) continuation);
        this.params = params;
        this.deviceInfo = deviceInfo;
        this.checker = checker;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveDataToServer(this.params, this.deviceInfo, this.checker, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke runs a new instance made by create(), never this one.
        return ((SaveDataToServer) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChartStyler.throwIfFailure(result);
        // enqueue() does not block. The reply comes back later in onResponse or onFailure, on
        // Retrofit's callback executor.
        ApiClient.INSTANCE.sessionApiService.getFotaPackage(this.params).enqueue(new Callback<FOTAPackage>() {
            @Override
            public void onResponse(Call<FOTAPackage> call, Response<FOTAPackage> response) {
                // Read when the reply arrives rather than when the request is sent.
                ResultListener<OtaServerStatus> listener = SaveDataToServer.this.checker.resultCallback;
                if (listener == null) {
                    return;
                }
                // Any non-2xx reply is treated like a failure: false with no payload.
                if (!response.isSuccessful()) {
                    TextUtils2.postResult(false, null, listener);
                    return;
                }
                FOTAPackage fotaPackage = response.body();
                Logger2.d("ReflexOTAHelper: FOTA package from server- " + fotaPackage);
                // No package, or the version the band already runs, means no update.
                boolean isUpdateAvailable = fotaPackage != null && !Objects.equals(fotaPackage.getVersion(), SaveDataToServer.this.deviceInfo.firmVersion);
                // Example: the server offers 2.1 with priority and the band runs 2.0, so both
                // values are true. If the server offers 2.0, both are false whatever the priority
                // says.
                boolean hasPriority = isUpdateAvailable && fotaPackage.getPriority();
                // Throws NullPointerException with this message if the manager instance is null
                // when the reply arrives.
                int minBattery = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getOtaConfig().getMinBatteryPercentage();
                // The minimum is inclusive. Example: with a minimum of 30, a battery of 30 counts
                // as enough and 29 does not.
                listener.onResult(new Result.Success<>(new OtaServerStatus(isUpdateAvailable, hasPriority, SaveDataToServer.this.deviceInfo.battery >= minBattery)));
            }

            @Override
            public void onFailure(Call<FOTAPackage> call, Throwable t) {
                // A transport failure is logged, then posted the same way as an error reply.
                Logger2.d("ReflexOTAHelper: FOTA package request failed- " + t);
                ResultListener<OtaServerStatus> listener = SaveDataToServer.this.checker.resultCallback;
                if (listener != null) {
                    TextUtils2.postResult(false, null, listener);
                }
            }
        });
        // Returns before the request finishes; the callback delivers the result later.
        return Unit.INSTANCE;
    }
}
