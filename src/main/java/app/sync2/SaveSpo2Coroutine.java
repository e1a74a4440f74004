/*
 * Coroutine body that turns a list of SpO2 records into server models and starts the saveSpo2
 * request. Records with no details are dropped, and each kept record gets an ISO date string and a
 * sorted, second-keyed map. The resulting LiveData is stored on the owner as spo2LiveData and
 * observed with the owner's spo2Observer.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import kotlin.ResultKt;
import app.datasave.ApiClient;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;
import api.request.Spo2;
import caldabex.reflex.api.model.SaveServerSpo2Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer$saveSpo2$2",
   f = "SaveDataToServer.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveSpo2Coroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final SaveDataToServer owner;
   public final List<Spo2> records;

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveSpo2Coroutine(owner, records, (kotlin.coroutines.Continuation) continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any record is read.
      ResultKt.throwOnFailure(result);
      SaveDataToServer server = owner;
      MultiActionViewModel jsonMapper = server.multiActionViewModel;
      ArrayList<SaveServerSpo2Model> models = new ArrayList<>();
      for (Spo2 spo2 : records) {
         // Records with an empty details map are skipped; if all of them are, an empty list is
         // still sent.
         if (!spo2.details.isEmpty()) {
            String date = CommonUtils.isoDateFormat().format(spo2.date);
            Map details = spo2.details;
            TreeMap map = new TreeMap<>();
            // keys are converted from milliseconds to seconds
            for (Map.Entry entry : (Set<Map.Entry>) details.entrySet()) {
               // Integer division truncates, so 90500 becomes 90. Two keys in the same second
               // collide, and the later entry in iteration order wins. Keys must be Numbers, or
               // the cast throws.
               map.put(((Number) entry.getKey()).longValue() / 1000, entry.getValue());
            }
            models.add(new SaveServerSpo2Model(date, map));
         }
      }

      server.spo2LiveData = jsonMapper.sixthResult.fetch(ApiClient.INSTANCE.sessionApiService.saveSpo2(models));
      SaveDataToServer target = owner;
      LiveData liveData = target.spo2LiveData;
      if (liveData != null) {
         // observeForever is not tied to any lifecycle, so the observer stays attached until
         // something removes it.
         liveData.observeForever(target.spo2Observer);
      }
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      SaveSpo2Coroutine coroutine = new SaveSpo2Coroutine(owner, records, (kotlin.coroutines.Continuation) continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // invoke runs a fresh copy directly with Unit instead of going through create and resume.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public SaveSpo2Coroutine(SaveDataToServer owner, List<Spo2> records, kotlin.coroutines.Continuation<? super SaveSpo2Coroutine> continuation) {
      super(2, (kotlin.coroutines.Continuation) continuation);
      this.owner = owner;
      this.records = records;
   }
}
