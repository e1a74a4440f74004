/*
 * Compares the alarm list read from the watch with the one saved in ReflexPreferences and asks the
 * DeviceSyncManager to reload its queue when they disagree. On success it resets the manager's two
 * request maps, sorts the saved alarms with EntryTimeComparator and writes them back, fills the
 * getMenstrualRequest map with the watch's alarms by id, then checks each saved alarm against it.
 * Non-success results change nothing.
 */
package app.sync;

import kotlin.collections.CollectionsKt;

import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.dashboard.data.ReflexPreferences;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

public final class ReflexEntryListCallback implements ResultListener<AlarmSet> {
   public final DeviceSyncManager manager;

   public ReflexEntryListCallback(DeviceSyncManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onResult(Result<AlarmSet> result) {
      if (!(result instanceof Result.Status2) && result instanceof Result.Success) {
         DeviceSyncManager manager = this.manager;
         AlarmSet deviceAlarms = (AlarmSet) ((Result.Success) result).result;
         // The old maps are emptied before being replaced, so any other holder of them also sees
         // them empty.
         manager.getMenstrualRequest().clear();
         manager.getMMenstrualRequest().clear();
         manager.setMenstrualRequest(new TreeMap<>());
         manager.setMMenstrualRequest(new TreeMap<>());
         TreeMap savedAlarms = new TreeMap<>();
         AlarmSet stored = ReflexPreferences.INSTANCE.getAlarmList();
         ArrayList<Alarm> storedList;
         // A missing saved list or a null inner list is treated as empty, which leaves savedAlarms
         // empty and forces a reload.
         if (stored == null || (storedList = stored.list) == null) {
            storedList = new ArrayList<>();
         }

         ArrayList<Alarm> sortedList = new ArrayList<>();
         for (Alarm alarm : (java.util.List<Alarm>) CollectionsKt.sortedWith(CollectionsKt.toList(storedList), new EntryTimeComparator<>())) {
            // Alarms sharing an alarmId collapse into one entry, the later one in sorted order
            // winning.
            savedAlarms.put(alarm.alarmId, alarm);
            sortedList.add(alarm);
         }

         ReflexPreferences.INSTANCE.setAlarmList(new AlarmSet(sortedList));

         for (Alarm alarm : deviceAlarms.list) {
            manager.getMenstrualRequest().put(alarm.alarmId, alarm);
         }

         // The queue is only rebuilt when a saved alarm is missing or differs from the device's copy.
         boolean changed = true;
         if (!savedAlarms.isEmpty()) {
            changed = false;
            for (Alarm saved : (Collection<Alarm>) savedAlarms.values()) {
               Alarm current = manager.getMenstrualRequest().get(saved.alarmId);
               if (current == null || saved.hour != current.hour || saved.minute != current.minute || manager.buildFlagMask(saved.alarmRepetitionDays) != manager.buildFlagMask(current.alarmRepetitionDays)) {
                  changed = true;
                  break;
               }
            }
         }

         if (changed) {
            manager.reloadQueue();
         }
      }
   }
}
