/*
 * Coroutine body that uploads a batch of heart-rate days in a single request. Each HeartRate with
 * non-empty details becomes a SaveServerHeartRateModel holding the ISO date, the rest value and
 * the details with keys converted by the saver. The whole list goes out through the multi-action
 * view model's thirdResult call, the returned LiveData is stored in the saver's stressLiveData,
 * and the saver's stepsObserver is attached to it for good. The body does not suspend.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import api.request.HeartRate;
import kotlin.ResultKt;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import caldabex.reflex.api.model.SaveServerHeartRateModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/* compiled from: SaveDataToServer.kt */
@DebugMetadata(
        c = "caldabex.reflex.SaveDataToServer$saveHR$2",
        f = "SaveDataToServer.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveHeartRateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<HeartRate> heartRates;
    public final SaveDataToServer saver;

    public SaveHeartRateJob(SaveDataToServer saveDataToServerVar, List<HeartRate> list, Continuation<? super SaveHeartRateJob> continuationVar) {
        super(2, (Continuation) continuationVar);
        this.saver = saveDataToServerVar;
        this.heartRates = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuationVar) {
        // Each run gets a new copy with the same saver and list.
        return (Continuation<Unit>) (Continuation) new SaveHeartRateJob(this.saver, this.heartRates, (Continuation) continuationVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveHeartRateJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure the job was resumed with, before any work starts.
        ResultKt.throwOnFailure(result);
        SaveDataToServer saveDataToServerVar = this.saver;
        MultiActionViewModel stepsViewModel = saveDataToServerVar.multiActionViewModel;
        List<HeartRate> list = this.heartRates;
        ArrayList heartRateList = new ArrayList();
        // A null list throws here.
        for (HeartRate hrVar : list) {
            // Days without details are skipped, and if every day is skipped an empty list is still
            // sent; null details throw.
            if (!hrVar.details.isEmpty()) {
                String dateString = CommonUtils.isoDateFormat().format(hrVar.date);
                Intrinsics.checkNotNullExpressionValue(dateString, "y4_M2_d2.format(hr.date)");
                int j = hrVar.rest;
                // For example, a day with rest 62 becomes one model holding its formatted date, 62
                // and its converted details.
                heartRateList.add(new SaveServerHeartRateModel(dateString, j, saver.convertKeysToSeconds(hrVar.details)));
            }
        }
        Objects.requireNonNull(stepsViewModel);
        ResourceCall<Void> thirdApiCall = stepsViewModel.thirdResult;
        ApiClient apiClient = ApiClient.INSTANCE;
        // The stressLiveData reference from any earlier request is replaced by the one for this
        // request.
        saveDataToServerVar.stressLiveData = thirdApiCall.fetch(ApiClient.endpoints.saveHeartRates(heartRateList));
        SaveDataToServer saveDataToServerVar2 = this.saver;
        LiveData liveData = saveDataToServerVar2.stressLiveData;
        if (liveData != null) {
            // observeForever keeps stepsObserver registered, with no lifecycle owner, until it is
            // removed.
            liveData.observeForever(saveDataToServerVar2.stepsObserver);
        }
        return Unit.INSTANCE;
    }
}
