/*
 * Loads one day's sessions into the calendar. The date is widened to that day's start and end, the
 * repository's sessions in that range are streamed, and each list they emit is written to
 * calendarLiveData. When launched as a coroutine block, it needs the view model and date from the
 * secondary constructor.
 */
package caldabex.reflex.sync

import app.util2.CommonUtils
import caldabex.reflex.sync.CalendarViewModel as CalenderViewModel
import api.request.MultiSport
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DayDataFetch() : suspend (CoroutineScope) -> Unit {
    private var viewModel: CalenderViewModel? = null
    private var date: Date? = null

    /** The form the view model starts it in: the day to load, as a coroutine block. */
    constructor(viewModel: CalenderViewModel, date: Date, completion: Continuation<*>?) : this() {
        this.viewModel = viewModel
        this.date = date
    }

    /**
     * Throws if the empty constructor was used, since both fields then stay null.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke(viewModel!!, date!!)

    suspend operator fun invoke(viewModel: CalenderViewModel, date: Date) {
        val curDateStart: Date = CommonUtils.startOfDay(date)
        val curDateEnd: Date = CommonUtils.endOfDay(date)
        viewModel.repository.flowSessionsInRange(curDateStart, curDateEnd)
            .collect(DayDataCollector(viewModel))
    }

    private class DayDataCollector(
        private val viewModel: CalenderViewModel
    ) : FlowCollector<List<MultiSport>> {
        override suspend fun emit(value: List<MultiSport>) {
            // Each emission replaces the whole list shown for the day.
            viewModel.calendarLiveData.value = value
        }

    }
}
