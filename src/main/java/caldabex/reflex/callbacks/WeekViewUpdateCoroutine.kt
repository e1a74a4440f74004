/*
 * Finds the calendar page for a pager position by its tag and refreshes its day statuses. It uses
 * that month's event map, the adapter's selected week bounds and the unique task count for that
 * week.
 */
package caldabex.reflex.callbacks

import app.media.CalendarUtils
import caldabex.reflex.activity.CalendarActivity
import logging.log
import app.util2.CommonUtils.startOfMonth
import app.dashboard.MonthGridView2
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun WeekViewUpdateCoroutine(activity: CalendarActivity, position: Int, date: Date) {
    val view = activity.viewPager.findViewWithTag<MonthGridView2>(position)
    if (view == null) {
        // A page that has not been created or has been released is not found; this logs at level 6
        // and skips the update.
        log("Calendar week Viewpager position$position is null", null, 6)
        return
    }
    val key = startOfMonth(date)
    // The map is keyed by month start, so any date within a month finds the same entry; a month
    // with no entry passes null.
    val taskMap = activity.dayEventsMap.get(key)
    val weekStart = activity.mAdapterSelectedWeekStartDate
    val weekEnd = activity.mAdapterSelectedWeekEndDate
    val uniqueTaskCount = CalendarUtils.getWeekUniqueTaskCount(activity.eventType, weekStart, weekEnd)
    view.updateStatuses(taskMap, weekStart, weekEnd, uniqueTaskCount)
}

/** The week page's update as the calendar's draw task launches it, as a coroutine block. */
class WeekViewUpdateJob(
    private val activity: CalendarActivity, private val position: Int, private val date: Date,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; it only satisfies the coroutine block signature.
     */
    override suspend fun invoke(scope: CoroutineScope) = WeekViewUpdateCoroutine(activity, position, date)
}
