/*
 * Finishes a save after the band has accepted it. invokeSuspend turns the updated list into a full
 * alarm set, blanks descriptions for zero-indexed devices, stores it in ReflexPreferences and
 * replaces the dialog's alarms. It then builds per-alarm details with a day bitmask and hands them
 * to AccessRequestHandler. Last, it clears the selection, redraws the list, shows a toast for the
 * action and ends the loading state. invoke and create each build a fresh task with the same
 * dialog, list and action.
 */
package app.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import kotlin.coroutines.Continuation;
import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.DeviceModel;
import app.core.model.WeekDay;
import app.dashboard.data.ReflexPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;

import caldabex.reflex.AlarmDetails;

import java.util.ArrayList;
import java.util.Iterator;

@DebugMetadata(
   c = "caldabex.reflex.alert.AlarmAlert$updateDataToBand$2$3$1$onResult$1",
   f = "AlarmAlert.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AlarmSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AlarmDialog dialog;
   // List with the change already applied, as built by saveAlarm.
   public final ArrayList<AlarmModel> alarmList;
   // 0 for add, or the dialog's ACTION_UPDATE or ACTION_DELETE; it picks the toast.
   public final int action;

   @Override
   public final Object invokeSuspend(Object value) {
      // Ids come from resolveAlarmId by position, and isDelete is false for every entry.
      AlarmSet requestAll = this.dialog.toAlarmRequestAll(this.alarmList);
      DeviceModel.Companion companion = DeviceModel.Companion;
      WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
      if (companion.isZeroIndexedDevice(band != null ? band.productCode : null)) {
         // These devices get ids from 0 and no descriptions
         ArrayList<Alarm> list = new ArrayList<>();
         Iterator<Alarm> iterator = requestAll.list.iterator();
         int index = 0;

         while (iterator.hasNext()) {
            Alarm alarm = iterator.next();
            // Each alarm keeps the id of its slot on the band, which a delete leaves as it was.
            list.add(new Alarm(alarm.alarmId, alarm.hour, alarm.minute, "", alarm.enableAlarm, alarm.repeatAlarmWeekly, alarm.alarmRepetitionDays, alarm.isDelete, alarm.snoozeDuration, alarm.alarmType, 3072));
            index++;
         }

         // Swapping in the rebuilt set means both the stored copy and the local list below use the
         // blanked records.
         requestAll = new AlarmSet(list);
      }

      // Stored first, so devices that load from ReflexPreferences see this set the next time the
      // dialog opens.
      ReflexPreferences.INSTANCE.setAlarmList(requestAll);
      this.dialog.alarms.clear();
      // Passes through toLocalAlarms, so row ids are again taken by position or kept, according to
      // the device type.
      this.dialog.alarms.addAll(this.dialog.toLocalAlarms(requestAll.list));
      ArrayList details = new ArrayList<>();
      int index = 1;

      for (Alarm alarm : requestAll.list) {
         boolean repeat = alarm.repeatAlarmWeekly;
         ArrayList<WeekDay> repetitionDays = alarm.alarmRepetitionDays;
         // Bit string: repeat flag first, then one bit per day from Monday
         String bits;
         if (repeat) {
            bits = "1";
         } else {
            bits = "0";
         }

         for (WeekDay day : WeekDay.Companion.weekDaysStartingFrom(WeekDay.MONDAY)) {
            StringBuilder builder;
            int digit;
            if (repetitionDays.contains(day)) {
               builder = new StringBuilder(bits);
               // 49 and 48 are the characters '1' and '0'.
               digit = 49;
            } else {
               builder = new StringBuilder(bits);
               digit = 48;
            }

            bits = builder.append((char) digit).toString();
         }

         // Example: with repeat on and only Monday and Friday set, in Monday-first order the
         // string is "1" followed by "1000100", so "11000100", which as a binary number is 196.
         int daysMask = (int) CommonUtils.parseBinary(StringsKt.trim((CharSequence) bits).toString());
         // index counts from 1 in list order, the same numbering toAlarmRequestAll uses.
         int alarmId = this.dialog.resolveAlarmId(index, alarm.alarmId);
         details.add(new AlarmDetails(alarmId, alarm.enableAlarm, daysMask, alarm.hour, alarm.minute));
         index++;
      }

      Context context = this.dialog.context;
      JsonObject payload = new JsonObject();
      // The details list is serialised to a JSON string and stored under the "alarm" key of the
      // payload given to AccessRequestHandler.
      payload.addProperty("alarm", new Gson().toJson(details));
      new AccessRequestHandler(context, payload).requestDndAccess();
      // The selection and days are cleared before refreshList, which then shows the list or, when
      // the last alarm was deleted, the new-alarm editor.
      this.dialog.selectedAlarm = null;
      this.dialog.days.clear();
      this.dialog.refreshList();
      int savedAction = this.action;
      int message = R.string.alarm_saved_successfully;
      Context toastContext;
      // Add and update share the saved message, delete has its own, and any other action shows no
      // toast.
      if (savedAction == 0) {
         toastContext = this.dialog.context;
         ToastAndListUtils.showToast(toastContext, message, toastContext, 1);
      } else {
         AlarmDialog current = this.dialog;
         if (savedAction == current.ACTION_UPDATE) {
            toastContext = current.context;
            ToastAndListUtils.showToast(toastContext, message, toastContext, 1);
         } else if (savedAction == current.ACTION_DELETE) {
            toastContext = current.context;
            message = R.string.alarm_deleted_successfully;
            ToastAndListUtils.showToast(toastContext, message, toastContext, 1);
         }
      }

      // Restores the buttons and hides the overlay that saveAlarm turned on.
      this.dialog.enableButtons();
      this.dialog.setLoading(false);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Builds a task for the given continuation and runs its body at once on the calling thread,
      // returning Unit; the scope argument is not used.
      AlarmSaveTask task = new AlarmSaveTask(this.dialog, this.alarmList, this.action, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   public AlarmSaveTask(AlarmDialog dialog, ArrayList<AlarmModel> alarmList, int action, Continuation<? super AlarmSaveTask> continuation) {
      super(2, (Continuation) continuation);
      this.dialog = dialog;
      this.alarmList = alarmList;
      this.action = action;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // Copies the captured dialog, list and action into a new task for the given continuation;
      // value is ignored.
      return (Continuation<Unit>) (Continuation) new AlarmSaveTask(this.dialog, this.alarmList, this.action, (Continuation) continuation);
   }
}
