/*
 * Watches the sessions of one sport type within a single calendar day and writes each list the
 * flow emits into the view model's sportList, for as long as the flow keeps emitting.
 */
package caldabex.reflex.sync

import app.core.model.SportType
import app.util2.endOfDay
import app.util2.startOfDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

internal class DayDataCoroutine(
    private val viewModel: MultiSportListViewModel,
    private val source: SportType,
    private val date: Date
) {

    suspend operator fun invoke() {

        // The range is bounded by the start and the end of the given date, so only that day's
        // sessions are requested.
        val data: Flow<List<*>> = viewModel.sportDao
            .flowSessionsByDate(source, date.startOfDay(), date.endOfDay());

        data.collect(DayDataCollector(viewModel));
    }


    private class DayDataCollector(private val viewModel: MultiSportListViewModel) :
        FlowCollector<List<*>> {

        override suspend fun emit(value: List<*>) {
            viewModel.sportList.value = value as List<api.request.MultiSport>
        }

    }
}
