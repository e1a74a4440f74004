/*
 * Coroutine body that uploads the current cycle entry and watches the reply. If a WomenHealthInfo
 * is given, it formats the info's date, builds a period-tracking model from getPl, getCl and an
 * empty list, and sends the model through the repository's firstResult call. The returned LiveData
 * goes into the saver's currentCycleLiveData, which becomes null when there is no info. A new
 * LiveDataObserver is then stored as currentCycleObserver and attached to that LiveData for good,
 * if there is one. The body runs to the end without suspending.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;
import app.viewmodel.CycleRepository;
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import titan.commons.WomenHealthInfo;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Objects;

/* compiled from: SaveDataToServer.kt */
@DebugMetadata(
        c = "caldabex.reflex.SaveDataToServer$saveMyCycleCurrentCycle$1",
        f = "SaveDataToServer.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveCurrentCycleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WomenHealthInfo info;
    public final SaveDataToServer saver;

    public SaveCurrentCycleJob(SaveDataToServer saveDataToServerVar, WomenHealthInfo womenHealthInfo, Continuation<? super SaveCurrentCycleJob> continuationVar) {
        super(2, (Continuation) continuationVar);
        this.saver = saveDataToServerVar;
        this.info = womenHealthInfo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuationVar) {
        // Each run gets its own copy, bound to the same saver and info and to the given
        // completion.
        return (Continuation<Unit>) (Continuation) new SaveCurrentCycleJob(this.saver, this.info, (Continuation) continuationVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        return ((SaveCurrentCycleJob) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the job was resumed with one.
        ResultKt.throwOnFailure(result);
        LiveDataObserver liveDataObserver;
        SaveDataToServer saveDataToServerVar = this.saver;
        WomenHealthInfo womenHealthInfo = this.info;
        androidx.lifecycle.MutableLiveData cycleData = null;
        if (womenHealthInfo != null) {
            String dateString = CommonUtils.isoDateFormat().format(womenHealthInfo.getDate());
            Intrinsics.checkNotNullExpressionValue(dateString, "y4_M2_d2.format(it.date)");
            int i2 = womenHealthInfo.getPl();
            int i3 = womenHealthInfo.getCl();
            ArrayList arrayList = new ArrayList();
            SaveAndUpdatePeriodTrackingModel pm = new SaveAndUpdatePeriodTrackingModel(dateString, i2, i3, arrayList);
            CycleRepository healthViewModel = saveDataToServerVar.repository;
            Objects.requireNonNull(healthViewModel);
            ResourceCall<Void> firstApiCall = healthViewModel.firstResult;
            ApiClient apiClient = ApiClient.INSTANCE;
            cycleData = firstApiCall.fetch(ApiClient.endpoints.savePeriodTrack(pm));
        }
        // This field is written on every run, so a null info clears the LiveData left by an
        // earlier run.
        saveDataToServerVar.currentCycleLiveData = cycleData;
        this.saver.currentCycleObserver = new LiveDataObserver(this.saver, this.info, 1);
        LiveData h = this.saver.currentCycleLiveData;
        if (h != null) {
            liveDataObserver = (LiveDataObserver) this.saver.currentCycleObserver;
            // observeForever has no lifecycle owner, so the observer stays registered until
            // removeObserver is called for it.
            h.observeForever(liveDataObserver);
        }
        return Unit.INSTANCE;
    }
}
