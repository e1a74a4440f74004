/*
 * Schedules a one-time background job for MyCycleWorkScheduler from a ScheduleJob. The job's
 * fields are copied into WorkManager input data. The request waits for charging, an unmetered
 * network and the job's delay, and is enqueued as unique work named by the job id. WorkManager is
 * obtained lazily through WorkManagerProvider when schedule first needs it.
 */
package app.media;

import android.content.Context;

import androidx.work.Data;

import app.model2.ScheduleJob;

import caldabex.reflex.background.MyCycleWorkScheduler;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import androidx.work.impl.model.WorkSpec;

public final class WorkJobScheduler {
    /**
     * Created on the first getValue, so constructing the scheduler does not touch WorkManager.
     */
    public final Lazy workManager;


    public WorkJobScheduler(Context appContext1) {
        Intrinsics.checkNotNullParameter(appContext1, "context");
        this.workManager = kotlin.LazyKt.lazy(new WorkManagerProvider(appContext1));
    }


    public final void schedule(ScheduleJob scheduleJob) {
        Intrinsics.checkNotNullParameter(scheduleJob, "scheduleJob");
        Constraints.Builder _constraints = new Constraints.Builder();
        _constraints.setRequiresCharging(true);
        _constraints.setRequiredNetworkType(NetworkType.UNMETERED);

        Constraints constraints = _constraints.build();
        Map paramMap = (Map)(new HashMap());

        paramMap.put("id", scheduleJob.id);
        paramMap.put("title", scheduleJob.title);
        paramMap.put("message", scheduleJob.message);
        paramMap.put("scheduleInMilliseconds", scheduleJob.scheduleInMilliseconds);
        paramMap.put("repeatAfter", scheduleJob.repeatAfter);
        // Jobs scheduled by this method always carry isStart set to true.
        paramMap.put("isStart", true);

        androidx.work.Data _data1 = new androidx.work.Data(paramMap);
        androidx.work.Data.toByteArrayInternal(_data1);
        Data _data = _data1;

        WorkRequest.Builder o_request = new OneTimeWorkRequest.Builder(MyCycleWorkScheduler.class);
        WorkSpec _workSpec = o_request.getWorkSpec$work_runtime_release();
        _workSpec.constraints = constraints;
        _workSpec.input = _data;
        long initialDelay = scheduleJob.scheduleInMilliseconds;
        // Converting milliseconds to milliseconds leaves the value unchanged. A job with
        // scheduleInMilliseconds 60000 runs no earlier than 60 s after it is enqueued.
        _workSpec.initialDelay = TimeUnit.MILLISECONDS.toMillis(initialDelay);

        long now = System.currentTimeMillis();
        // Rejects any delay that is not strictly less than Long.MAX_VALUE minus now, because now
        // plus that delay would overflow a long. Negative delays pass this check.
        if (Long.MAX_VALUE - now <= o_request.getWorkSpec$work_runtime_release().initialDelay) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        } else {
            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) o_request.build();

            WorkManager wm = (WorkManager)this.workManager.getValue();
            String id = scheduleJob.id;
            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
            // With REPLACE, scheduling again with the same id cancels the pending request for that
            // id and enqueues the new one.
            wm.enqueueUniqueWork(id, existingWorkPolicy, Collections.singletonList(workRequest));
        }
    }
}
