package app.dashboard.data;

import android.content.SharedPreferences;

import app.core.model.AlarmSet;
import app.media.MusicPlayerInfo;
import app.sync2.AlertState;
import app.sync2.DndAccessState;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;

import prefs.PrefsStore;

import com.google.gson.Gson;

import caldabex.reflex.Article;
import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.AutoSleepSetting;
import caldabex.reflex.AutoTemperatureSetting;
import caldabex.reflex.DNDSetting;
import caldabex.reflex.HighHeartRateSetting;
import caldabex.reflex.HydrationSetting;
import caldabex.reflex.NotificationSetting;
import caldabex.reflex.Reflex;
import caldabex.reflex.ReflexOTAData;
import caldabex.reflex.SedentarySetting;
import caldabex.reflex.WatchfaceInstalled;
import caldabex.reflex.api.model.LeaderBoardResponse;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import titan.commons.FavouriteContactsConfig;

/**
 * Single process-wide accessor for the "reflex" preferences file. Every getter reads the file on
 * each call, and every setter writes through apply(). apply() updates memory at once, so a read
 * right after a write sees the new value.
 */
public final class ReflexPreferences {
    public static final ReflexPreferences INSTANCE = new ReflexPreferences();
    /**
     * The file is opened when this class is first loaded, so Reflex.companion.getInstance() must
     * already return a usable context by then. Mode 0 is Context.MODE_PRIVATE.
     */
    public static final SharedPreferences prefs = Reflex.companion.getInstance().getSharedPreferences("reflex", 0);

    /**
     * Gson returns null for an absent key, and the getter then returns a new empty map. The map is
     * not stored until it is passed to setPendingTopicsToUnsubscribe.
     */
    public final LinkedHashMap<String, Boolean> getPendingTopicsToUnsubscribe() {
        // The token supplies the full generic type, so Gson builds a LinkedHashMap of String to
        // Boolean rather than a raw map.
        LinkedHashMap map = (LinkedHashMap) new Gson().fromJson(prefs.getString("pref_pending_topics_to_unsubscribe", null), new PendingTopicsToken().b);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public final List<String> getSupportedProducts() {
        List list = (List) new Gson().fromJson(prefs.getString("pref_supported_products", null), new SupportedProductsToken().b);
        // When nothing is stored, rm.o_2.z is returned instead of null.
        return list == null ? rm.o_2.z : list;
    }

    /**
     * Defaults to true until the user turns it off. The same holds for the ovulation reminder,
     * weather, units and left-hand flags.
     */
    public final boolean isMyCyclePeriodReminder() {
        return prefs.getBoolean("pref_my_cycle_period_reminder", true);
    }

    /**
     * Returns null when the key is absent. Malformed stored JSON makes Gson throw instead. The
     * same applies to every Gson-backed getter here that has no fallback.
     */
    public final LeaderBoardResponse getLeaderBoardGlobalAll() {
        return new Gson().fromJson(prefs.getString("pref_leader_board_global_all", null), LeaderBoardResponse.class);
    }

    public final LeaderBoardResponse getLeaderBoardLocalAll() {
        return new Gson().fromJson(prefs.getString("pref_leader_board_local_all", null), LeaderBoardResponse.class);
    }

    public final boolean isLiftToView() {
        return prefs.getBoolean("pref_lift_to_view", false);
    }

    public final MusicPlayerInfo getPlayingMusic() {
        return new Gson().fromJson(prefs.getString("pref_playing_music", null), MusicPlayerInfo.class);
    }

    public final boolean isMyCycleOvulationReminder() {
        return prefs.getBoolean("pref_my_cycle_ovulation_reminder", true);
    }

    public final long getNextReviewDate() {
        return prefs.getLong("pref_next_review_date", 0);
    }

    public final NotificationSetting getNotificationSetting() {
        return new Gson().fromJson(prefs.getString("pref_notifications", null), NotificationSetting.class);
    }

    public final int getPoints() {
        return prefs.getInt("pref_points", 0);
    }

    public final ReflexOTAData getReflexOtaData() {
        return new Gson().fromJson(prefs.getString("pref_reflex_ota_data", null), ReflexOTAData.class);
    }

    public final SedentarySetting getSedentaryReminder() {
        return new Gson().fromJson(prefs.getString("pref_sedentary_reminder", null), SedentarySetting.class);
    }

    public final AlertState getShowAlert() {
        return new Gson().fromJson(prefs.getString("pref_show_alert", null), AlertState.class);
    }

    public final WearableDevice getReflexBand() {
        return new Gson().fromJson(prefs.getString("pref_reflex_band", null), WearableDevice.class);
    }

    public final boolean isWeatherPreference() {
        return prefs.getBoolean("pref_weather_preference", true);
    }

    public final boolean isLeftHand() {
        return prefs.getBoolean("pref_is_left_hand", true);
    }

    public final boolean isUnitsPreference() {
        return prefs.getBoolean("pref_units_preference", true);
    }

    public final boolean isTestUser() {
        return prefs.getBoolean("pref_is_test_user", false);
    }

    public final AlarmSet getAlarmList() {
        return new Gson().fromJson(prefs.getString("pref_alarm_list", null), AlarmSet.class);
    }

    public final int getAlarmMaxCount() {
        return prefs.getInt("pref_alarm_max_count", 0);
    }

    public final boolean isAllAutoplay() {
        return prefs.getBoolean("pref_all_autoplay", false);
    }

    public final boolean isAntiLost() {
        return prefs.getBoolean("pref_anti_lost", false);
    }

    public final long getAppInstallTime() {
        return prefs.getLong("pref_app_install_time", 0);
    }

    public final AutoHeartRateSetting getAutoHrDetect() {
        return new Gson().fromJson(prefs.getString("pref_auto_hr_detect", null), AutoHeartRateSetting.class);
    }

    public final AutoSleepSetting getAutoSleep() {
        return new Gson().fromJson(prefs.getString("pref_auto_sleep", null), AutoSleepSetting.class);
    }

    public final AutoTemperatureSetting getAutoTempSettings() {
        return new Gson().fromJson(prefs.getString("pref_auto_temp_settings", null), AutoTemperatureSetting.class);
    }

    /**
     * A stored value below zero, or an absent key, means "never set" and yields null. A stored 0
     * is kept and becomes new Date(0). The key is read twice, once for the check and once for the
     * value.
     */
    public final Date getBadgesLevelsRetrievedOn() {
        if (prefs.getLong("pref_badges_levels_retrieved_on", -1) < 0) {
            return null;
        }
        return new Date(prefs.getLong("pref_badges_levels_retrieved_on", -1));
    }

    public final String getUserTimeZone() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences.getString("pref_user_time_zone", null);
        // An absent key, or a stored string that passes the jn.k_2.u check, is replaced by the
        // device's current zone ID. That pins the zone, so later device zone changes do not alter
        // the stored value.
        if (string == null || jn.k_2.u(string)) {
            sharedPreferences.edit().putString("pref_user_time_zone", TimeZone.getDefault().getID()).apply();
        }
        // Rereads after the write so the stored value, not the local default, is returned. For
        // example, an unset key on a device in Asia/Kolkata stores and returns "Asia/Kolkata".
        String string2 = sharedPreferences.getString("pref_user_time_zone", TimeZone.getDefault().getID());
        return string2 == null ? TimeZone.getDefault().getID() : string2;
    }

    public final String getDefaultCallAppId() {
        return prefs.getString("pref_default_call_app_id", "");
    }

    public final String getDefaultMessageAppId() {
        return prefs.getString("pref_default_message_app_id", "");
    }

    public final DNDSetting getDnd() {
        return new Gson().fromJson(prefs.getString("pref_dnd", null), DNDSetting.class);
    }

    public final boolean isFindPhone() {
        return prefs.getBoolean("pref_find_phone", false);
    }

    public final String getFirmwareVersion() {
        return prefs.getString("pref_firmware_version", null);
    }

    public final int getFotaRetryCount() {
        return prefs.getInt("pref_fota_retry_count", 0);
    }

    public final Date getSleepSyncDate() {
        if (prefs.getLong("pref_sleep_sync_date", -1) < 0) {
            return null;
        }
        return new Date(prefs.getLong("pref_sleep_sync_date", -1));
    }

    public final Date getStepsSyncDate() {
        if (prefs.getLong("pref_steps_sync_date", -1) < 0) {
            return null;
        }
        return new Date(prefs.getLong("pref_steps_sync_date", -1));
    }

    public final HighHeartRateSetting getHighHeartRateSettings() {
        return new Gson().fromJson(prefs.getString("pref_high_heart_rate_settings", null), HighHeartRateSetting.class);
    }

    public final HydrationSetting getHydrationReminder() {
        return new Gson().fromJson(prefs.getString("pref_hydration_reminder", null), HydrationSetting.class);
    }

    public final WatchfaceInstalled getInstalledWatchface() {
        return new Gson().fromJson(prefs.getString("pref_installed_watchface", null), WatchfaceInstalled.class);
    }

    /**
     * Same negative-means-unset rule as the other date getters, but the key is read only once.
     */
    public final Date getSyncTime() {
        long time = prefs.getLong("pref_sync_time", -1);
        if (time < 0) {
            return null;
        }
        return new Date(time);
    }

    public final FavouriteContactsConfig getFavouriteContactsConfig() {
        FavouriteContactsConfig favouriteContactsConfig = new Gson().fromJson(prefs.getString("pref_favourite_contacts_config", null), FavouriteContactsConfig.class);
        // An absent key yields a fresh default instance on every call. The default is not written
        // back.
        return favouriteContactsConfig == null ? new FavouriteContactsConfig(false, 0, 0, 0, 15, null) : favouriteContactsConfig;
    }

    /**
     * Returns null for a negative or absent value. setProductsInfoNextRetrieveTime(null) removes
     * the key, so the two stay symmetric.
     */
    public final Long getProductsInfoNextRetrieveTime() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences.getLong("pref_products_info_next_retrieve_time", -1) < 0) {
            return null;
        }
        return Long.valueOf(sharedPreferences.getLong("pref_products_info_next_retrieve_time", -1));
    }

    public final DndAccessState getDndAccessForFindPhone() {
        DndAccessState dndAccessState = new Gson().fromJson(prefs.getString("pref_dnd_access_for_find_phone", null), DndAccessState.class);
        // Falls back to a new default state, so callers never get null here unless null was stored
        // as JSON.
        return dndAccessState == null ? new DndAccessState(false, 0) : dndAccessState;
    }

    public final List<Article> getArticles() {
        List list = (List) new Gson().fromJson(prefs.getString("pref_article", null), new ArticleListToken().b);
        return list == null ? rm.o_2.z : list;
    }

    /**
     * An absent key gives a new empty set. Adding to it has no effect until setCompletedTutorials
     * is called.
     */
    public final HashSet<String> getCompletedTutorials() {
        HashSet hashSet = (HashSet) new Gson().fromJson(prefs.getString("pref_completed_tutorials", null), new CompletedTutorialsToken().b);
        return hashSet == null ? new HashSet() : hashSet;
    }

    /**
     * Gson turns a null argument into the text "null", which reads back as null. Unlike
     * setReflexOtaData, the key itself stays present.
     */
    public final void setAlarmList(AlarmSet alarmSet) {
        prefs.edit().putString("pref_alarm_list", new Gson().toJson(alarmSet)).apply();
    }

    public final void setUserDeniedActivityRecognitionPermissionPermanently(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_activity_recognition_permission_permanently", denied);
    }

    public final void setUserDeniedCallLogPermissionPermanently(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_call_log_permission_permanently", denied);
    }

    public final void setUserDeniedCameraPermissionPermanently(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_camera_permission_permanently", denied);
    }

    public final void setUserDeniedContactsPermission(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_contacts_permission", denied);
    }

    public final void setUserDeniedContactsPermissionPermanently(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_contacts_permission_permanently", denied);
    }

    public final void setUserDeniedDndPermission(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_dnd_permission", denied);
    }

    public final void setUserDeniedManagePhoneCallPermission(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_manage_phone_call_permission", denied);
    }

    public final void setUserDeniedManagePhoneCallPermissionPermanently(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_manage_phone_call_permission_permanently", denied);
    }

    public final void setUserDeniedReadStoragePermissionPermanently(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_read_storage_permission_permanently", denied);
    }

    public final void setUserDeniedWriteStoragePermissionPermanently(boolean denied) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_write_storage_permission_permanently", denied);
    }

    public final void setLiftToView(boolean enabled) {
        PrefsStore.putBoolean(prefs, "pref_lift_to_view", enabled);
    }

    public final void setPlayingMusic(MusicPlayerInfo musicPlayerInfo) {
        prefs.edit().putString("pref_playing_music", new Gson().toJson(musicPlayerInfo)).apply();
    }

    public final void setNextReviewDate(long time) {
        prefs.edit().putLong("pref_next_review_date", time).apply();
    }

    public final void setNotificationSetting(NotificationSetting notificationSetting) {
        prefs.edit().putString("pref_notifications", new Gson().toJson(notificationSetting)).apply();
    }

    public final void setPendingTopicsToUnsubscribe(LinkedHashMap<String, Boolean> linkedHashMap) {
        prefs.edit().putString("pref_pending_topics_to_unsubscribe", new Gson().toJson(linkedHashMap)).apply();
    }

    public final void setPoints(int i) {
        prefs.edit().putInt("pref_points", i).apply();
    }

    /**
     * Null removes the key outright, so getReflexOtaData returns null.
     */
    public final void setReflexOtaData(ReflexOTAData reflexOTAData) {
        if (reflexOTAData == null) {
            prefs.edit().remove("pref_reflex_ota_data").apply();
        } else {
            prefs.edit().putString("pref_reflex_ota_data", new Gson().toJson(reflexOTAData)).apply();
        }
    }

    public final void setSedentaryReminder(SedentarySetting sedentarySetting) {
        prefs.edit().putString("pref_sedentary_reminder", new Gson().toJson(sedentarySetting)).apply();
    }

    public final void setShowAlert(AlertState alertState) {
        prefs.edit().putString("pref_show_alert", new Gson().toJson(alertState)).apply();
    }

    /**
     * Null removes the key, so getSleepSyncDate returns null afterwards.
     */
    public final void setSleepSyncDate(Date date) {
        if (date == null) {
            prefs.edit().remove("pref_sleep_sync_date").apply();
        } else {
            prefs.edit().putLong("pref_sleep_sync_date", date.getTime()).apply();
        }
    }

    public final void setSupportedProducts(List<String> list) {
        prefs.edit().putString("pref_supported_products", new Gson().toJson(list)).apply();
    }

    public final void setSelectedCountryCode(String str) {
        prefs.edit().putString("pref_selected_country_code", str).apply();
    }

    public final void setAlarmMaxCount(int i) {
        prefs.edit().putInt("pref_alarm_max_count", i).apply();
    }

    public final void setApisSyncDate(Date date) {
        if (date == null) {
            prefs.edit().remove("pref_apis_sync_date").apply();
        } else {
            prefs.edit().putLong("pref_apis_sync_date", date.getTime()).apply();
        }
    }

    public final void setAutoHrDetect(AutoHeartRateSetting autoHeartRateSetting) {
        prefs.edit().putString("pref_auto_hr_detect", new Gson().toJson(autoHeartRateSetting)).apply();
    }

    public final void setAutoSleep(AutoSleepSetting autoSleepSetting) {
        prefs.edit().putString("pref_auto_sleep", new Gson().toJson(autoSleepSetting)).apply();
    }

    public final void setAutoTempSettings(AutoTemperatureSetting autoTemperatureSetting) {
        prefs.edit().putString("pref_auto_temp_settings", new Gson().toJson(autoTemperatureSetting)).apply();
    }

    /**
     * date must not be null, because getTime() is called on it. There is no removal path for this
     * key.
     */
    public final void setBadgesLevelsRetrievedOn(Date date) {
        prefs.edit().putLong("pref_badges_levels_retrieved_on", date.getTime()).apply();
    }

    public final void setBatteryStatus(int i) {
        prefs.edit().putInt("pref_battery_status", i).apply();
    }

    /**
     * date must not be null. The value is stored as epoch milliseconds.
     */
    public final void setBloodPressureSyncDate(Date date) {
        prefs.edit().putLong("pref_blood_pressure_sync_date", date.getTime()).apply();
    }

    public final void setCompletedTutorials(HashSet<String> hashSet) {
        prefs.edit().putString("pref_completed_tutorials", new Gson().toJson(hashSet)).apply();
    }

    public final void setDafitLastBindingTime(long time) {
        prefs.edit().putLong("pref_dafit_last_binding_time", time).apply();
    }

    public final void setDnd(DNDSetting dNDSetting) {
        prefs.edit().putString("pref_dnd", new Gson().toJson(dNDSetting)).apply();
    }

    public final void setDndAccessForFindPhone(DndAccessState dndAccessState) {
        prefs.edit().putString("pref_dnd_access_for_find_phone", new Gson().toJson(dndAccessState)).apply();
    }

    public final void setFindPhone(boolean enabled) {
        PrefsStore.putBoolean(prefs, "pref_find_phone", enabled);
    }

    /**
     * A null argument removes the key in SharedPreferences, so getFirmwareVersion then returns
     * null.
     */
    public final void setFirmwareVersion(String str) {
        prefs.edit().putString("pref_firmware_version", str).apply();
    }

    public final void setFotaRetryCount(int i) {
        prefs.edit().putInt("pref_fota_retry_count", i).apply();
    }

    public final void setHardwareVersion(String str) {
        prefs.edit().putString("pref_hardware_version", str).apply();
    }

    public final void setHighHeartRateSettings(HighHeartRateSetting highHeartRateSetting) {
        prefs.edit().putString("pref_high_heart_rate_settings", new Gson().toJson(highHeartRateSetting)).apply();
    }

    public final void setHydrationReminder(HydrationSetting hydrationSetting) {
        prefs.edit().putString("pref_hydration_reminder", new Gson().toJson(hydrationSetting)).apply();
    }

    public final void setMyCycleOvulationReminder(boolean enabled) {
        PrefsStore.putBoolean(prefs, "pref_my_cycle_ovulation_reminder", enabled);
    }

    public final void setMyCyclePeriodReminder(boolean enabled) {
        PrefsStore.putBoolean(prefs, "pref_my_cycle_period_reminder", enabled);
    }

    public final void setProductsInfoNextRetrieveTime(Long l) {
        if (l == null) {
            prefs.edit().remove("pref_products_info_next_retrieve_time").apply();
        } else {
            prefs.edit().putLong("pref_products_info_next_retrieve_time", l.longValue()).apply();
        }
    }

    /**
     * Null removes the stored band, so getReflexBand returns null rather than a parsed "null".
     */
    public final void setReflexBand(WearableDevice wearableDevice) {
        if (wearableDevice == null) {
            prefs.edit().remove("pref_reflex_band").apply();
        } else {
            prefs.edit().putString("pref_reflex_band", new Gson().toJson(wearableDevice)).apply();
        }
    }

    /**
     * Behaves exactly like setSleepSyncDate: null removes pref_sleep_sync_date, and otherwise the
     * same key is written.
     */
    public final void setSleepSyncDateNonNull(Date date) {
        if (date == null) {
            prefs.edit().remove("pref_sleep_sync_date").apply();
        } else {
            prefs.edit().putLong("pref_sleep_sync_date", date.getTime()).apply();
        }
    }

    public final void setArticles(List<Article> list) {
        prefs.edit().putString("pref_article", new Gson().toJson(list)).apply();
    }

    /**
     * When the key is absent, the fallback is computed from CommonUtils.today() on every call and
     * never stored.
     */
    public final long getAccountCreatedOn() {
        return prefs.getLong("pref_account_created_on", CommonUtils.today().getTimeInMillis());
    }

    public final void setUnitsPreference(boolean units) {
        SharedPreferences preferences = prefs;
        PrefsStore.putBoolean(preferences, "pref_units_preference", units);
    }

    public final void setModelNumber(String modelNumber) {
        SharedPreferences preferences = prefs;
        preferences.edit().putString("pref_model_number", modelNumber).apply();

    }

    public final void setUnitSystemSyncedToServer(boolean unitSystemSyncedToServer) {
        SharedPreferences preferences = prefs;
        PrefsStore.putBoolean(preferences, "pref_is_unit_system_synced_to_server", unitSystemSyncedToServer);

    }

    /**
     * Writes the same key as setTempSyncDateInPrefs. date must not be null.
     */
    public final void setTempSyncDate(Date date) {
        SharedPreferences preferences = prefs;
        preferences.edit().putLong("pref_temp_sync_date", date.getTime()).apply();

    }

    public final void setSpo2SyncDate(Date date) {
        SharedPreferences preferences = prefs;
        preferences.edit().putLong("pref_spo2_sync_date", date.getTime()).apply();

    }

    public final void setUserEnrolledIntoGame(boolean userEnrolledIntoGame) {
        SharedPreferences preferences = prefs;
        PrefsStore.putBoolean(preferences, "pref_is_user_enrolled_into_game", userEnrolledIntoGame);

    }

    /**
     * Same effect as setTempSyncDate: both write pref_temp_sync_date as epoch milliseconds.
     */
    public final void setTempSyncDateInPrefs(Date date) {
        SharedPreferences preferences = prefs;

        long time = date.getTime();
        preferences.edit().putLong("pref_temp_sync_date", time).apply();

    }

    /**
     * Null clears the key, so getStepsSyncDate returns null and is never left with a stale value.
     */
    public final void setStepsSyncDate(Date date) {

        if (date == null) {
            prefs.edit().remove("pref_steps_sync_date").apply();
            return;
        }

        prefs.edit().putLong("pref_steps_sync_date", date.getTime()).apply();


    }

}
