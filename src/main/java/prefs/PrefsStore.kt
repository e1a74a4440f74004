package prefs

import android.content.SharedPreferences

/** Writes to the app's preference files; apply() updates memory at once and the file later. */
object PrefsStore {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
