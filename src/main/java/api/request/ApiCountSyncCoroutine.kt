/*
 * Counts one API request per call under its request name in the database and clears all counts
 * when the last stored sync date falls outside the current week. The sync date is read from shared
 * preferences. `apiCountSync` either resets the table and stores today's date, or leaves both as
 * they are, before it looks up the row. `ApiCountSyncCoroutine` wraps the same function as a
 * suspend block that takes a `CoroutineScope`.
 */
package api.request

import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun apiCountSync(requestName: String) {
    val today = CommonUtils.today().time

    val preferences = ReflexPreferences.prefs
    // A negative stored value, including the -1 default when the key is missing, gives null, and a
    // null date never triggers a reset.
    val lastApisSyncDate = if (preferences.getLong("pref_apis_sync_date", -1L) < 0L) {
        null
    } else {
        Date(preferences.getLong("pref_apis_sync_date", -1L))
    }

    // Counts are reset once the last sync lies outside the current week
    val now = Date()
    // The reset applies only when the date is neither the same day as the week's first or last day
    // nor strictly between them. For example, a sync on the Friday before the current week's first
    // day gives true.
    val reload = lastApisSyncDate != null && !(CommonUtils.isSameDay(
        lastApisSyncDate,
        CommonUtils.startOfWeek(now)
    ) || CommonUtils.isSameDay(
        lastApisSyncDate,
        CommonUtils.endOfWeek(
            now
        )
    ) || (lastApisSyncDate.after(
        CommonUtils.startOfWeek(
            now
        )
    ) && lastApisSyncDate.before(
        CommonUtils.endOfWeek(
            now
        )
    )))

    val dao = AppDatabase.getInstance().apiRequestCountDao()

    if (reload) {
        dao.deleteAllActivities()
        // Storing today's date after clearing keeps later calls in the same week from clearing the
        // table again.
        ReflexPreferences.setApisSyncDate(today)
    }

    val obj = dao.getActivityByName(requestName)

    // The first request with a given name inserts a row with count 1. Later calls increment the
    // loaded row and write it back.
    if (obj == null) {
        dao.insertActivity(
            ApiRequestCount(
                requestName,
                1
            )
        )
    } else {
        obj.count++
        dao.updateActivity(obj)
    }
}

/**
 * The block that RetryInterceptor launches once per request to count it under requestName.
 */
class ApiCountSyncCoroutine(private val requestName: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = apiCountSync(requestName)
}
