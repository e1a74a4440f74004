package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the settings it keeps on the
 * phone (whether its service was set up, the firmware image version it holds).
 */
class Prefs private constructor(context: Context) {
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("band_sdk", Context.MODE_PRIVATE)

    /** An editor of these settings; what is put is kept once it is applied. */
    @JvmField val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * Whether the SDK's service already holds its link to a band, so a connect asks for no other:
     * what the app's connect checks first (setEnabled only keeps that the service was set up).
     */
    fun isEnabled(): Boolean = com.yc.pedometer.sdk.BLEServiceOperate.instance?.bleService?.isLinked == true

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("enabled", enabled).apply()
    }

    val imgLocalVersion: String
        get() = preferences.getString("img_local_version", "") ?: ""

    companion object {
        @JvmStatic
        fun getInstance(context: Context): Prefs = Prefs(context)

        /** The settings under the name the band commands read them by. */
        @JvmStatic
        fun of(context: Context): Prefs = Prefs(context)
    }
}
