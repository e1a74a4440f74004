/*
 * Coroutine body that gathers every wearable setting into one ServerSettingsModel and uploads it.
 * Each setting is read from ReflexPreferences, with a fixed default when it is absent, and copied
 * field by field into its server counterpart; alarms become repeat-day masks and favourite
 * contacts become name and number pairs. The model is turned into a Gson tree, members whose
 * feature the paired band does not list in its options are removed, and the JSON is sent through
 * the view model's fifthResult. The resulting LiveData is stored on the SaveDataToServer instance
 * as workoutLiveData and observed forever by its bpObserver.
 */
package app.sync2;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.AutoSleepSetting;
import caldabex.reflex.AutoTemperatureSetting;
import caldabex.reflex.DNDSetting;
import caldabex.reflex.HighHeartRateSetting;
import caldabex.reflex.HydrationSetting;
import caldabex.reflex.NotificationSetting;
import caldabex.reflex.SedentarySetting;
import caldabex.reflex.TemperatureUnitSystem;
import caldabex.reflex.UserPersonalInfo;
import caldabex.reflex.servermodel.DrinkWater;
import caldabex.reflex.servermodel.ServerAlarmDetails;
import caldabex.reflex.servermodel.ServerAutoHeartRate;
import caldabex.reflex.servermodel.ServerAutoSleep;
import caldabex.reflex.servermodel.ServerAutoTemperature;
import caldabex.reflex.servermodel.ServerDND;
import caldabex.reflex.servermodel.ServerFavouriteContacts;
import caldabex.reflex.servermodel.ServerHighHeartRate;
import caldabex.reflex.servermodel.ServerInactivity;
import caldabex.reflex.servermodel.ServerNotifications;
import caldabex.reflex.servermodel.ServerSettingsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import titan.commons.FavouriteContact;

import app.util2.CommonUtils;

import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.WeekDay;

import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;

import app.bluetooth.comm.BluetoothCommManager;

import app.datasave.ApiClient;
import app.datasave.ResourceCall;

import app.viewmodel.MultiActionViewModel;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "caldabex.reflex.SaveDataToServer$saveSettings$1",
   f = "SaveDataToServer.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveSettingsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // The saver whose multiActionViewModel sends the request and whose workoutLiveData field
   // receives the result.
   public final SaveDataToServer saveDataToServer;

   // The arity 2 passed to super matches the two-argument invoke below.
   public SaveSettingsContinuation(SaveDataToServer saveDataToServer, kotlin.coroutines.Continuation<? super SaveSettingsContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.saveDataToServer = saveDataToServer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // Rethrows if the coroutine was resumed with a failure, so none of the reads below run on
         // a failed start.
         ResultKt.throwOnFailure(result);
         SaveDataToServer saver = this.saveDataToServer;
         // Read first, but a null view model is only detected after all the settings have been
         // built.
         MultiActionViewModel viewModel = saver.multiActionViewModel;
         SecurePrefs securePrefs = SecurePrefs.INSTANCE;
         // Read once for the three goals below; the high heart rate fallback fetches the user info
         // again on its own.
         UserPersonalInfo userInfo = securePrefs.getUserInfo();
         ReflexPreferences prefs = ReflexPreferences.INSTANCE;
         AutoHeartRateSetting autoHeartRateSetting = prefs.getAutoHrDetect();
         if (autoHeartRateSetting == null) {
            // Each null preference gets a fixed default that is only sent to the server; this
            // method never writes the defaults back to preferences.
            autoHeartRateSetting = new AutoHeartRateSetting(true, true, 30, 180, 5);
         }

         AutoTemperatureSetting autoTemperatureSetting = prefs.getAutoTempSettings();
         if (autoTemperatureSetting == null) {
            TemperatureUnitSystem unitSystem = TemperatureUnitSystem.CELSIUS;
            autoTemperatureSetting = new AutoTemperatureSetting(false, 0, 0, 0, 0, unitSystem, 60);
         }

         SedentarySetting sedentarySetting = prefs.getSedentaryReminder();
         if (sedentarySetting == null) {
            sedentarySetting = new SedentarySetting(false, 30, 127, 9, 0, 18, 0);
         }

         HydrationSetting hydrationSetting = prefs.getHydrationReminder();
         if (hydrationSetting == null) {
            hydrationSetting = new HydrationSetting(false, 60, 9, 0, 18, 0);
         }

         HighHeartRateSetting highHeartRateSetting = prefs.getHighHeartRateSettings();
         if (highHeartRateSetting == null) {
            // Parsing with a ParsePosition returns null instead of throwing when the text is not a
            // valid date, and a null date selects the age of 30 below.
            Date dateOfBirth = CommonUtils.isoDateFormat().parse(securePrefs.getUserInfo().getDateOfBirth(), new java.text.ParsePosition(0));
            int age = dateOfBirth != null ? AppHelpersKt.calculateAge(dateOfBirth.getTime()) : 30;
            // The threshold is 85% of 220 minus age, truncated: age 30 gives 220 - 30 = 190, then
            // 0.85 * 190 = 161.5, sent as 161.
            highHeartRateSetting = new HighHeartRateSetting(false, (int)(0.85F * (float)(220 - age)));
         }

         AutoSleepSetting autoSleepSetting = prefs.getAutoSleep();
         if (autoSleepSetting == null) {
            autoSleepSetting = new AutoSleepSetting(false, 22, 0, 6, 0);
         }

         DNDSetting dndSetting = prefs.getDnd();
         if (dndSetting == null) {
            dndSetting = new DNDSetting(false, 9, 0, 18, 0);
         }

         NotificationSetting settings = prefs.getNotificationSetting();
         if (settings == null) {
            ArrayList<String> blocked = new ArrayList<>();
            // An empty, mutable blocked list, so the copy made further down always has a list to
            // copy.
            settings = new NotificationSetting(false, false, false, blocked);
         }

         ArrayList<ServerAlarmDetails> list = new ArrayList<>();
         AlarmSet alarmSet = prefs.getAlarmList();
         // A missing alarm set or list leaves the alarm list empty rather than failing the upload.
         if (alarmSet != null) {
            // The list is used as a raw Iterable and each element is cast to Alarm, so a non-Alarm
            // element would fail with a ClassCastException.
            Iterable alarmList = alarmSet.list;
            if (alarmList != null) {
               for (Alarm alarm : (Iterable<Alarm>)alarmList) {
                  int alarmId = alarm.alarmId;
                  boolean enableAlarm = alarm.enableAlarm;
                  Iterator<WeekDay> days = alarm.alarmRepetitionDays.iterator();
                  // each repeat day sets its own bit: Sunday is bit 0, Saturday bit 6
                  int repeatMask = 0;
                  while (days.hasNext()) {
                     WeekDay day = days.next();
                     int dayIndex;
                     switch (day) {
                        case SUNDAY:
                           dayIndex = 0;
                           break;
                        case MONDAY:
                           dayIndex = 1;
                           break;
                        case TUESDAY:
                           dayIndex = 2;
                           break;
                        case WEDNESDAY:
                           dayIndex = 3;
                           break;
                        case THURSDAY:
                           dayIndex = 4;
                           break;
                        case FRIDAY:
                           dayIndex = 5;
                           break;
                        case SATURDAY:
                           dayIndex = 6;
                           break;
                        default:
                           throw new kotlin.NoWhenBranchMatchedException();
                     }

                     // Bits are summed rather than ORed, which gives the same result only while
                     // each day appears once; Monday plus Wednesday add powerOfTwo(1) and
                     // powerOfTwo(3).
                     repeatMask += CommonUtils.powerOfTwo(dayIndex);
                  }

                  int hour = alarm.hour;
                  int minute = alarm.minute;
                  list.add(new ServerAlarmDetails(alarmId, enableAlarm, repeatMask, hour, minute));
               }
            }
         }

         // Narrowed to int by a cast, so any part an int cannot hold is dropped.
         int stepsGoal = (int)userInfo.getStepsGoal();
         int sleepGoal = userInfo.getSleepGoal();
         int multiSportGoal = userInfo.getMultiSportGoal();
         ReflexPreferences preferences = ReflexPreferences.INSTANCE;
         boolean leftHand = preferences.isLeftHand();
         boolean liftToView = preferences.isLiftToView();
         boolean enable = autoHeartRateSetting.getEnable();
         boolean limitAlert = autoHeartRateSetting.getLimitAlert();
         int min = autoHeartRateSetting.getMin();
         int max = autoHeartRateSetting.getMax();
         int frequency = autoHeartRateSetting.getFrequency();
         // ServerAutoHeartRate takes max before min, the reverse of the read order above; the
         // argument positions must follow its constructor.
         ServerAutoHeartRate autoHeartRate = new ServerAutoHeartRate(enable, limitAlert, max, min, frequency);
         boolean enable1 = sedentarySetting.getEnable();
         int interval = sedentarySetting.getInterval();
         int repeat = sedentarySetting.getRepeat();
         int sh = sedentarySetting.getSh();
         int sm = sedentarySetting.getSm();
         int eh = sedentarySetting.getEh();
         int em = sedentarySetting.getEm();
         // repeat goes before interval here, again following the server constructor rather than
         // the read order.
         ServerInactivity inactivity = new ServerInactivity(enable1, repeat, interval, sh, sm, eh, em);
         boolean enable2 = autoSleepSetting.getEnable();
         int sh1 = autoSleepSetting.getSh();
         int sm1 = autoSleepSetting.getSm();
         int eh1 = autoSleepSetting.getEh();
         int em1 = autoSleepSetting.getEm();
         ServerAutoSleep autoSleep = new ServerAutoSleep(enable2, sh1, sm1, eh1, em1);
         boolean enable3 = dndSetting.getEnable();
         int sh2 = dndSetting.getSh();
         int sm2 = dndSetting.getSm();
         int eh2 = dndSetting.getEh();
         int em2 = dndSetting.getEm();
         ServerDND dnd = new ServerDND(enable3, sh2, sm2, eh2, em2);
         boolean notificationsEnabled = settings.getEnable();
         boolean calendar = settings.getCalendar();
         boolean callAlert = settings.getCallAlert();
         ArrayList<String> blocked = settings.getBlocked();
         // Copied into a new list so the server model does not hold the preference object's own
         // list.
         ArrayList<String> blockedCopy = new ArrayList<>(blocked);
         // callAlert comes before calendar in this constructor.
         ServerNotifications serverNotifications = new ServerNotifications(notificationsEnabled, callAlert, calendar, blockedCopy);
         boolean primaryOption = preferences.isAntiLost();
         boolean monitoring = preferences.isFindPhone();
         boolean enable4 = autoTemperatureSetting.getEnable();
         int sh3 = autoTemperatureSetting.getSh();
         int sm3 = autoTemperatureSetting.getSm();
         int eh3 = autoTemperatureSetting.getEh();
         int em3 = autoTemperatureSetting.getEm();
         TemperatureUnitSystem unit = autoTemperatureSetting.getUnit();
         int interval1 = autoTemperatureSetting.getInterval();
         // The unit moves to the second position for the server model.
         ServerAutoTemperature autoTemperature = new ServerAutoTemperature(enable4, unit, sh3, sm3, eh3, em3, interval1);
         boolean enable5 = hydrationSetting.getEnable();
         int interval2 = hydrationSetting.getInterval();
         int sh4 = hydrationSetting.getSh();
         int sm4 = hydrationSetting.getSm();
         int eh4 = hydrationSetting.getEh();
         int em4 = hydrationSetting.getEm();
         DrinkWater drinkWater = new DrinkWater(enable5, interval2, sh4, sm4, eh4, em4);
         boolean enable6 = highHeartRateSetting.getEnable();
         int bpm = highHeartRateSetting.getBpm();
         ServerHighHeartRate highHeartRate = new ServerHighHeartRate(enable6, bpm);
         boolean feature = preferences.isMyCycleOvulationReminder();
         boolean extraFeature = preferences.isMyCyclePeriodReminder();
         Iterable contacts = SecurePrefs.INSTANCE.getFavouriteContacts();
         ArrayList<ServerFavouriteContacts> favContacts = new ArrayList<>();
         int index = 0;
         // Contacts are read fresh from SecurePrefs; an empty collection sends an empty list.
         for (Object item : contacts) {
            int nextIndex = index + 1;
            // index overflow
            if (index < 0) {
               // The index only turns negative after wrapping past Integer.MAX_VALUE contacts, and
               // in that case the loop stops with an exception instead of continuing.
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            FavouriteContact contact = (FavouriteContact)item;
            String name = contact.getName();
            String number = contact.getNumber();
            favContacts.add(new ServerFavouriteContacts(name, number));
            index = nextIndex;
         }

         // The arguments are positional and must match ServerSettingsModel's constructor order
         // exactly; the two 10s and the two falses are fixed values that no preference sets.
         ServerSettingsModel serverSettingsModel = new ServerSettingsModel(primaryOption, autoSleep, inactivity, sleepGoal, stepsGoal, multiSportGoal, dnd, leftHand, liftToView, 10, 10, false, false, serverNotifications, autoHeartRate, monitoring, autoTemperature, list, drinkWater, highHeartRate, feature, extraFeature, favContacts);
         // Gson turns the model into a tree so that members can be removed by their serialized
         // names before sending.
         com.google.gson.JsonElement jsonObject = (new Gson()).toJsonTree(serverSettingsModel);
         BluetoothCommManager manager = BluetoothCommManager.instance;
         // Throws a NullPointerException with this message when no communication manager exists,
         // which ends the coroutine before any upload.
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         // Each option check re-reads the singleton. If a removed member name does not match the
         // serialized name, the remove does nothing and that field is sent anyway.
         if (!manager.getSettings().getMyBand().getOptions().contains("autoTemp")) {
            jsonObject.getAsJsonObject().remove("temperature");
         }

         manager = BluetoothCommManager.instance;
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         if (!manager.getSettings().getMyBand().getOptions().contains("hydration")) {
            jsonObject.getAsJsonObject().remove("drinkWater");
         }

         manager = BluetoothCommManager.instance;
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         if (!manager.getSettings().getMyBand().getOptions().contains("highHeartRate")) {
            jsonObject.getAsJsonObject().remove("highHeartRate");
         }

         manager = BluetoothCommManager.instance;
         Objects.requireNonNull(manager, "Communication manager is not initialized.");
         if (!manager.getSettings().getMyBand().getOptions().contains("favouriteContacts")) {
            jsonObject.getAsJsonObject().remove("favouriteContacts");
         }

         com.google.gson.JsonObject json = jsonObject.getAsJsonObject();
         // Fails with a NullPointerException before the request is built if the saver has no view
         // model.
         Objects.requireNonNull(viewModel);
         ResourceCall<Void> res = viewModel.fifthResult;
         ApiClient apiClient = ApiClient.INSTANCE;
         // fetch turns the service call into LiveData, and storing it on the saver replaces any
         // earlier value of workoutLiveData.
         saver.workoutLiveData = res.fetch(ApiClient.sessionApiService.saveSettings(json));
         SaveDataToServer owner = this.saveDataToServer;
         LiveData liveData = owner.workoutLiveData;
         if (liveData != null) {
            // observeForever is not tied to a lifecycle, so bpObserver stays registered until
            // removeObserver is called on this LiveData.
            liveData.observeForever(owner.bpObserver);
         }

         return kotlin.Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Passes any throwable on unchanged, including the failure rethrown by throwOnFailure.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // Makes a fresh instance bound to the same saver; the value argument is not used.
      return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)new SaveSettingsContinuation(this.saveDataToServer, (kotlin.coroutines.Continuation)completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the body directly on a new instance. invokeSuspend here returns Unit or throws and
      // never suspends, so Unit can be returned at once.
      SaveSettingsContinuation continuation = new SaveSettingsContinuation(this.saveDataToServer, (kotlin.coroutines.Continuation)completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable escapes as it is and the
      // declared return value is never produced.
      throw (T)thrown;
   }
}
