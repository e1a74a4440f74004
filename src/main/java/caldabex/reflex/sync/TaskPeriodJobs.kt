package caldabex.reflex.sync

import app.util2.endOfDay
import app.util2.endOfMonth
import app.util2.endOfWeek
import app.util2.startOfDay
import app.util2.startOfMonth
import app.util2.startOfWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/** Loads the sessions of the week of the view model's selected date into its tasks, newest first. */
class WeekDataContinuation(private val model: TaskPeriodViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(model: TaskPeriodViewModel, completion: Continuation<*>?) : this(model)

    override suspend fun invoke(scope: CoroutineScope) {
        val date = model.selectedDate
        model.tasks.value = model.taskRepository.flowSessionsInRange(
            date.startOfDay().startOfWeek(), date.endOfWeek().endOfDay()
        ).first()
    }
}

/** Loads the sessions of the month of the view model's selected date into its tasks, newest first. */
class MonthDataContinuation(private val model: TaskPeriodViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(model: TaskPeriodViewModel, completion: Continuation<*>?) : this(model)

    override suspend fun invoke(scope: CoroutineScope) {
        val date = model.selectedDate
        model.tasks.value = model.taskRepository.flowSessionsInRange(
            date.startOfDay().startOfMonth(), date.endOfMonth().endOfDay()
        ).first()
    }
}
