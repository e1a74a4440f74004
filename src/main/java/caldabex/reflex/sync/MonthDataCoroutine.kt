package caldabex.reflex.sync

import app.util2.CommonUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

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

/** The month load as the view model starts it: a coroutine block for the month of the date. */
class MonthDataCoroutine(private val viewModel: CalendarViewModel, private val date: Date) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CalendarViewModel, date: Date, completion: Continuation<*>?) : this(viewModel, date)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.monthDataCoroutine(date)
}
