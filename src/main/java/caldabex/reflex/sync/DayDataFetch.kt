package caldabex.reflex.sync

import app.util2.CommonUtils
import caldabex.reflex.sync.CalendarViewModel as CalenderViewModel
import api.request.MultiSport
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class DayDataFetch {

    suspend operator fun invoke(viewModel: CalenderViewModel, date: Date) {
        // Start and end of the same day, so the range covers the whole of date.
        val curDateStart: Date = CommonUtils.startOfDay(date)
        val curDateEnd: Date = CommonUtils.endOfDay(date)
        viewModel.repository.flowSessionsInRange(curDateStart, curDateEnd)
            .collect(DayDataCollector(viewModel))
    }

    private class DayDataCollector(
        private val viewModel: CalenderViewModel
    ) : FlowCollector<List<MultiSport>> {
        /**
         * Each emission replaces the whole calendar list; the day and week fetches both write
         * calendarLiveData.
         */
        override suspend fun emit(value: List<MultiSport>) {
            viewModel.calendarLiveData.value = value
        }

    }
}
