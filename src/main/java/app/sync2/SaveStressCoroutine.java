/*
 * Coroutine body that turns stress records into server models and starts the saveStress request.
 * Records without details are dropped. Each kept record becomes a model with its ISO date, its min
 * and max stress as strings, and a map from the owner's convertKeysToSeconds. The reply LiveData
 * is stored as stressLiveData and observed with the owner's loggerObserver.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import kotlin.ResultKt;
import app.datasave.ApiClient;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;
import api.request.Stress;
import caldabex.reflex.api.model.SaveStressModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer$saveStress$2",
   f = "SaveDataToServer.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveStressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final SaveDataToServer owner;
   public final List<Stress> records;

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveStressCoroutine(owner, records, (kotlin.coroutines.Continuation) continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume result before any work is done.
      ResultKt.throwOnFailure(result);
      SaveDataToServer server = owner;
      MultiActionViewModel jsonMapper = server.multiActionViewModel;
      ArrayList<SaveStressModel> models = new ArrayList<>();
      for (Stress stress : records) {
         // An empty details map drops the record; if every record is dropped, an empty list is
         // still sent.
         if (!stress.details.isEmpty()) {
            String date = CommonUtils.isoDateFormat().format(stress.date);
            String maxStress = String.valueOf(stress.maxStress);
            String minStress = String.valueOf(stress.minStress);
            TreeMap<Long, Integer> map = server.convertKeysToSeconds(stress.details);
            // The model takes min before max, the reverse of the order in which the two strings
            // are built.
            models.add(new SaveStressModel(date, minStress, maxStress, map));
         }
      }

      server.stressLiveData = jsonMapper.fourthResult.fetch(ApiClient.INSTANCE.sessionApiService.saveStress(models));
      SaveDataToServer target = owner;
      LiveData liveData = target.stressLiveData;
      if (liveData != null) {
         // observeForever keeps loggerObserver attached, regardless of any lifecycle, until it is
         // removed.
         liveData.observeForever(target.loggerObserver);
      }
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs a fresh copy directly with Unit, skipping create and the usual resume.
      SaveStressCoroutine coroutine = new SaveStressCoroutine(owner, records, (kotlin.coroutines.Continuation) continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public SaveStressCoroutine(SaveDataToServer owner, List<Stress> records, kotlin.coroutines.Continuation<? super SaveStressCoroutine> continuation) {
      super(2, (kotlin.coroutines.Continuation) continuation);
      this.owner = owner;
      this.records = records;
   }
}
