package app.sync2;

import androidx.lifecycle.LiveData;

import caldabex.reflex.api.model.ServerClickStreamModel;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.logging.AnalyticsEvent;
import app.viewmodel.SingleActionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The body has no suspension points, so q runs to completion in one call.
 */
@vm.e_2(c = "caldabex.reflex.SaveDataToServer$saveClickStream$2", f = "SaveDataToServer.kt", l = {}, m = "invokeSuspend")
public final class ClickStreamSyncJob extends vm.h_2 implements an.p_2 {

    public final SaveDataToServer owner;

    public final List<AnalyticsEvent> clickStreams;

    public ClickStreamSyncJob(SaveDataToServer args, List<AnalyticsEvent> analyticsEvents, tm.d_2<? super ClickStreamSyncJob> continuation) {
        super(2, (tm.d_2) continuation);
        this.owner = args;
        this.clickStreams = analyticsEvents;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new ClickStreamSyncJob(this.owner, this.clickStreams, (tm.d_2) continuation);
    }

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        SaveDataToServer args = this.owner;
        SingleActionViewModel singleActionViewModel = args.resultHelper;

        List<AnalyticsEvent> list = this.clickStreams;
        ArrayList outList = new ArrayList();
        // One model per event, in list order. An empty list still sends a request.
        for (AnalyticsEvent analyticsEvent : list) {
            // Timestamps are sent in seconds.
            long timeStamp = analyticsEvent.timeStamp.getTime() / 1000;
            outList.add(new ServerClickStreamModel(analyticsEvent.event, timeStamp, analyticsEvent.duration));
        }

        // Throws NullPointerException if resultHelper is null, after the list is built but before
        // the request.
        Objects.requireNonNull(singleActionViewModel);
        ResourceCall resourceCall = singleActionViewModel.actionResult;
        ApiClient apiClient = ApiClient.INSTANCE;
        // The result is stored in cycleLiveData.
        args.cycleLiveData = resourceCall.fetch(ApiClient.endpoints.saveClickStream(outList));

        SaveDataToServer args2 = this.owner;
        LiveData liveData = args2.cycleLiveData;
        // bpObserver is attached only when fetch returned a LiveData.
        if (liveData != null) {
            liveData.g(args2.bpObserver);
        }

        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        kn.c0_2 scope = (kn.c0_2) obj;
        tm.d_2 continuation = (tm.d_2) obj2;
        // Builds a fresh job and runs it directly, so the work is finished before Unit is
        // returned.
        ClickStreamSyncJob job = new ClickStreamSyncJob(owner, clickStreams, continuation);
        qm.n_2 unit = qm.n_2.a;
        job.q(unit);
        return unit;
    }
}
