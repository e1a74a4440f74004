/*
 * Coroutine body that turns daily step records into server models and starts the saveSteps
 * request. For each record with a positive slot length, it buckets every detail entry that has
 * steps into a slot of the day, keeps the record's totals, target and slot length, and adds one
 * model. Records without a positive slot length are logged and left out. The reply LiveData is
 * stored as stepsLiveData on the owner and observed with doneObserver.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import kotlin.ResultKt;
import app.datasave.ApiClient;
import app.logging.Logger2;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;
import api.request.Steps;
import api.request.StepsDetails;
import caldabex.reflex.api.model.SaveServerStepsModel;
import caldabex.reflex.api.model.ServerStepsDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer$saveSteps$2",
   f = "SaveDataToServer.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveStepsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final SaveDataToServer owner;
   public final List<Steps> records;

   public SaveStepsCoroutine(SaveDataToServer owner, List<Steps> records, kotlin.coroutines.Continuation<? super SaveStepsCoroutine> continuation) {
      super(2, (kotlin.coroutines.Continuation) continuation);
      this.owner = owner;
      this.records = records;
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveStepsCoroutine(this.owner, this.records, (kotlin.coroutines.Continuation) continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SaveDataToServer server = owner;
      MultiActionViewModel jsonMapper = server.multiActionViewModel;
      ArrayList<SaveServerStepsModel> models = new ArrayList<>();
      for (Steps steps : records) {
         TreeMap<Long, ServerStepsDetails> map = new TreeMap<>();
         // A slot length of 0 or less goes to the log branch; a zero length would otherwise divide
         // by zero in the slot math below.
         if (steps.slotTime > 0) {
            // With empty details the record is still sent, with an empty slot map.
            if (!steps.details.isEmpty()) {
               for (Map.Entry<Long, StepsDetails> entry : steps.details.entrySet()) {
                  // Entries with zero steps are left out of the map but the record totals, copied
                  // as given, are unaffected.
                  if (entry.getValue().stepsInSlot > 0L) {
                     long time = ((Number) entry.getKey()).longValue();
                     Calendar calendar = CommonUtils.newEnglishCalendar();
                     calendar.setTimeInMillis(time);
                     // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE; this line gives the
                     // hour's share of the minutes since midnight.
                     int hourMinutes = calendar.get(11) * 60;
                     // slot index: minute of the day divided by the slot length
                     Long slot = (long) ((calendar.get(12) + hourMinutes) / steps.slotTime);
                     long stepsInSlot = entry.getValue().stepsInSlot;
                     long caloriesInSlot = entry.getValue().caloriesInSlot;
                     long distanceInSlot = entry.getValue().distanceInSlot;
                     long activeTimeInSlot = entry.getValue().activeTimeInSlot;
                     // Entries falling in the same slot overwrite each other; the last one in the
                     // details iteration order wins.
                     map.put(slot, new ServerStepsDetails(stepsInSlot, caloriesInSlot, distanceInSlot, activeTimeInSlot));
                  }
               }
            }
            String date = CommonUtils.isoDateFormat().format(steps.date);
            long totalSteps = steps.totalSteps;
            long totalCalories = steps.totalCalories;
            long totalDistance = steps.totalDistance;
            long totalActiveTime = steps.totalActiveTime;
            long target = steps.target;
            int slotTime = steps.slotTime;
            models.add(new SaveServerStepsModel(date, totalSteps, totalCalories, totalDistance, totalActiveTime, target, "", slotTime, map));
         } else {
            Logger2.log("Steps slot time is 0", null, 6);
         }
      }

      // The LiveData from fetch replaces any earlier stepsLiveData on the owner.
      server.stepsLiveData = jsonMapper.firstResult.fetch(ApiClient.INSTANCE.sessionApiService.saveSteps(models));
      SaveDataToServer target = owner;
      LiveData liveData = target.stepsLiveData;
      if (liveData != null) {
         liveData.observeForever(target.doneObserver);
      }
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs a fresh copy at once with Unit and returns Unit, bypassing create.
      SaveStepsCoroutine coroutine = new SaveStepsCoroutine(owner, records, (kotlin.coroutines.Continuation) continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
