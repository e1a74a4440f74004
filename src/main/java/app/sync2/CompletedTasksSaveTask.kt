package app.sync2

import api.request.Tasks
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * The server took the completed tasks (LiveDataObserver's cases 8 and 12): each submitted task is
 * stored as submitted, so it is not sent again.
 */
class CompletedTasksSaveTask(private val submitted: List<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = AppDatabase.getInstance().musicDao()
        submitted.filterIsInstance<Tasks>().forEach {
            it.isSubmitted = true
            dao.update(it)
        }
    }
}
