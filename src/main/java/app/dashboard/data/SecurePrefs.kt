package app.dashboard.data

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import ap.CoreApp
import app.sync2.LocationUpdate
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel
import com.google.gson.Gson
import titan.commons.FavouriteContact
import titan.commons.WomenHealthInfo
import java.util.Locale
import java.util.UUID

/**
 * Preferences stored encrypted in the private "reflex_encrypt" file. All setup runs when the
 * object is first used, and any failure there aborts its initialisation, so every later use fails
 * too.
 */
object SecurePrefs {

    /**
     * Keys are encrypted deterministically (AES256-SIV), so the same name always maps to the same
     * stored entry and can be looked up; values use AES256-GCM. Both keysets are protected by the
     * master key in the Android keystore, created on first use and reused afterwards.
     */
    @JvmField
    val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        "reflex_encrypt",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        CoreApp.application,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Created only when missing or blank and reused afterwards, so it stays stable across launches
     * while this file survives. Dashes are removed and the rest upper-cased, giving 32 hex
     * characters: "123e4567-e89b-12d3-a456-426614174000" becomes
     * "123E4567E89B12D3A456426614174000".
     */
    @JvmField
    var appId: String = prefs.getString("pref_app_id", null).let { stored ->
        if (stored == null || stored.isBlank()) {
            val result = UUID.randomUUID().toString().replace("-", "").uppercase(Locale.ROOT)
            prefs.edit().putString("pref_app_id", result).apply()
            result
        } else {
            stored
        }
    }

    /**
     * A missing entry reads as "", which Gson parses to null. That case returns an empty list,
     * which cannot be modified.
     */
    var favouriteContacts: List<FavouriteContact>
        get() = Gson().fromJson<List<FavouriteContact>>(prefs.getString("pref_favourite_contacts", ""), FavouriteContactsType().type) ?: emptyList()
        set(favouriteContacts) {
            prefs.edit().putString("pref_favourite_contacts", Gson().toJson(favouriteContacts)).apply()
        }

    var tempFavouriteContacts: List<FavouriteContact>
        get() = Gson().fromJson<List<FavouriteContact>>(prefs.getString("pref_temp_favourite_contacts", ""), TempFavouriteContactsType().type) ?: emptyList()
        set(list) {
            prefs.edit().putString("pref_temp_favourite_contacts", Gson().toJson(list)).apply()
        }

    val leaderBoardLocation: String?
        get() = prefs.getString("pref_leader_board_location", null)

    /**
     * When nothing is stored, this returns a freshly built default object rather than null.
     */
    var tempUserInfo: UserPersonalInfo
        get() = Gson().fromJson(prefs.getString("pref_temp_user_info", null), UserPersonalInfo::class.java) ?: UserPersonalInfo()
        set(userPersonalInfo) {
            prefs.edit().putString("pref_temp_user_info", Gson().toJson(userPersonalInfo)).apply()
        }

    var mobileNumber: String?
        get() = prefs.getString("pref_mobile_number", null)
        set(mobileNumber) {
            prefs.edit().putString("pref_mobile_number", mobileNumber).apply()
        }

    var refreshToken: String?
        get() = prefs.getString("pref_refresh_token", null)
        set(refreshToken) {
            prefs.edit().putString("pref_refresh_token", refreshToken).apply()
        }

    var sessionToken: String?
        get() = prefs.getString("pref_session_token", null)
        set(sessionToken) {
            prefs.edit().putString("pref_session_token", sessionToken).apply()
        }

    /** The launcher reads the session token under this name: set means signed in. */
    val token: String?
        get() = sessionToken

    /**
     * Returns null when no location has been saved.
     */
    var userLastLocation: LocationUpdate?
        get() = Gson().fromJson(prefs.getString("pref_user_last_location", null), LocationUpdate::class.java)
        set(locationUpdate) {
            prefs.edit().putString("pref_user_last_location", Gson().toJson(locationUpdate)).apply()
        }

    var userInfo: UserPersonalInfo
        get() = Gson().fromJson(prefs.getString("pref_user_info", null), UserPersonalInfo::class.java) ?: UserPersonalInfo()
        set(userPersonalInfo) {
            prefs.edit().putString("pref_user_info", Gson().toJson(userPersonalInfo)).apply()
        }

    var weatherKey: String?
        get() = prefs.getString("pref_weather_key", null)
        set(weatherKey) {
            prefs.edit().putString("pref_weather_key", weatherKey).apply()
        }

    /**
     * Returns null when nothing has been saved; womenHealth below behaves the same way.
     */
    var womenHealthAvgInfo: GetAvgPeriodLengthAndCycleLengthModel?
        get() = Gson().fromJson(prefs.getString("pref_women_health_avg_info", null), GetAvgPeriodLengthAndCycleLengthModel::class.java)
        set(getAvgPeriodLengthAndCycleLengthModel) {
            prefs.edit().putString("pref_women_health_avg_info", Gson().toJson(getAvgPeriodLengthAndCycleLengthModel)).apply()
        }

    var womenHealth: WomenHealthInfo?
        get() = Gson().fromJson(prefs.getString("pref_women_health", null), WomenHealthInfo::class.java)
        set(womenHealthInfo) {
            prefs.edit().putString("pref_women_health", Gson().toJson(womenHealthInfo)).apply()
        }

    /**
     * Falls back to a default object, so callers never receive null.
     */
    var womenHealthEnteredData: WomenHealthInfo
        get() = Gson().fromJson(prefs.getString("pref_women_health_entered_data", null), WomenHealthInfo::class.java) ?: WomenHealthInfo()
        set(womenHealthInfo) {
            prefs.edit().putString("pref_women_health_entered_data", Gson().toJson(womenHealthInfo)).apply()
        }

    /**
     * No getter here reads this key.
     */
    fun setUserWeatherLocation(locationUpdate: LocationUpdate?) {
        prefs.edit().putString("pref_user_weather_location", Gson().toJson(locationUpdate)).apply()
    }
}
