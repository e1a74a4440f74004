/*
 * Builds the server sleep upload from a list of sleep records and sends it in one call. Records
 * dated in the future or with no detail entries are skipped. Each remaining record becomes a
 * SaveServerSleepModel that carries the current sleep goal and has its details re-keyed from
 * milliseconds to seconds. The list goes through the view model's secondResult, and the resulting
 * LiveData is stored on the saver as heartRateLiveData and observed forever by its sleepObserver.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import caldabex.reflex.api.model.SaveServerSleepModel;
import caldabex.reflex.api.model.ServerSleepDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import api.request.Sleep;
import api.request.SleepDetails;

import app.util2.CommonUtils;
import app.dashboard.data.SecurePrefs;
import app.viewmodel.MultiActionViewModel;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer$saveSleep$2",
   f = "SaveDataToServer.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveSleepDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final SaveDataToServer saveDataToServer;
   // Records to upload; only invokeSuspend reads them, and create and invoke pass them unchanged
   // into new instances.
   public final List<Sleep> sleepRecords;

   public SaveSleepDataCoroutine(SaveDataToServer saveDataToServer, List<Sleep> sleepRecords, kotlin.coroutines.Continuation<? super SaveSleepDataCoroutine> completion) {
      super(2, (kotlin.coroutines.Continuation)completion);
      this.saveDataToServer = saveDataToServer;
      this.sleepRecords = sleepRecords;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SaveDataToServer saver = this.saveDataToServer;
      MultiActionViewModel viewModel = saver.multiActionViewModel;
      List<Sleep> records = this.sleepRecords;
      ArrayList<SaveServerSleepModel> models = new ArrayList<>();
      for (Sleep sleep : records) {
         // isFuture is checked before the details, and both tests must pass; a record that fails
         // either adds nothing.
         if (!CommonUtils.isFuture(sleep.date) && !sleep.details.isEmpty()) {
            String date = CommonUtils.isoDateFormat().format(sleep.date);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date, "y4_M2_d2.format(sleep.date)");
            int score = sleep.score;
            // The goal comes from the current user info for every record, not from the record
            // itself.
            int sleepGoal = SecurePrefs.INSTANCE.getUserInfo().getSleepGoal();
            int awake = sleep.awake;
            int light = sleep.light;
            int deep = sleep.deep;
            int rem = sleep.rem;
            int total = sleep.total;
            Map details = sleep.details;
            // detail keys are milliseconds; the server expects seconds
            TreeMap<Long, ServerSleepDetails> serverDetails = new TreeMap<>();
            for (Map.Entry entry : (Set<Map.Entry>)details.entrySet()) {
               // Integer division truncates: a key of 1,700,000,000,999 ms becomes 1,700,000,000
               // s. Keys within the same second collapse into one entry, the last put wins, and
               // the TreeMap keeps them in ascending order.
               Long seconds = ((Number)entry.getKey()).longValue() / 1000;
               int sleepStatus = ((SleepDetails)entry.getValue()).sleepStatus;
               int duration = ((SleepDetails)entry.getValue()).duration;
               serverDetails.put(seconds, new ServerSleepDetails(sleepStatus, duration));
            }

            models.add(new SaveServerSleepModel(date, score, sleepGoal, awake, light, deep, rem, total, serverDetails));
         }
      }

      Objects.requireNonNull(viewModel);
      ResourceCall<Void> res = viewModel.secondResult;
      ApiClient apiClient = ApiClient.INSTANCE;
      // Sent even when every record was skipped, as an empty list; the new LiveData replaces any
      // earlier heartRateLiveData.
      saver.heartRateLiveData = res.fetch(ApiClient.sessionApiService.saveSleep(models));
      SaveDataToServer owner = this.saveDataToServer;
      LiveData liveData = owner.heartRateLiveData;
      if (liveData != null) {
         liveData.observeForever(owner.sleepObserver);
      }

      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)new SaveSleepDataCoroutine(this.saveDataToServer, this.sleepRecords, (kotlin.coroutines.Continuation)completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the body at once and returns Unit, since invokeSuspend here never suspends.
      SaveSleepDataCoroutine coroutine = new SaveSleepDataCoroutine(this.saveDataToServer, this.sleepRecords, (kotlin.coroutines.Continuation)completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
