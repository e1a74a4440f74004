/*
 * Uploads the recent watch faces in a coroutine: the body converts the WatchFaceEntity list with
 * AppHelpersKt.toRecentWatchFaces, sends it through ApiClient.service.saveRecentWatchFaces and
 * wraps the call in LiveData via voidCall of SaveDataToServer's watchfacesApi. That LiveData is
 * kept in SaveDataToServer.loggerLiveData and watched by SaveDataToServer.stressObserver.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import api.request.WatchFaceEntity;

import app.datasave.ApiClient;

import caldabex.reflex.api.model.WatchFaceRecentResponse;
import caldabex.reflex.api.router.WatchfacesApi;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "caldabex.reflex.SaveDataToServer$saveWatchFaces$2", f = "SaveDataToServer.kt", l = {}, m = "invokeSuspend")
public final class SaveWatchFacesAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<WatchFaceEntity> $watchFaces;
    public final SaveDataToServer this$0;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveWatchFacesAction(this.this$0, this.$watchFaces, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body at once on a fresh instance; since the body returns Unit without
        // suspending, the work is started before invoke returns.
        SaveWatchFacesAction action = new SaveWatchFacesAction(this.this$0, this.$watchFaces, (Continuation) continuation);
        action.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public SaveWatchFacesAction(SaveDataToServer saveDataToServer, List<WatchFaceEntity> list, Continuation<? super SaveWatchFacesAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = saveDataToServer;
        this.$watchFaces = list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the stored exception when resumed with a failed Result, before any upload starts.
        ResultKt.throwOnFailure(obj);
        SaveDataToServer saveDataToServer = this.this$0;
        WatchfacesApi watchfacesApi = saveDataToServer.watchfacesApi;
        List<WatchFaceRecentResponse> recentWatchFaces = AppHelpersKt.toRecentWatchFaces(this.$watchFaces);
        // Each run overwrites loggerLiveData, dropping the reference to the previous upload's
        // LiveData.
        saveDataToServer.loggerLiveData = watchfacesApi.voidCall.toLiveData(ApiClient.service.saveRecentWatchFaces(recentWatchFaces));
        LiveData liveData = this.this$0.loggerLiveData;
        if (liveData != null) {
            // Registered without a lifecycle owner, so stressObserver keeps receiving updates
            // until it is removed.
            liveData.observeForever(this.this$0.stressObserver);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
