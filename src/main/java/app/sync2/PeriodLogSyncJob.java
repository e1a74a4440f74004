/*
 * Runs as a suspend lambda that converts daily cycle logs into server models and starts their
 * upload. invokeSuspend builds one SavePeriodLogsModel for each CycleDay and sends the list
 * through the owner's CycleRepository. It stores the returned LiveData as womenHealthLiveData and
 * attaches a new LiveDataObserver that also holds the original list. create and invoke make fresh
 * jobs with the same owner and list.
 */
package app.sync2;

import kotlin.ResultKt;

import androidx.lifecycle.LiveData;

import caldabex.reflex.api.model.SavePeriodLogsModel;

import api.request.CycleDay;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;
import app.viewmodel.CycleRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.SaveDataToServer$saveWomenHealthLogs$1", f = "SaveDataToServer.kt", l = {}, m = "invokeSuspend")
public final class PeriodLogSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SaveDataToServer owner;
    public final List<CycleDay> periodLogs;

    public PeriodLogSyncJob(SaveDataToServer args, List<CycleDay> periodLogsList, kotlin.coroutines.Continuation<? super PeriodLogSyncJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.owner = args;
        this.periodLogs = periodLogsList;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PeriodLogSyncJob(this.owner, this.periodLogs, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        // Rethrows a failed input result before anything else runs.
        ResultKt.throwOnFailure(obj);
        SaveDataToServer args = owner;
        // Read before any null check; the repository itself is only checked once the list has been
        // built.
        CycleRepository cycleRepository = args.repository;
        Objects.requireNonNull(args);

        // The loop casts periodLogs to ArrayList, so the list given to the constructor must be an
        // ArrayList or a ClassCastException is thrown.
        arrayList = new ArrayList();

        /* add from periodLogs; NONE values and empty sign lists are sent as null */
        for (Object periodLog : (ArrayList) this.periodLogs) {
            CycleDay cycleDay = (CycleDay) periodLog;
            // A day with a null log yields a model holding only the formatted date, with every
            // other field null; medication is passed through with no NONE check, and a null sign
            // list stays null.
            arrayList.add(new SavePeriodLogsModel(
                    CommonUtils.isoDateFormat().format(cycleDay.date),
                    cycleDay.log != null && cycleDay.log.getFlow() != FlowIntensity.NONE ? cycleDay.log.getFlow() : null,
                    (ArrayList) (cycleDay.log == null || (cycleDay.log.getSigns() != null && cycleDay.log.getSigns().isEmpty()) ? null : cycleDay.log.getSigns()),
                    (cycleDay.log != null ? cycleDay.log.getMood() : null) == MoodType.NONE || cycleDay.log == null ? null : cycleDay.log.getMood(),
                    (cycleDay.log != null ? cycleDay.log.getSex() : null) == ProtectionStatus.NONE || cycleDay.log == null ? null : cycleDay.log.getSex(),
                    (cycleDay.log != null ? cycleDay.log.getDischarge() : null) == DischargeType.NONE || cycleDay.log == null ? null : cycleDay.log.getDischarge(),
                    cycleDay.log != null ? cycleDay.log.getMedication() : null
            ));
        }

        ArrayList arrayList2 = arrayList;
        Objects.requireNonNull(cycleRepository);
        ResourceCall resourceCall = cycleRepository.fetchCall;
        ApiClient apiClient = ApiClient.INSTANCE;
        // The new LiveData replaces any earlier value of womenHealthLiveData.
        args.womenHealthLiveData = resourceCall.fetch(ApiClient.endpoints.savePeriodLogs(arrayList2));
        SaveDataToServer args2 = owner;
        // The observer receives the same day list and the constant 2. It is stored on the owner,
        // replacing any previous one, even when the LiveData below is null and the observer is
        // never registered.
        LiveDataObserver periodLogsObserver = new LiveDataObserver(args2, this.periodLogs, 2);
        args2.womenHealthObserver = periodLogsObserver;
        LiveData liveData = args2.womenHealthLiveData;
        if (liveData != null) {
            liveData.observeForever(periodLogsObserver);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        PeriodLogSyncJob job = new PeriodLogSyncJob(owner, periodLogs, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Runs the body immediately with Unit as its input; obj is ignored.
        job.invokeSuspend(unit);
        return unit;
    }
}
