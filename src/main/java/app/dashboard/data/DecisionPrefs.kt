package app.dashboard.data

import android.content.Context
import android.content.SharedPreferences
import ap.CoreApp
import prefs.PrefsStore

/**
 * Boolean flags kept in the private "decision_preference" file. Other code reading that file must
 * use the same key strings, so renaming a key sends its stored value back to the default.
 */
object DecisionPrefs {

    /**
     * Opened when the object is first used, so the application must already be stored in
     * CoreApp before any member here is used.
     */
    @JvmField
    val prefs: SharedPreferences = CoreApp.application.getSharedPreferences("decision_preference", Context.MODE_PRIVATE)

    /** The same file under the name the daily optimizer screen reads it by. */
    val preferences: SharedPreferences
        get() = prefs

    var canShowSleepMusic: Boolean
        get() = prefs.getBoolean("pref_can_show_sleep_music", false)
        set(canShowSleepMusic) = PrefsStore.putBoolean(prefs, "pref_can_show_sleep_music", canShowSleepMusic)

    /**
     * Defaults to true, and this object has no setter for it.
     */
    val weather: Boolean
        get() = prefs.getBoolean("pref_weather", true)

    var bandSetUpDone: Boolean
        get() = prefs.getBoolean("pref_band_set_up_done", false)
        set(bandSetUpDone) = PrefsStore.putBoolean(prefs, "pref_band_set_up_done", bandSetUpDone)

    var settingsSyncedToBand: Boolean
        get() = prefs.getBoolean("pref_settings_synced_to_band", false)
        set(settingsSyncedToBand) = PrefsStore.putBoolean(prefs, "pref_settings_synced_to_band", settingsSyncedToBand)

    /**
     * Defaults to true, so location counts as denied until false has been stored.
     */
    var locationDenied: Boolean
        get() = prefs.getBoolean("pref_location_denied", true)
        set(locationDenied) = PrefsStore.putBoolean(prefs, "pref_location_denied", locationDenied)

    var userDisconnected: Boolean
        get() = prefs.getBoolean("pref_user_disconnected", false)
        set(userDisconnected) = PrefsStore.putBoolean(prefs, "pref_user_disconnected", userDisconnected)

    var userProfileUpdate: Boolean
        get() = prefs.getBoolean("pref_user_profile_update", false)
        set(userProfileUpdate) = PrefsStore.putBoolean(prefs, "pref_user_profile_update", userProfileUpdate)

    var bandPaired: Boolean
        get() = prefs.getBoolean("pref_band_paired", false)
        set(bandPaired) = PrefsStore.putBoolean(prefs, "pref_band_paired", bandPaired)

    /** Whether the number entered at onboarding was verified; entering a number clears it. */
    var mobileVerified: Boolean
        get() = prefs.getBoolean("pref_mobile_verified", false)
        set(mobileVerified) = PrefsStore.putBoolean(prefs, "pref_mobile_verified", mobileVerified)

    /**
     * The flags from here down are read elsewhere through the same keys; their getters use the
     * defaults those readers use.
     */
    var fotaSynced: Boolean
        get() = prefs.getBoolean("pref_is_fota_synced", true)
        set(isFotaSynced) = PrefsStore.putBoolean(prefs, "pref_is_fota_synced", isFotaSynced)

    var settingsSaved: Boolean
        get() = prefs.getBoolean("pref_settings_saved", false)
        set(isSettingsSaved) = PrefsStore.putBoolean(prefs, "pref_settings_saved", isSettingsSaved)

    var syncGamingProfile: Boolean
        get() = prefs.getBoolean("pref_sync_gaming_profile", false)
        set(setSyncGamingProfile) = PrefsStore.putBoolean(prefs, "pref_sync_gaming_profile", setSyncGamingProfile)

    var timeSet: Boolean
        get() = prefs.getBoolean("pref_time_set", false)
        set(isTimeSet) = PrefsStore.putBoolean(prefs, "pref_time_set", isTimeSet)

    var askForReview: Boolean
        get() = prefs.getBoolean("pref_ask_for_review", false)
        set(askForReview) = PrefsStore.putBoolean(prefs, "pref_ask_for_review", askForReview)

    var bandInfoRetrieved: Boolean
        get() = prefs.getBoolean("pref_band_info_retrieved", false)
        set(isBandInfoRetrieved) = PrefsStore.putBoolean(prefs, "pref_band_info_retrieved", isBandInfoRetrieved)

    /**
     * The key the splash screen and onboarding read to tell that the first data sync is done.
     */
    var dataSynced: Boolean
        get() = prefs.getBoolean("pref_data_synced", false)
        set(dataSynced) = PrefsStore.putBoolean(prefs, "pref_data_synced", dataSynced)

    var profilePictureUpdated: Boolean
        get() = prefs.getBoolean("pref_profile_picture_updated", false)
        set(isUpdated) = PrefsStore.putBoolean(prefs, "pref_profile_picture_updated", isUpdated)

    /** The dashboard's permission info sheet was shown already; until then it shows when asked. */
    fun hasShownPermissionInfo(): Boolean = prefs.getBoolean("pref_permission_info_shown", false)
}

/** Setter-style calls of the daily optimizer screen (a Kotlin property has no callable setter). */
fun DecisionPrefs.setAskForReview(askForReview: Boolean) {
    this.askForReview = askForReview
}

fun DecisionPrefs.setSyncGamingProfile(syncGamingProfile: Boolean) {
    this.syncGamingProfile = syncGamingProfile
}

/** Auto connect on is the user's not having disconnected the band. */
fun DecisionPrefs.setAutoConnect(autoConnect: Boolean) {
    userDisconnected = !autoConnect
}
