package caldabex.reflex.sync

import app.util2.CommonUtils
import java.util.Date

// Collects the sessions of the month containing the date into the calendar data.
suspend fun CalendarViewModel.monthDataCoroutine(date: Date) {
    // collect suspends while the flow keeps emitting, so the calling coroutine stays occupied
    // until it is cancelled.
    repository
        .flowSessionsInRange(
            CommonUtils.startOfMonth(CommonUtils.startOfDay(date)),
            CommonUtils.endOfDay(CommonUtils.endOfMonth(date))
        )
        .collect(MonthDataCollector(this@monthDataCoroutine))
}
