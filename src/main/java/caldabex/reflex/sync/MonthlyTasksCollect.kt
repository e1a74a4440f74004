/*
 * Loads the tasks for a date under the connected band's product code, using an empty code when no
 * band is set.
 */
package caldabex.reflex.sync

import caldabex.reflex.viewmodel.DailyTasksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dashboard.data.ReflexPreferences
import java.util.Date

suspend fun monthlyTasksCollect(model: DailyTasksViewModel,date: Date){
    val allTasks = model.taskDao.getByDate(date,
        ReflexPreferences.reflexBand?.productCode ?: "")

    // When no tasks are found, the observer gets null; otherwise nothing is sent.
    if (allTasks.isEmpty()) {
        // A new main-thread scope runs onChanged, and it is not cancelled along with the caller.
        CoroutineScope(Dispatchers.Main).launch {
            model.dataObserver.onChanged(null)
        }
    }
}
