package caldabex.reflex.sync

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted list replaces calendarLiveData's value, so emit must run on the main thread.
 */
class MonthDataCollector(private val vm: CalendarViewModel) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        vm.calendarLiveData.value = value
    }
}
