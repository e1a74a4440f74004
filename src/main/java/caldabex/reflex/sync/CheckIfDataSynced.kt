/*
 * Checks whether a date's month has its steps, tasks and multi-sport data marked as synced, and
 * starts fetches for whatever is not. The class is itself a suspend function over a
 * CoroutineScope, so invoking it just runs checkIfDataSynced. That method reads the month's sync
 * record through the view model, queries tasks or starts fetches, and finally reports a visibility
 * boolean to the callback. The boolean is true only when at least one fetch was started.
 */
package caldabex.reflex.sync

import app.dashboard.data.ReflexPreferences
import app.sync2.isNetworkConnected
import app.util2.startOfMonth
import caldabex.reflex.viewmodel.DailyTasksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.coroutines.Continuation

class CheckIfDataSynced(
    private val model: DailyTasksViewModel,
    private val date: Date,
    private val callback: VisibilityCallback
) : suspend (CoroutineScope) -> Unit {
    /** The form the view model starts it in, as a coroutine block on its IO scope. */
    constructor(model: DailyTasksViewModel, date: Date, callback: VisibilityCallback, completion: Continuation<*>?) :
        this(model, date, callback)

    /**
     * Runs the check directly in the caller's coroutine and ignores the scope argument.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkIfDataSynced()

    fun checkIfDataSynced() {
        // The record is looked up by the month start, so every date in the same month reads the
        // same record, and every fetch below uses that same month start.
        val syncStatus = model.historyDao.getDataSync(
            date.startOfMonth()
        )
        if (syncStatus != null) {
            // Only with all three flags set is the month complete; a single unset flag sends
            // control to the else branch.
            if (syncStatus.tasks && syncStatus.steps && syncStatus.multiSport) {
                model.ioContext.launch {
                    val deviceProductCode = ReflexPreferences.reflexBand?.productCode ?: ""
                    val taskList = model.taskDao.getByDate(date, deviceProductCode)
                    // When the month has no tasks, null goes to the data observer, posted to the
                    // main dispatcher so the observer runs on the main thread.
                    if (taskList.isEmpty())
                        CoroutineScope(Dispatchers.Main).launch {
                            model.dataObserver.onChanged(null)
                        }
                    // This runs inside the IO coroutine after the task query, so it may fire
                    // before the main-thread null notification.
                    callback.onVisibilityChanged(false)
                }
            } else {
                // Each unset flag checks connectivity on its own, so offline with all three unset
                // calls refreshFromServer three times.
                var visibility = false
                if (!syncStatus.steps) {
                    if (model.context.isNetworkConnected()) {
                        visibility = true
                        model.fetchHistoryIfNewDate(date.startOfMonth())
                    } else {
                        model.refreshFromServer()
                    }
                }
                if (!syncStatus.multiSport) {
                    if (model.context.isNetworkConnected()) {
                        visibility = true
                        model.fetchTasksIfNewDate(date.startOfMonth())
                    } else {
                        model.refreshFromServer()
                    }
                }
                if (!syncStatus.tasks) {
                    if (model.context.isNetworkConnected()) {
                        visibility = true
                        model.fetchTasksFromServer(date.startOfMonth())
                    } else {
                        model.refreshFromServer()
                    }
                }
                callback.onVisibilityChanged(visibility)
            }
        } else {
            // With no record for the month, offline only refreshes and reports hidden, while
            // online starts all three fetches and reports visible.
            if (!model.context.isNetworkConnected()) {
                model.refreshFromServer()
                callback.onVisibilityChanged(false)
            } else {
                model.fetchHistoryIfNewDate(date.startOfMonth())
                model.fetchTasksIfNewDate(date.startOfMonth())
                model.fetchTasksFromServer(date.startOfMonth())
                callback.onVisibilityChanged(true)
            }
        }
    }
}
