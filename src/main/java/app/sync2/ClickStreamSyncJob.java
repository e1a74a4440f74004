/*
 * Runs as a suspend lambda that converts analytics events into server click-stream models and
 * starts their upload. invokeSuspend maps each event in list order and sends the list through the
 * owner's SingleActionViewModel. It keeps the returned LiveData on the owner as cycleLiveData and
 * registers bpObserver on it. create and invoke make fresh jobs that share the same owner and
 * event list.
 */
package app.sync2;

import kotlin.ResultKt;

import androidx.lifecycle.LiveData;

import caldabex.reflex.api.model.ServerClickStreamModel;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.logging.AnalyticsEvent;
import app.viewmodel.SingleActionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.SaveDataToServer$saveClickStream$2", f = "SaveDataToServer.kt", l = {}, m = "invokeSuspend")
public final class ClickStreamSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SaveDataToServer owner;

    public final List<AnalyticsEvent> clickStreams;

    public ClickStreamSyncJob(SaveDataToServer args, List<AnalyticsEvent> analyticsEvents, kotlin.coroutines.Continuation<? super ClickStreamSyncJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.owner = args;
        this.clickStreams = analyticsEvents;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClickStreamSyncJob(this.owner, this.clickStreams, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any event is read.
        ResultKt.throwOnFailure(obj);
        SaveDataToServer args = this.owner;
        SingleActionViewModel singleActionViewModel = args.currentSaveBP;

        List<AnalyticsEvent> list = this.clickStreams;
        ArrayList outList = new ArrayList();
        // An empty event list still reaches the server, as an empty list.
        for (AnalyticsEvent analyticsEvent : list) {
            // Timestamps are sent in seconds.
            long timeStamp = analyticsEvent.timeStamp.getTime() / 1000;
            // Integer division drops the remainder, so 1999 ms becomes 1 s; each event's duration
            // is sent unchanged.
            outList.add(new ServerClickStreamModel(analyticsEvent.event, timeStamp, analyticsEvent.duration));
        }

        // Throws NullPointerException when currentSaveBP is null, after the list is built but
        // before any request.
        Objects.requireNonNull(singleActionViewModel);
        ResourceCall resourceCall = singleActionViewModel.actionResult;
        ApiClient apiClient = ApiClient.INSTANCE;
        args.cycleLiveData = resourceCall.fetch(ApiClient.endpoints.saveClickStream(outList));

        SaveDataToServer args2 = this.owner;
        LiveData liveData = args2.cycleLiveData;
        if (liveData != null) {
            // Registered without a lifecycle owner, so the observer stays attached until it is
            // removed elsewhere.
            liveData.observeForever(args2.bpObserver);
        }

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        ClickStreamSyncJob job = new ClickStreamSyncJob(owner, clickStreams, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Runs the body at once with Unit; obj is not used.
        job.invokeSuspend(unit);
        return unit;
    }
}
