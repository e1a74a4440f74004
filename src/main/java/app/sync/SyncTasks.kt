package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches one step of a band sync (saving a reply, completing its command) on this scope. A
 * failure inside the step is logged and ends only that step, so the scope stays usable.
 */
fun CoroutineScope.tryToLaunchTask(task: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        task()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
