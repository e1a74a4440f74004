/*
 * Writes each session list the flow emits into the calendar LiveData, replacing the previous
 * value.
 */
package caldabex.reflex.sync

import api.request.MultiSport
import kotlinx.coroutines.flow.FlowCollector

class MonthDataCollector(private val vm: CalendarViewModel) : FlowCollector<List<MultiSport>> {
    override suspend fun emit(value: List<MultiSport>) {
        vm.calendarLiveData.value = value
    }
}
