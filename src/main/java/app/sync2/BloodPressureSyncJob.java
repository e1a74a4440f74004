package app.sync2;

import androidx.lifecycle.LiveData;

import caldabex.reflex.api.model.SaveServerBloodPressureModel;
import caldabex.reflex.api.model.ServerBpDetails;

import api.request.BloodPressureRecord;
import api.request.DailyEntry;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The body has no suspension points, so q runs to completion in one call.
 */
@vm.e_2(c = "caldabex.reflex.SaveDataToServer$saveBloodPressure$2", f = "SaveDataToServer.kt", l = {}, m = "invokeSuspend")
public final class BloodPressureSyncJob extends vm.h_2 implements an.p_2 {

    public final SaveDataToServer owner;
    public final List<BloodPressureRecord> bloodPressures;

    public BloodPressureSyncJob(SaveDataToServer args, List<BloodPressureRecord> bpList, tm.d_2<? super BloodPressureSyncJob> continuation) {
        super(2, (tm.d_2) continuation);
        this.owner = args;
        this.bloodPressures = bpList;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object obj, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new BloodPressureSyncJob(this.owner, this.bloodPressures, (tm.d_2) continuation);
    }

    @Override
    public final Object q(Object obj) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(obj);
        SaveDataToServer args = owner;
        MultiActionViewModel multiActionViewModel = args.jsonMapper;
        List<BloodPressureRecord> bloodPressures = this.bloodPressures;
        ArrayList arrayList = new ArrayList();
        for (BloodPressureRecord bpRecord : bloodPressures) {
            // A record with no readings produces no entry for its date.
            if (!bpRecord.readings.isEmpty()) {
                String dateString = CommonUtils.isoDateFormat().format(bpRecord.date);
                a0.l_2.e(dateString, "y4_M2_d2.format(bp.date)");
                Map readings = bpRecord.readings;
                // Sorted by seconds. Two readings in the same second collapse into one, and the
                // later one wins.
                TreeMap validEntries = new TreeMap();
                for (Object readingMap : readings.entrySet()) {
                    Map.Entry readingEntry = (Map.Entry) readingMap;
                    DailyEntry reading = (DailyEntry) readingEntry.getValue();
                    // Only readings with both values set are sent; keys are milliseconds, sent as seconds.
                    if (reading.systolic > 0 && reading.diastolic > 0) {
                        // Division truncates, so a key of 90500 ms becomes 90.
                        validEntries.put((long) (((Number) readingEntry.getKey()).longValue() / 1000), new ServerBpDetails(reading.systolic, reading.diastolic, 0, 4, null));
                    }
                }
                // A date whose readings all fail the check is still sent, with an empty map.
                arrayList.add(new SaveServerBloodPressureModel(dateString, validEntries));
            }
        }
        ArrayList arrayList2 = arrayList;
        // Throws NullPointerException before any request if jsonMapper is null.
        Objects.requireNonNull(multiActionViewModel);
        ResourceCall resourceCall = multiActionViewModel.eighthResult;
        ApiClient apiClient = ApiClient.INSTANCE;
        // The request is sent even when the list is empty. Its result is stored in spo2LiveData.
        args.spo2LiveData = resourceCall.fetch(ApiClient.endpoints.saveBloodPressure(arrayList2));
        SaveDataToServer args2 = owner;
        LiveData liveData = args2.spo2LiveData;
        // saveObserver is attached only when fetch returned a LiveData.
        if (liveData != null) {
            liveData.g(args2.saveObserver);
        }
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object obj, Object obj2) {
        kn.c0_2 scope = (kn.c0_2) obj;
        tm.d_2 continuation = (tm.d_2) obj2;
        BloodPressureSyncJob job = new BloodPressureSyncJob(owner, bloodPressures, continuation);
        qm.n_2 unit = qm.n_2.a;
        // Builds a fresh job and runs it directly, so the work is finished before Unit is
        // returned.
        job.q(unit);
        return unit;
    }
}
