/*
 * Copies a ServerSettingsModel into local storage: personal goals and favourite contacts go to
 * SecurePrefs, and the device and reminder settings go to ReflexPreferences. Most server
 * sub-objects are mapped field by field into matching local setting classes, and each alarm's
 * repeat byte is expanded into a list of weekdays. Optional sections missing from the model are
 * replaced by default settings, by null, or by an empty contact list.
 */
package caldabex.reflex.servermodel;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import kotlin.text.StringsKt;

import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.AutoSleepSetting;
import caldabex.reflex.AutoTemperatureSetting;
import caldabex.reflex.DNDSetting;
import caldabex.reflex.HighHeartRateSetting;
import caldabex.reflex.HydrationSetting;
import caldabex.reflex.NotificationSetting;
import caldabex.reflex.SedentarySetting;
import caldabex.reflex.UserPersonalInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.WeekDay;

import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;

import titan.commons.FavouriteContact;

import app.util2.CommonUtils;

public final class ServerSettingsModelKt {
   /**
    * Call this method to update preference data
    */
   @Keep
   public static final void saveToLocal(ServerSettingsModel model) {
      SecurePrefs userPrefs = SecurePrefs.INSTANCE;
      // Read-modify-write: only the three goals change, so the other fields of the stored user
      // info keep their values.
      UserPersonalInfo u = userPrefs.getUserInfo();
      u.setStepsGoal(model.getStepsGoal());
      u.setSleepGoal(model.getSleepGoal());
      u.setMultiSportGoal(model.getMultiSportGoal());
      userPrefs.setUserInfo(u);
      ReflexPreferences pref = ReflexPreferences.INSTANCE;
      boolean isLeftHand = model.getLeftHand();
      SharedPreferences prefs = ReflexPreferences.prefs;
      // Written straight to the shared preferences with apply, which updates memory at once and
      // saves to disk in the background; pref_anti_lost below is stored the same way.
      prefs.edit().putBoolean("pref_is_left_hand", isLeftHand).apply();
      pref.setLiftToView(model.getWristSense());
      pref.setAutoHrDetect(new AutoHeartRateSetting(model.getHeartrate().getEnable(), model.getHeartrate().getLimitAlert(), model.getHeartrate().getMin(), model.getHeartrate().getMax(), model.getHeartrate().getFrequency()));
      pref.setSedentaryReminder(new SedentarySetting(model.getSedentary().getEnable(), model.getSedentary().getInterval(), model.getSedentary().getRepeat(), model.getSedentary().getSh(), model.getSedentary().getSm(), model.getSedentary().getEh(), model.getSedentary().getEm()));
      pref.setAutoSleep(new AutoSleepSetting(model.getSleep().getEnable(), model.getSleep().getSh(), model.getSleep().getSm(), model.getSleep().getEh(), model.getSleep().getEm()));
      pref.setDnd(new DNDSetting(model.getDnd().getEnable(), model.getDnd().getSh(), model.getDnd().getSm(), model.getDnd().getEh(), model.getDnd().getEm()));
      // The blocked list is copied into a new ArrayList before it is handed to
      // NotificationSetting.
      pref.setNotificationSetting(new NotificationSetting(model.getNotification().getEnable(), model.getNotification().getCallAlert(), model.getNotification().getCalendar(), new ArrayList<>(model.getNotification().getBlocked())));
      prefs.edit().putBoolean("pref_anti_lost", model.getAntiLost()).apply();
      pref.setFindPhone(model.getFindPhone());
      List<ServerAlarmDetails> list = model.getAlarm();
      ArrayList<Alarm> alarms = new ArrayList<>();

      for (ServerAlarmDetails it : list) {
         ArrayList weekdays = new ArrayList();
         // Bits of the repeat byte, lowest first; positions 1 to 7 are Monday to Sunday
         String repeat = StringsKt.reversed(CommonUtils.toBinaryString((byte) it.getRepeat(), true)).toString();

         // Index 0 is never read, and charAt(7) needs the string to hold at least eight
         // characters.
         for (int index = 1; index < 8; index++) {
            if (String.valueOf(repeat.charAt(index)).equals("1")) {
               WeekDay day;
               switch (index) {
               case 1:
                  day = WeekDay.MONDAY;
                  break;
               case 2:
                  day = WeekDay.TUESDAY;
                  break;
               case 3:
                  day = WeekDay.WEDNESDAY;
                  break;
               case 4:
                  day = WeekDay.THURSDAY;
                  break;
               case 5:
                  day = WeekDay.FRIDAY;
                  break;
               case 6:
                  day = WeekDay.SATURDAY;
                  break;
               case 7:
                  day = WeekDay.SUNDAY;
                  break;
               default:
                  continue;
               }

               weekdays.add(day);
            }
         }

         // The sixth argument is true exactly when at least one weekday bit was set, so an alarm
         // with repeat 0 gets an empty weekday list and false.
         alarms.add(new Alarm(it.getAlarmId(), it.getHour(), it.getMin(), null, it.getEnable(), !weekdays.isEmpty(), weekdays, false, 0, null, 3976));
      }

      // The stored alarm list is replaced as a whole; an empty server list stores an empty set.
      pref.setAlarmList(new AlarmSet(alarms));
      pref = ReflexPreferences.INSTANCE;
      DrinkWater drinkWater = model.getDrinkWater();
      HydrationSetting hydrationSetting;
      // Missing drinkWater or temperature sections store default-constructed settings rather than
      // keeping the old ones, while a missing highHeartRate section below stores null.
      if (drinkWater != null) {
         hydrationSetting = new HydrationSetting(drinkWater.getEnable(), drinkWater.getInterval(), drinkWater.getSh(), drinkWater.getSm(), drinkWater.getEh(), drinkWater.getEm());
      } else {
         hydrationSetting = new HydrationSetting();
      }

      pref.setHydrationReminder(hydrationSetting);
      ServerAutoTemperature temperature = model.getTemperature();
      AutoTemperatureSetting temperatureSetting;
      if (temperature != null) {
         temperatureSetting = new AutoTemperatureSetting(temperature.getEnable(), temperature.getSh(), temperature.getSm(), temperature.getEh(), temperature.getEm(), temperature.getUnit(), temperature.getInterval());
      } else {
         temperatureSetting = new AutoTemperatureSetting();
      }

      pref.setAutoTempSettings(temperatureSetting);
      ServerHighHeartRate highHeartRate = model.getHighHeartRate();
      HighHeartRateSetting highHeartRateSetting;
      if (highHeartRate != null) {
         highHeartRateSetting = new HighHeartRateSetting(highHeartRate.getEnable(), highHeartRate.getBpm());
      } else {
         highHeartRateSetting = null;
      }

      pref.setHighHeartRateSettings(highHeartRateSetting);
      pref.setMyCycleOvulationReminder(model.getOvulationReminder());
      pref.setMyCyclePeriodReminder(model.getPeriodReminder());
      userPrefs = SecurePrefs.INSTANCE;
      Iterable favouriteContacts = model.getFavouriteContacts();
      ArrayList<FavouriteContact> contacts = new ArrayList<>();
      if (favouriteContacts != null) {
         int index = 0;

         for (Object item : favouriteContacts) {
            // Ids are zero-based while positions start at 1: the first contact gets id "0" and
            // position 1, the second gets id "1" and position 2.
            int position = index + 1;
            ServerFavouriteContacts contact = (ServerFavouriteContacts) item;
            contacts.add(new FavouriteContact(String.valueOf(index), contact.getName(), contact.getPhone(), "", true, position));
            index = position;
         }
      }

      // Runs even when the model has no contacts, so a null list from the server stores an empty
      // list.
      userPrefs.setFavouriteContacts(contacts);
   }
}
