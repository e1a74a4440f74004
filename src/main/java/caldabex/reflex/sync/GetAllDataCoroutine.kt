package caldabex.reflex.sync

import com.titan.smartworld.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class GetAllDataCoroutine(private val summaryModel: TaskPeriodViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the view model starts it in: a coroutine block with no completion yet. */
    constructor(summaryModel: TaskPeriodViewModel, completion: Continuation<*>?) : this(summaryModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Each emitted list replaces the summary, and an empty one also sets the message.
        summaryModel.taskRepository.listAllSessions().let {
            summaryModel.tasks.value = it
            if (it.isEmpty()) {
                summaryModel.taskCount.value = R.string.empty_all_ms_summary
            }
        }
    }
}
