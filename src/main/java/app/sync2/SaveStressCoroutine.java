package app.sync2;

import androidx.lifecycle.LiveData;

import app.chart.ChartStyler;
import app.datasave.ApiClient;
import app.util2.CommonUtils;
import app.viewmodel.MultiActionViewModel;
import api.request.Stress;
import caldabex.reflex.api.model.SaveStressModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@vm.e_2(
   c = "caldabex.reflex.SaveDataToServer$saveStress$2",
   f = "SaveDataToServer.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveStressCoroutine extends vm.h_2 implements an.p_2 {
   public final SaveDataToServer owner;
   public final List<Stress> records;

   @Override
   public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> continuation) {
      return (tm.d_2<qm.n_2>) (tm.d_2) new SaveStressCoroutine(owner, records, (tm.d_2) continuation);
   }

   @Override
   public final Object q(Object result) {
      ChartStyler.throwIfFailure(result);
      SaveDataToServer server = owner;
      MultiActionViewModel jsonMapper = server.jsonMapper;
      ArrayList<SaveStressModel> models = new ArrayList<>();
      for (Stress stress : records) {
         // Records with empty details are dropped. The request is still sent when none remain.
         if (!stress.details.isEmpty()) {
            String date = CommonUtils.isoDateFormat().format(stress.date);
            String maxStress = String.valueOf(stress.maxStress);
            String minStress = String.valueOf(stress.minStress);
            TreeMap<Long, Integer> map = server.convertKeysToSeconds(stress.details);
            // SaveStressModel takes min before max. Swapping these arguments would swap the values
            // sent to the server.
            models.add(new SaveStressModel(date, minStress, maxStress, map));
         }
      }

      // Every run replaces stressLiveData. loggerObserver is attached only when fetch returns
      // non-null.
      server.stressLiveData = jsonMapper.fourthResult.fetch(ApiClient.INSTANCE.sessionApiService.saveStress(models));
      SaveDataToServer target = owner;
      LiveData liveData = target.stressLiveData;
      if (liveData != null) {
         liveData.g(target.loggerObserver);
      }
      return qm.n_2.a;
   }

   @Override
   public final Object t(Object scope, Object continuation) {
      SaveStressCoroutine coroutine = new SaveStressCoroutine(owner, records, (tm.d_2) continuation);
      qm.n_2 unit = qm.n_2.a;
      coroutine.q(unit);
      return unit;
   }

   public SaveStressCoroutine(SaveDataToServer owner, List<Stress> records, tm.d_2<? super SaveStressCoroutine> continuation) {
      super(2, (tm.d_2) continuation);
      this.owner = owner;
      this.records = records;
   }
}
