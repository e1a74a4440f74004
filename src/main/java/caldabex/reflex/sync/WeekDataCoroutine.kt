/*
 * Collects the sport sessions in the week containing a date from the calendar view model's
 * repository and writes each emitted list into calendarLiveData. The class is itself a suspend
 * function of CoroutineScope, so it can be passed to a coroutine builder as a block. That entry
 * point ignores the scope and delegates to the no-argument invoke.
 */
package caldabex.reflex.sync

import app.util2.CommonUtils.endOfDay
import app.util2.CommonUtils.endOfWeek
import app.util2.CommonUtils.startOfDay
import app.util2.CommonUtils.startOfWeek
import kotlinx.coroutines.flow.Flow
import app.util2.startOfDay
import app.util2.startOfWeek
import app.util2.endOfWeek
import app.util2.endOfDay
import api.request.MultiSport
import caldabex.reflex.sync.CalendarViewModel as CalenderViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class WeekDataCoroutine(
    private val viewModel: CalenderViewModel,
    private val date: Date
) : suspend (CoroutineScope) -> Unit {
    /** The form the view model starts it in, as a coroutine block. */
    constructor(viewModel: CalenderViewModel, date: Date, completion: Continuation<*>?) : this(viewModel, date)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The start is the date's start of day, then moved to the start of its week. The end is
        // the end of the week, then moved to the end of that day. Together they cover the whole
        // week.
        val dataFlow: Flow<List<*>> = viewModel.repository
            .flowSessionsInRange(date.startOfDay().startOfWeek(), date.endOfWeek().endOfDay());
        dataFlow.collect(WeekDataCollector(model = viewModel));
    }

    private class WeekDataCollector(private val model: CalenderViewModel) :
        FlowCollector<List<*>> {

        override suspend fun emit(value: List<*>) {
            model.calendarLiveData.value = value as List<MultiSport>
        }

    }
}
