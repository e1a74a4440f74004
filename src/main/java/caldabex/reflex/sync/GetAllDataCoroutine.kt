package caldabex.reflex.sync

import com.titan.smartworld.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

class GetAllDataCoroutine(private val summaryModel: TaskPeriodViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the view model starts it in: a coroutine block with no completion yet. */
    constructor(summaryModel: TaskPeriodViewModel, completion: Continuation<*>?) : this(summaryModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The sessions newest first (as the summary groups them by day) replace the summary, and an
        // empty list also sets the message.
        summaryModel.taskRepository.getAll().first().let {
            summaryModel.tasks.value = it
            if (it.isEmpty()) {
                summaryModel.taskCount.value = R.string.empty_all_ms_summary
            }
        }
    }
}
