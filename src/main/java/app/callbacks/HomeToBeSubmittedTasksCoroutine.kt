/*
 * Decides whether completed tasks from the local database need submitting, then either launches
 * the submission coroutine on the fragment's scope or reschedules the points fetch.
 */
package app.callbacks

import api.request.Tasks
import app.util2.isToday
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.HomeFragment
import kotlinx.coroutines.launch

suspend fun HomeFragment.toBeSubmitTasks() {
    val tasks = AppDatabase.getInstance().musicDao().getAll()
    val ongoingTasks = mutableListOf<Tasks>()
    var ongoingTasks2 = mutableListOf<Tasks>()
    var isCompleteState = false
    tasks.forEach { task ->
        if (task.progress >= 1.0F) {
            // Today's completed tasks are all collected, submitted or not, but only an unsubmitted
            // one triggers a submission; earlier days contribute only their unsubmitted tasks.
            if (task.date.isToday()) {
                ongoingTasks2.add(task)
                if (task.isSubmitted.not()) isCompleteState = true
            } else {
                if (task.isSubmitted.not()) ongoingTasks.add(task)
            }
        }
    }
    if (isCompleteState || ongoingTasks.isNotEmpty()) {
        val list = mutableListOf<Tasks>()
        list.addAll(ongoingTasks)
        list.addAll(ongoingTasks2)
        scope.launch {
            HomeSubmitCompletedTasksCoroutine(
                list,
                this@toBeSubmitTasks, null
            ).invokeSuspend(Unit)
        }
    } else {
        // Nothing to submit: run fetchPointsRunnable again in 15 seconds
        scope.launch {
            // Removing first keeps a single pending post, so repeated calls don't stack fetches.
            handler.removeCallbacks(fetchPointsRunnable)
            handler.postDelayed(fetchPointsRunnable, 15000)
        }
    }
}
