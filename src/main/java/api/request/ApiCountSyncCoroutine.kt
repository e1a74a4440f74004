package api.request

import app.dashboard.data.ReflexPreferences
import app.util2.DateUtils2
import caldabex.reflex.db.AppDatabase
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The stored sync date is a millisecond timestamp, and -1 means no sync has been recorded.
 */
suspend fun apiCountSync(requestName: String) {
    val today = DateUtils2.getTodayCalendar().time

    val preferences = ReflexPreferences.preferences
    val lastApisSyncDate = if (preferences.getLong("pref_apis_sync_date", -1L) < 0L) {
        null
    } else {
        Date(preferences.getLong("pref_apis_sync_date", -1L))
    }

    // Counts are reset once the last sync lies outside the current week
    val now = Date()
    // A last sync anywhere in the current week, boundary days included, keeps the counts. With no
    // stored date, reload stays false and no date is written here.
    val reload = lastApisSyncDate != null && !(DateUtils2.isSameDay(
        lastApisSyncDate,
        DateUtils2.startOfWeek(now)
    ) || DateUtils2.isSameDay(
        lastApisSyncDate,
        DateUtils2.endOfWeek(
            now
        )
    ) || (lastApisSyncDate.after(
        DateUtils2.startOfWeek(
            now
        )
    ) && lastApisSyncDate.before(
        DateUtils2.endOfWeek(
            now
        )
    )))

    val dao = AppDatabase.getInstance().apiRequestCountDao()

    if (reload) {
        // The old counts are cleared first, so a name's first request in the new week is inserted
        // with count 1.
        dao.deleteAllActivities()
        ReflexPreferences.setApisSyncDate(today)
    }

    val obj = dao.getActivityByName(requestName)

    if (obj == null) {
        dao.insertActivity(
            Activity2(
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
