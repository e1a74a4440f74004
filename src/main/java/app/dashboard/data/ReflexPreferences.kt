package app.dashboard.data

import android.content.Context
import android.content.SharedPreferences
import ap.CoreApp
import app.core.model.AlarmSet
import app.media.MusicPlayerInfo
import app.sync2.AlertState
import app.sync2.DndAccessState
import app.sync2.WearableDevice
import caldabex.reflex.Article
import caldabex.reflex.AutoHeartRateSetting
import caldabex.reflex.AutoSleepSetting
import caldabex.reflex.AutoTemperatureSetting
import caldabex.reflex.DNDSetting
import caldabex.reflex.HighHeartRateSetting
import caldabex.reflex.HydrationSetting
import caldabex.reflex.NotificationSetting
import caldabex.reflex.ReflexOTAData
import caldabex.reflex.SedentarySetting
import caldabex.reflex.WatchfaceInstalled
import caldabex.reflex.api.model.LeaderBoardResponse
import com.google.gson.Gson
import app.util2.CommonUtils.today as todayCalendar
import prefs.PrefsStore
import titan.commons.FavouriteContactsConfig
import java.util.Date
import java.util.TimeZone

/**
 * Single process-wide accessor for the "reflex" preferences file. Every getter reads the file on
 * each call, and every setter writes through apply(). apply() updates memory at once, so a read
 * right after a write sees the new value.
 */
object ReflexPreferences {
    /**
     * The file is opened when this class is first loaded, so the application must already be
     * stored in CoreApp by then.
     */
    @JvmField
    val prefs: SharedPreferences = CoreApp.application.getSharedPreferences("reflex", Context.MODE_PRIVATE)

    /**
     * Gson returns null for an absent key, and the getter then returns a new empty map. The map is
     * not stored until it is passed to setPendingTopicsToUnsubscribe.
     */
    var pendingTopicsToUnsubscribe: LinkedHashMap<String, Boolean>
        get() {
            // The token supplies the full generic type, so Gson builds a LinkedHashMap of String to
            // Boolean rather than a raw map.
            val map: LinkedHashMap<String, Boolean>? = Gson().fromJson(prefs.getString("pref_pending_topics_to_unsubscribe", null), PendingTopicsToken().type)
            return map ?: LinkedHashMap()
        }
        set(linkedHashMap) {
            prefs.edit().putString("pref_pending_topics_to_unsubscribe", Gson().toJson(linkedHashMap)).apply()
        }

    var supportedProducts: List<String>
        get() {
            val list: List<String>? = Gson().fromJson(prefs.getString("pref_supported_products", null), SupportedProductsToken().type)
            // When nothing is stored, an empty list is returned instead of null.
            return list ?: emptyList()
        }
        set(list) {
            prefs.edit().putString("pref_supported_products", Gson().toJson(list)).apply()
        }

    /**
     * Defaults to true until the user turns it off. The same holds for the ovulation reminder,
     * weather, units and left-hand flags.
     */
    var isMyCyclePeriodReminder: Boolean
        get() = prefs.getBoolean("pref_my_cycle_period_reminder", true)
        set(enabled) {
            PrefsStore.putBoolean(prefs, "pref_my_cycle_period_reminder", enabled)
        }

    /**
     * Returns null when the key is absent. Malformed stored JSON makes Gson throw instead. The
     * same applies to every Gson-backed getter here that has no fallback.
     */
    val leaderBoardGlobalAll: LeaderBoardResponse?
        get() = Gson().fromJson(prefs.getString("pref_leader_board_global_all", null), LeaderBoardResponse::class.java)

    val leaderBoardLocalAll: LeaderBoardResponse?
        get() = Gson().fromJson(prefs.getString("pref_leader_board_local_all", null), LeaderBoardResponse::class.java)

    var isLiftToView: Boolean
        get() = prefs.getBoolean("pref_lift_to_view", false)
        set(enabled) {
            PrefsStore.putBoolean(prefs, "pref_lift_to_view", enabled)
        }

    var playingMusic: MusicPlayerInfo?
        get() = Gson().fromJson(prefs.getString("pref_playing_music", null), MusicPlayerInfo::class.java)
        set(musicPlayerInfo) {
            prefs.edit().putString("pref_playing_music", Gson().toJson(musicPlayerInfo)).apply()
        }

    var isMyCycleOvulationReminder: Boolean
        get() = prefs.getBoolean("pref_my_cycle_ovulation_reminder", true)
        set(enabled) {
            PrefsStore.putBoolean(prefs, "pref_my_cycle_ovulation_reminder", enabled)
        }

    /** The cycle sheet's names for its two switches: the ovulation and the period reminder. */
    var isFirstSwitchOn: Boolean
        get() = isMyCycleOvulationReminder
        set(enabled) { isMyCycleOvulationReminder = enabled }

    var isSecondSwitchOn: Boolean
        get() = isMyCyclePeriodReminder
        set(enabled) { isMyCyclePeriodReminder = enabled }

    var nextReviewDate: Long
        get() = prefs.getLong("pref_next_review_date", 0)
        set(time) {
            prefs.edit().putLong("pref_next_review_date", time).apply()
        }

    var notificationSetting: NotificationSetting?
        get() = Gson().fromJson(prefs.getString("pref_notifications", null), NotificationSetting::class.java)
        set(notificationSetting) {
            prefs.edit().putString("pref_notifications", Gson().toJson(notificationSetting)).apply()
        }

    var points: Int
        get() = prefs.getInt("pref_points", 0)
        set(i) {
            prefs.edit().putInt("pref_points", i).apply()
        }

    /**
     * Null removes the key outright, so getReflexOtaData returns null.
     */
    var reflexOtaData: ReflexOTAData?
        get() = Gson().fromJson(prefs.getString("pref_reflex_ota_data", null), ReflexOTAData::class.java)
        set(value) {
            if (value == null) {
                prefs.edit().remove("pref_reflex_ota_data").apply()
            } else {
                prefs.edit().putString("pref_reflex_ota_data", Gson().toJson(value)).apply()
            }
        }

    var sedentaryReminder: SedentarySetting?
        get() = Gson().fromJson(prefs.getString("pref_sedentary_reminder", null), SedentarySetting::class.java)
        set(sedentarySetting) {
            prefs.edit().putString("pref_sedentary_reminder", Gson().toJson(sedentarySetting)).apply()
        }

    var showAlert: AlertState?
        get() = Gson().fromJson(prefs.getString("pref_show_alert", null), AlertState::class.java)
        set(alertState) {
            prefs.edit().putString("pref_show_alert", Gson().toJson(alertState)).apply()
        }

    /**
     * Null removes the stored band, so getReflexBand returns null rather than a parsed "null".
     */
    var reflexBand: WearableDevice?
        get() = Gson().fromJson(prefs.getString("pref_reflex_band", null), WearableDevice::class.java)
        set(value) {
            if (value == null) {
                prefs.edit().remove("pref_reflex_band").apply()
            } else {
                prefs.edit().putString("pref_reflex_band", Gson().toJson(value)).apply()
            }
        }

    val isWeatherPreference: Boolean
        get() = prefs.getBoolean("pref_weather_preference", true)

    val isLeftHand: Boolean
        get() = prefs.getBoolean("pref_is_left_hand", true)

    var isProfileFetched: Boolean
        get() = prefs.getBoolean("pref_is_profile_fetched", false)
        set(fetched) {
            prefs.edit().putBoolean("pref_is_profile_fetched", fetched).apply()
        }

    var isUnitsPreference: Boolean
        get() = prefs.getBoolean("pref_units_preference", true)
        set(units) {
            PrefsStore.putBoolean(prefs, "pref_units_preference", units)
        }

    val isTestUser: Boolean
        get() = prefs.getBoolean("pref_is_test_user", false)

    /**
     * Gson turns a null argument into the text "null", which reads back as null. Unlike
     * setReflexOtaData, the key itself stays present.
     */
    var alarmList: AlarmSet?
        get() = Gson().fromJson(prefs.getString("pref_alarm_list", null), AlarmSet::class.java)
        set(alarmSet) {
            prefs.edit().putString("pref_alarm_list", Gson().toJson(alarmSet)).apply()
        }

    var alarmMaxCount: Int
        get() = prefs.getInt("pref_alarm_max_count", 0)
        set(i) {
            prefs.edit().putInt("pref_alarm_max_count", i).apply()
        }

    val isAllAutoplay: Boolean
        get() = prefs.getBoolean("pref_all_autoplay", false)

    val isAntiLost: Boolean
        get() = prefs.getBoolean("pref_anti_lost", false)

    val appInstallTime: Long
        get() = prefs.getLong("pref_app_install_time", 0)

    var autoHrDetect: AutoHeartRateSetting?
        get() = Gson().fromJson(prefs.getString("pref_auto_hr_detect", null), AutoHeartRateSetting::class.java)
        set(autoHeartRateSetting) {
            prefs.edit().putString("pref_auto_hr_detect", Gson().toJson(autoHeartRateSetting)).apply()
        }

    var autoSleep: AutoSleepSetting?
        get() = Gson().fromJson(prefs.getString("pref_auto_sleep", null), AutoSleepSetting::class.java)
        set(autoSleepSetting) {
            prefs.edit().putString("pref_auto_sleep", Gson().toJson(autoSleepSetting)).apply()
        }

    var autoTempSettings: AutoTemperatureSetting?
        get() = Gson().fromJson(prefs.getString("pref_auto_temp_settings", null), AutoTemperatureSetting::class.java)
        set(autoTemperatureSetting) {
            prefs.edit().putString("pref_auto_temp_settings", Gson().toJson(autoTemperatureSetting)).apply()
        }

    /** Whether the band shows temperatures in Celsius: the stored temperature setting's unit (Celsius by default). */
    val isCelsius: Boolean
        get() = autoTempSettings?.unit != caldabex.reflex.TemperatureUnitSystem.FAHRENHEIT

    /**
     * A stored value below zero, or an absent key, means "never set" and yields null. A stored 0
     * is kept and becomes new Date(0). The key is read twice, once for the check and once for the
     * value.
     */
    /**
     * date must not be null, because getTime() is called on it. There is no removal path for this
     * key.
     */
    var badgesLevelsRetrievedOn: Date?
        get() {
            if (prefs.getLong("pref_badges_levels_retrieved_on", -1) < 0) {
                return null
            }
            return Date(prefs.getLong("pref_badges_levels_retrieved_on", -1))
        }
        set(date) {
            prefs.edit().putLong("pref_badges_levels_retrieved_on", date!!.time).apply()
        }

    val userTimeZone: String
        get() {
            val string = prefs.getString("pref_user_time_zone", null)
            // An absent or blank value is replaced by the device's current zone ID. That pins the zone,
            // so later device zone changes do not alter the stored value.
            if (string == null || string.isBlank()) {
                prefs.edit().putString("pref_user_time_zone", TimeZone.getDefault().id).apply()
            }
            // Rereads after the write so the stored value, not the local default, is returned. For
            // example, an unset key on a device in Asia/Kolkata stores and returns "Asia/Kolkata".
            return prefs.getString("pref_user_time_zone", TimeZone.getDefault().id) ?: TimeZone.getDefault().id
        }

    val defaultCallAppId: String?
        get() = prefs.getString("pref_default_call_app_id", "")

    val defaultMessageAppId: String?
        get() = prefs.getString("pref_default_message_app_id", "")

    var dnd: DNDSetting?
        get() = Gson().fromJson(prefs.getString("pref_dnd", null), DNDSetting::class.java)
        set(dNDSetting) {
            prefs.edit().putString("pref_dnd", Gson().toJson(dNDSetting)).apply()
        }

    var isFindPhone: Boolean
        get() = prefs.getBoolean("pref_find_phone", false)
        set(enabled) {
            PrefsStore.putBoolean(prefs, "pref_find_phone", enabled)
        }

    /**
     * A null argument removes the key in SharedPreferences, so getFirmwareVersion then returns
     * null.
     */
    var firmwareVersion: String?
        get() = prefs.getString("pref_firmware_version", null)
        set(str) {
            prefs.edit().putString("pref_firmware_version", str).apply()
        }

    /** The paired band's model name as it reported it; null (unpaired) removes the key. */
    var deviceModel: String?
        get() = prefs.getString("pref_device_model", null)
        set(str) {
            prefs.edit().putString("pref_device_model", str).apply()
        }

    var fotaRetryCount: Int
        get() = prefs.getInt("pref_fota_retry_count", 0)
        set(i) {
            prefs.edit().putInt("pref_fota_retry_count", i).apply()
        }

    /**
     * Null removes the key, so getSleepSyncDate returns null afterwards.
     */
    var sleepSyncDate: Date?
        get() {
            if (prefs.getLong("pref_sleep_sync_date", -1) < 0) {
                return null
            }
            return Date(prefs.getLong("pref_sleep_sync_date", -1))
        }
        set(date) {
            if (date == null) {
                prefs.edit().remove("pref_sleep_sync_date").apply()
            } else {
                prefs.edit().putLong("pref_sleep_sync_date", date.time).apply()
            }
        }

    /**
     * Null clears the key, so getStepsSyncDate returns null and is never left with a stale value.
     */
    var stepsSyncDate: Date?
        get() {
            if (prefs.getLong("pref_steps_sync_date", -1) < 0) {
                return null
            }
            return Date(prefs.getLong("pref_steps_sync_date", -1))
        }
        set(date) {
            if (date == null) {
                prefs.edit().remove("pref_steps_sync_date").apply()
            } else {
                prefs.edit().putLong("pref_steps_sync_date", date.time).apply()
            }
        }

    var highHeartRateSettings: HighHeartRateSetting?
        get() = Gson().fromJson(prefs.getString("pref_high_heart_rate_settings", null), HighHeartRateSetting::class.java)
        set(highHeartRateSetting) {
            prefs.edit().putString("pref_high_heart_rate_settings", Gson().toJson(highHeartRateSetting)).apply()
        }

    var hydrationReminder: HydrationSetting?
        get() = Gson().fromJson(prefs.getString("pref_hydration_reminder", null), HydrationSetting::class.java)
        set(hydrationSetting) {
            prefs.edit().putString("pref_hydration_reminder", Gson().toJson(hydrationSetting)).apply()
        }

    val installedWatchface: WatchfaceInstalled?
        get() = Gson().fromJson(prefs.getString("pref_installed_watchface", null), WatchfaceInstalled::class.java)

    /**
     * Same negative-means-unset rule as the other date getters, but the key is read only once.
     */
    val syncTime: Date?
        get() {
            val time = prefs.getLong("pref_sync_time", -1)
            if (time < 0) {
                return null
            }
            return Date(time)
        }

    val favouriteContactsConfig: FavouriteContactsConfig
        get() {
            val favouriteContactsConfig = Gson().fromJson(prefs.getString("pref_favourite_contacts_config", null), FavouriteContactsConfig::class.java)
            // An absent key yields a fresh default instance on every call. The default is not written
            // back.
            return favouriteContactsConfig ?: FavouriteContactsConfig()
        }

    /**
     * Returns null for a negative or absent value. setProductsInfoNextRetrieveTime(null) removes
     * the key, so the two stay symmetric.
     */
    var productsInfoNextRetrieveTime: Long?
        get() {
            if (prefs.getLong("pref_products_info_next_retrieve_time", -1) < 0) {
                return null
            }
            return prefs.getLong("pref_products_info_next_retrieve_time", -1)
        }
        set(l) {
            if (l == null) {
                prefs.edit().remove("pref_products_info_next_retrieve_time").apply()
            } else {
                prefs.edit().putLong("pref_products_info_next_retrieve_time", l).apply()
            }
        }

    var dndAccessForFindPhone: DndAccessState?
        get() {
            val dndAccessState = Gson().fromJson(prefs.getString("pref_dnd_access_for_find_phone", null), DndAccessState::class.java)
            // Falls back to a new default state, so callers never get null here unless null was stored
            // as JSON.
            return dndAccessState ?: DndAccessState(false, 0)
        }
        set(dndAccessState) {
            prefs.edit().putString("pref_dnd_access_for_find_phone", Gson().toJson(dndAccessState)).apply()
        }

    var articles: List<Article>
        get() {
            val list: List<Article>? = Gson().fromJson(prefs.getString("pref_article", null), ArticleListToken().type)
            return list ?: emptyList()
        }
        set(list) {
            prefs.edit().putString("pref_article", Gson().toJson(list)).apply()
        }

    /**
     * An absent key gives a new empty set. Adding to it has no effect until setCompletedTutorials
     * is called.
     */
    var completedTutorials: HashSet<String>
        get() {
            val hashSet: HashSet<String>? = Gson().fromJson(prefs.getString("pref_completed_tutorials", null), CompletedTutorialsToken().type)
            return hashSet ?: HashSet()
        }
        set(hashSet) {
            prefs.edit().putString("pref_completed_tutorials", Gson().toJson(hashSet)).apply()
        }

    /** The tutorials already shown, under the name the leaderboard's balloon reads and saves. */
    var shownTutorials: HashSet<String>
        get() = completedTutorials
        set(hashSet) { completedTutorials = hashSet }

    fun setUserDeniedActivityRecognitionPermissionPermanently(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_activity_recognition_permission_permanently", denied)
    }

    fun setUserDeniedCallLogPermissionPermanently(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_call_log_permission_permanently", denied)
    }

    /** The camera screen's names: the paired band, the file itself and the camera/storage denials. */
    val connectedDevice: WearableDevice?
        get() = reflexBand

    @JvmField
    val preferences: SharedPreferences = prefs

    fun setCameraPermissionDeniedPermanently(denied: Boolean) = setUserDeniedCameraPermissionPermanently(denied)

    fun setStoragePermissionDeniedPermanently(denied: Boolean) = setUserDeniedWriteStoragePermissionPermanently(denied)

    fun setUserDeniedCameraPermissionPermanently(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_camera_permission_permanently", denied)
    }

    fun setUserDeniedContactsPermission(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_contacts_permission", denied)
    }

    fun setUserDeniedContactsPermissionPermanently(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_contacts_permission_permanently", denied)
    }

    fun setUserDeniedDndPermission(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_dnd_permission", denied)
    }

    fun setUserDeniedManagePhoneCallPermission(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_manage_phone_call_permission", denied)
    }

    fun setUserDeniedManagePhoneCallPermissionPermanently(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_manage_phone_call_permission_permanently", denied)
    }

    fun setUserDeniedReadStoragePermissionPermanently(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_read_storage_permission_permanently", denied)
    }

    fun setUserDeniedWriteStoragePermissionPermanently(denied: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_denied_write_storage_permission_permanently", denied)
    }

    fun setSelectedCountryCode(str: String?) {
        prefs.edit().putString("pref_selected_country_code", str).apply()
    }

    /** The language picked on the settings' language list (LanguageFragment). */
    var selectedLanguage: String?
        get() = prefs.getString("pref_selected_language", null)
        set(str) {
            prefs.edit().putString("pref_selected_language", str).apply()
        }

    fun setApisSyncDate(date: Date?) {
        if (date == null) {
            prefs.edit().remove("pref_apis_sync_date").apply()
        } else {
            prefs.edit().putLong("pref_apis_sync_date", date.time).apply()
        }
    }

    fun setBatteryStatus(i: Int) {
        prefs.edit().putInt("pref_battery_status", i).apply()
    }

    /**
     * date must not be null. The value is stored as epoch milliseconds.
     */
    fun setBloodPressureSyncDate(date: Date?) {
        prefs.edit().putLong("pref_blood_pressure_sync_date", date!!.time).apply()
    }

    fun setDafitLastBindingTime(time: Long) {
        prefs.edit().putLong("pref_dafit_last_binding_time", time).apply()
    }

    fun setHardwareVersion(str: String?) {
        prefs.edit().putString("pref_hardware_version", str).apply()
    }

    /**
     * Behaves exactly like setSleepSyncDate: null removes pref_sleep_sync_date, and otherwise the
     * same key is written.
     */
    fun setSleepSyncDateNonNull(date: Date?) {
        if (date == null) {
            prefs.edit().remove("pref_sleep_sync_date").apply()
        } else {
            prefs.edit().putLong("pref_sleep_sync_date", date.time).apply()
        }
    }

    /**
     * When the key is absent, the fallback is computed from todayCalendar() on every call and
     * never stored.
     */
    val accountCreatedOn: Long
        get() = prefs.getLong("pref_account_created_on", todayCalendar().timeInMillis)

    /** accountCreatedOn as a call, as the health calendar screen reads it. */
    fun getAccountCreatedTime(): Long = accountCreatedOn

    fun setModelNumber(modelNumber: String?) {
        prefs.edit().putString("pref_model_number", modelNumber).apply()
    }

    fun setUnitSystemSyncedToServer(unitSystemSyncedToServer: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_unit_system_synced_to_server", unitSystemSyncedToServer)
    }

    /**
     * Writes the same key as setTempSyncDateInPrefs. date must not be null.
     */
    fun setTempSyncDate(date: Date?) {
        prefs.edit().putLong("pref_temp_sync_date", date!!.time).apply()
    }

    fun setSpo2SyncDate(date: Date?) {
        prefs.edit().putLong("pref_spo2_sync_date", date!!.time).apply()
    }

    fun setUserEnrolledIntoGame(userEnrolledIntoGame: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_is_user_enrolled_into_game", userEnrolledIntoGame)
    }

    /**
     * Same effect as setTempSyncDate: both write pref_temp_sync_date as epoch milliseconds.
     */
    fun setTempSyncDateInPrefs(date: Date?) {
        val time = date!!.time
        prefs.edit().putLong("pref_temp_sync_date", time).apply()
    }

    fun setMultiSportSyncDate(date: Date?) {
        prefs.edit().putLong("pref_multi_sport_sync_date", date!!.time).apply()
    }

    fun setTempWatchfacePath(path: String?) {
        prefs.edit().putString("pref_temp_watchface_path", path).apply()
    }

    /** The dashboard tutorial's state, kept as JSON; null until the tutorial first finishes. */
    var tutorialState: app.sync2.TutorialState?
        get() = Gson().fromJson(prefs.getString("pref_tutorial_state", null), app.sync2.TutorialState::class.java)
        set(state) {
            prefs.edit().putString("pref_tutorial_state", Gson().toJson(state)).apply()
        }

    /** The day the profile and API counts were last synced (setApisSyncDate), null if never. */
    val lastProfileSync: Date?
        get() {
            val time = prefs.getLong("pref_apis_sync_date", -1)
            return if (time < 0) null else Date(time)
        }

    /** The points under the name the daily optimizer screen reads them by. */
    val dailyPoints: Int
        get() = points

    /** When the product list must be fetched again (productsInfoNextRetrieveTime). */
    val productsValidUntil: Long?
        get() = productsInfoNextRetrieveTime

    /** The product codes the server supports (supportedProducts). */
    val products: List<String>
        get() = supportedProducts

    /** The dashboard's prompt state (tutorialState): which of its tutorial, location and DND prompts were shown. */
    fun getPermissionPromptState(): app.sync2.TutorialState? = tutorialState

    fun setPermissionPromptState(state: app.sync2.TutorialState?) {
        tutorialState = state
    }

    /** The dashboard's DND access prompt: granted, and when to remind (0 never asked, -1 never again). */
    fun getDndPermissionState(): DndAccessState = dndAccessForFindPhone ?: DndAccessState(false, 0)

    fun setDndPermissionState(state: DndAccessState) {
        dndAccessForFindPhone = state
    }

    /** Whether DND access was granted when the dashboard last checked (or the prompt was dismissed). */
    fun setDndAccessStatus(status: Boolean) {
        PrefsStore.putBoolean(prefs, "pref_dnd_access_status", status)
    }

    /** The display's size in pixels, as the favourite-contact avatars are scaled to it. */
    fun screenSize(): android.util.Size =
        app.media.ScreenUtilsKt.getScreenRect().let { android.util.Size(it.width(), it.height()) }

}
