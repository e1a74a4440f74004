/*
 * Coroutine body that uploads each MultiSport workout as its own request. For each workout it
 * builds a SaveServerMultiSportModel from the formatted date, a timestamp, the activity type name,
 * the totals, an average rate and the four detail maps. It then creates a new ResourceCall,
 * registers it in the view model's pendingResults, pairs the returned LiveData with a
 * LiveDataObserver in the saver's observerMap and observes that LiveData for good. An empty list
 * sends nothing, and the body never suspends.
 */
package app.sync2;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function2;
import api.request.MultiSport;
import kotlin.ResultKt;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;
import caldabex.reflex.api.model.SaveServerMultiSportModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;
import java.util.Objects;

/* compiled from: SaveDataToServer.kt */
@DebugMetadata(
        c = "caldabex.reflex.SaveDataToServer$saveMultiSport$2",
        f = "SaveDataToServer.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveMultiSportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<MultiSport> multiSports;
    public final SaveDataToServer saver;

    public SaveMultiSportJob(List<MultiSport> list, SaveDataToServer saveDataToServerVar, Continuation<? super SaveMultiSportJob> continuationVar) {
        super(2, (Continuation) continuationVar);
        this.multiSports = list;
        this.saver = saveDataToServerVar;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuationVar) {
        // Each run gets a new copy with the same list and saver.
        return (Continuation<Unit>) (Continuation) new SaveMultiSportJob(this.multiSports, this.saver, (Continuation) continuationVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveMultiSportJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure the job was resumed with.
        ResultKt.throwOnFailure(result);
        Iterable<MultiSport> sports = this.multiSports;
        SaveDataToServer saveDataToServerVar = this.saver;
        for (MultiSport multiSport : sports) {
            MultiActionViewModel stepsViewModel = saveDataToServerVar.multiActionViewModel;
            String dateString = CommonUtils.isoDateFormat().format(multiSport.date);
            // Distance divided by duration, or 0.0 when duration is zero or negative so there is
            // no division by zero; for example, distance 1500 over duration 600 gives 2.5.
            double rate = multiSport.duration <= 0 ? 0.0 : (((double) multiSport.distance) / multiSport.duration);
            SaveServerMultiSportModel sm = new SaveServerMultiSportModel(
                    dateString,
                    CommonUtils.toMillis(multiSport.date) / 1000,
                    multiSport.activityType.name(),
                    multiSport.duration,
                    multiSport.dataInterval,
                    multiSport.hrInterval,
                    multiSport.steps,
                    multiSport.calories,
                    multiSport.distance,
                    rate,
                    CollectionsKt.toList(multiSport.stepsDetails.values()),
                    CollectionsKt.toList(multiSport.caloriesDetails.values()),
                    CollectionsKt.toList(multiSport.distanceDetails.values()),
                    CollectionsKt.toList(multiSport.hrDetails.values())
            );
            Objects.requireNonNull(stepsViewModel);
            ResourceCall<Void> resourceCall = new ResourceCall<>();
            // Each workout gets its own call and LiveData, which are kept in the view model's
            // pendingResults.
            stepsViewModel.pendingResults.add(resourceCall);
            ApiClient apiClient = ApiClient.INSTANCE;
            LiveData la = resourceCall.fetch(ApiClient.endpoints.saveMultiSport(sm));
            LiveDataObserver lo = new LiveDataObserver(saveDataToServerVar, multiSport, 0);
            // Recording the pair lets the observer be found from its LiveData.
            saveDataToServerVar.observerMap.put(la, lo);
            // observeForever keeps the observer attached, with no lifecycle owner, until it is
            // removed.
            la.observeForever(lo);
        }
        return Unit.INSTANCE;
    }
}
