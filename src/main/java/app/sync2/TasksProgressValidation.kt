package app.sync2

import app.dashboard.data.ReflexPreferences
import java.util.Date

/**
 * Checks the stored tasks of a day against its health data (DatePresenter.validate) and records
 * when the band's data last finished syncing.
 */
class TasksProgressValidation : DatePresenter() {
    fun saveLastSyncDate(date: Date) {
        ReflexPreferences.prefs.edit().putLong("pref_last_sync_date", date.time).apply()
    }
}
