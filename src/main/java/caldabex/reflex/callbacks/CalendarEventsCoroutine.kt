/*
 * Computes the date range for the calendar's current scale (day, week or month) around its current
 * date and loads the sport categories logged in that range. It marks every event complete when
 * that range holds at most one distinct sport type. It then hands the events to
 * UpdateEventsCoroutine on the main dispatcher, because the database query runs in this suspend
 * function but the list update belongs on the UI thread.
 */
package caldabex.reflex.callbacks

import androidx.lifecycle.lifecycleScope
import api.request.MultiSport
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync2.mergeSportTypes
import app.core.model.SportType
import app.model.TimeScale
import app.util2.CommonUtils.endOfDay
import app.util2.CommonUtils.endOfMonth
import app.util2.CommonUtils.endOfWeek
import app.util2.CommonUtils.startOfDay
import app.util2.CommonUtils.startOfMonth
import app.util2.CommonUtils.startOfWeek
import java.util.LinkedHashSet

suspend fun CalendarEventsCoroutine(activity: CalendarActivity, events: List<MultiSport>) {
    val dao = AppDatabase.getInstance().activityDao()
    val items: List<*> =
        when (activity.calendarViewType) {
            TimeScale.DAY -> {
                val start = startOfDay(activity.currentDate)
                val end = endOfDay(activity.currentDate)
                dao.getCategoriesInRange(start, end)
            }
            TimeScale.WEEK -> {
                val start = startOfWeek(startOfDay(activity.currentDate))
                val end = endOfDay(endOfWeek(activity.currentDate))
                dao.getCategoriesInRange(start, end)
            }
            TimeScale.MONTH -> {
                val start = startOfMonth(startOfDay(activity.currentDate))
                val end = endOfDay(endOfMonth(activity.currentDate))
                dao.getCategoriesInRange(start, end)
            }
        }
    // The unchecked cast assumes the query returned SportType items; the LinkedHashSet then drops
    // duplicates, so [RUN, RUN] yields size 1.
    val list = items as MutableList<SportType>
    mergeSportTypes(list)
    val uniqueSports = LinkedHashSet(list)
    for (event in events) {
        // An empty range gives size 0, which also counts as complete.
        event.complete = uniqueSports.size <= 1
    }
    // Launching from lifecycleScope means the list update is dropped if the activity is already
    // destroyed.
    activity.lifecycleScope.launch(Dispatchers.Main) {
        UpdateEventsCoroutine(activity, events)
    }
}
