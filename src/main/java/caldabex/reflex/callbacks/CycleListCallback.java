/*
 * Receives the loaded cycle days and, when there are any, finds the cycle covering today among the
 * period-start entries. It stores that cycle's start time and two lengths as the women's health
 * info, and its id as the current cycle id preference. An empty list changes nothing.
 */
package caldabex.reflex.callbacks;

import android.content.SharedPreferences;

import app.dashboard.data.SecurePrefs;
import app.fit.FitUtils;
import api.request.CycleDay;

import caldabex.reflex.activity.DashboardActivity;
import caldabex.reflex.viewmodel.MyCycleViewModel;

import java.util.List;

import kotlin.Pair;

import titan.commons.WomenHealthInfo;

public final class CycleListCallback implements MyCycleViewModel.LoadCallback {
   public final DashboardActivity activity;

   @Override
   public void onLoaded(List<CycleDay> list) {
      if (!list.isEmpty()) {
         CycleDay currDay = this.activity.getMyCycleViewModel().findCycleForDate(FitUtils.today(), this.activity.getMyCycleViewModel().filterPeriodStarts(list));
         SecurePrefs securePrefs = SecurePrefs.INSTANCE;
         Pair length = currDay.state.getLength();
         WomenHealthInfo info;
         if (length != null) {
            // The pair is swapped into the constructor, with second before first: Pair(5, 28)
            // gives WomenHealthInfo(time, 28, 5). A null length stores null info.
            info = new WomenHealthInfo(currDay.date.getTime(), ((Number)length.getSecond()).intValue(), ((Number)length.getFirst()).intValue());
         } else {
            info = null;
         }

         securePrefs.setWomenHealth(info);
         Integer id = currDay.id;
         String cycleId;
         // A null or zero id is written as null rather than as "0".
         if (id != null && id != 0) {
            cycleId = String.valueOf(currDay.id);
         } else {
            cycleId = null;
         }

         SharedPreferences.Editor editor = SecurePrefs.prefs.edit();
         editor.putString("pref_my_cycle_current_cycle_id", cycleId);
         editor.apply();
      }

   }

   public CycleListCallback(DashboardActivity activity) {
      this.activity = activity;
   }
}
