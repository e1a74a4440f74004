/*
 * Runs as a Kotlin suspend lambda that turns local blood pressure records into server models and
 * starts their upload. invokeSuspend builds one SaveServerBloodPressureModel for each record that
 * has readings and sends the list through the owner's MultiActionViewModel. It then stores the
 * resulting LiveData on the owner and attaches the owner's saveObserver to it. create and invoke
 * each build a fresh job that holds the same owner and the same list reference.
 */
package app.sync2;

import kotlin.ResultKt;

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

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.SaveDataToServer$saveBloodPressure$2", f = "SaveDataToServer.kt", l = {}, m = "invokeSuspend")
public final class BloodPressureSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SaveDataToServer owner;
    public final List<BloodPressureRecord> bloodPressures;

    public BloodPressureSyncJob(SaveDataToServer args, List<BloodPressureRecord> bpList, kotlin.coroutines.Continuation<? super BloodPressureSyncJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.owner = args;
        this.bloodPressures = bpList;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new BloodPressureSyncJob(this.owner, this.bloodPressures, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failed result, so a failure from the caller never turns into
        // an upload.
        ResultKt.throwOnFailure(obj);
        SaveDataToServer args = owner;
        MultiActionViewModel multiActionViewModel = args.multiActionViewModel;
        List<BloodPressureRecord> bloodPressures = this.bloodPressures;
        ArrayList arrayList = new ArrayList();
        for (BloodPressureRecord bpRecord : bloodPressures) {
            // A record with no readings produces no model at all, while a record whose readings
            // all fail the check below still sends an empty map.
            if (!bpRecord.details.isEmpty()) {
                String dateString = CommonUtils.isoDateFormat().format(bpRecord.date);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateString, "y4_M2_d2.format(bp.date)");
                Map readings = bpRecord.details;
                // The TreeMap orders readings by ascending seconds; two readings within the same
                // second, such as 5000 and 5900 ms, share key 5, and the one iterated later
                // replaces the earlier.
                TreeMap validEntries = new TreeMap();
                for (Object readingMap : readings.entrySet()) {
                    Map.Entry readingEntry = (Map.Entry) readingMap;
                    DailyEntry reading = (DailyEntry) readingEntry.getValue();
                    // Only readings with both values set are sent; keys are milliseconds, sent as seconds.
                    if (reading.sbp > 0 && reading.dbp > 0) {
                        validEntries.put((long) (((Number) readingEntry.getKey()).longValue() / 1000), new ServerBpDetails(reading.sbp, reading.dbp, 0));
                    }
                }
                arrayList.add(new SaveServerBloodPressureModel(dateString, validEntries));
            }
        }
        ArrayList arrayList2 = arrayList;
        // Throws NullPointerException if the owner has no view model, after the list is built but
        // before any request is made.
        Objects.requireNonNull(multiActionViewModel);
        ResourceCall resourceCall = multiActionViewModel.eighthResult;
        ApiClient apiClient = ApiClient.INSTANCE;
        // The LiveData from this fetch replaces whatever spo2LiveData held before.
        args.spo2LiveData = resourceCall.fetch(ApiClient.endpoints.saveBloodPressure(arrayList2));
        SaveDataToServer args2 = owner;
        LiveData liveData = args2.spo2LiveData;
        if (liveData != null) {
            // observeForever has no lifecycle owner, so saveObserver stays registered until
            // something removes it.
            liveData.observeForever(args2.saveObserver);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        BloodPressureSyncJob job = new BloodPressureSyncJob(owner, bloodPressures, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Runs the new job's body directly with Unit as its input; the first argument is ignored.
        job.invokeSuspend(unit);
        return unit;
    }
}
