package caldabex.reflex.sync

import app.util2.CommonUtils
import caldabex.reflex.viewmodel.CalenderViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class CalendarWeekFetch {

    suspend operator fun invoke(
        viewModel: CalenderViewModel, curMonday: Date, curSunday: Date,
    ) {
        // The range runs from the start of Monday to the end of Sunday, so sessions on both
        // boundary days fall inside it.
        val curMondayTs: Long = CommonUtils.startOfDay(curMonday)
        val curSundayTs: Long = CommonUtils.endOfDay(curSunday)
        viewModel.repository.flowSessionsInRange(curMondayTs, curSundayTs)
            .collect(CalendarWeekCollector(viewModel))
    }

    private class CalendarWeekCollector(
        private val viewModel: CalenderViewModel
    ) : FlowCollector<List<Pair<String, Collection<Int>>>> {
        /**
         * Each emission replaces the whole calendar list.
         */
        override suspend fun emit(value: List<Pair<String, Collection<Int>>>) {
            viewModel.calendarLiveData.value = value
        }

    }
}
