package caldabex.reflex.sync

import app.util2.CommonUtils
import caldabex.reflex.sync.CalendarViewModel as CalenderViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date
import api.request.MultiSport
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CalendarWeekFetch() : suspend (CoroutineScope) -> Unit {

    /** The view model and week a coroutine start of this fetch runs for. */
    private var week: Triple<CalenderViewModel, Date, Date>? = null

    /** The form the calendar starts it in, as a coroutine block: viewModel's week from curMonday to curSunday. */
    constructor(viewModel: CalenderViewModel, curMonday: Date, curSunday: Date, completion: Continuation<*>?) : this() {
        week = Triple(viewModel, curMonday, curSunday)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val (viewModel, curMonday, curSunday) = week ?: return
        invoke(viewModel, curMonday, curSunday)
    }

    suspend operator fun invoke(
        viewModel: CalenderViewModel, curMonday: Date, curSunday: Date,
    ) {
        // The range runs from the start of Monday to the end of Sunday, so sessions on both
        // boundary days fall inside it.
        val curMondayTs: Date = CommonUtils.startOfDay(curMonday)
        val curSundayTs: Date = CommonUtils.endOfDay(curSunday)
        viewModel.repository.flowSessionsInRange(curMondayTs, curSundayTs)
            .collect(CalendarWeekCollector(viewModel))
    }

    private class CalendarWeekCollector(
        private val viewModel: CalenderViewModel
    ) : FlowCollector<List<MultiSport>> {
        /**
         * Each emission replaces the whole calendar list.
         */
        override suspend fun emit(value: List<MultiSport>) {
            viewModel.calendarLiveData.value = value
        }

    }
}
