package app.callbacks

import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.DailyOptimizerFragment
import kotlinx.coroutines.launch
import api.request.Tasks

suspend fun DailyOptimizerFragment.toBeSubmitTasksCoroutine() {
        // Only tasks with progress at or above 1.0 are considered.
        var tasks = AppDatabase.getInstance().musicDao().getAll()
        val todayCompletedTasks: MutableList<Tasks> = ArrayList()
        // Despite its name, this list holds completed tasks from earlier days that are not yet
        // submitted.
        val olderIncompleteTasks: MutableList<Tasks> = ArrayList()
        var hasUnsubmitted = false
        for (task in tasks) {
            if (task.progress >= 1.0f) {
                if (CommonUtils.isToday(task.date)) {
                    todayCompletedTasks.add(task)
                    if (!task.isSubmitted) hasUnsubmitted = true
                } else if (!task.isSubmitted) {
                    olderIncompleteTasks.add(task)
                }
            }
        }

        // Once any task from today is unsubmitted, all of today's completed tasks are sent,
        // submitted ones too. Older tasks go first.
        if (hasUnsubmitted || olderIncompleteTasks.isNotEmpty()) {
            val allTasks: MutableList<Tasks> = ArrayList()
            allTasks.addAll(olderIncompleteTasks)
            allTasks.addAll(todayCompletedTasks)

            defaultScope.launch { submitCompletedTasksCoroutine(allTasks, this@toBeSubmitTasksCoroutine) }
        } else {
            // Nothing to submit: reschedule the delayed points fetch
            defaultScope.launch {
                // Removing the callback first keeps at most one pending fetch, which runs 15 s
                // after the latest call.
                mainHandler.removeCallbacks(fetchPointsDelayed)
                mainHandler.postDelayed(fetchPointsDelayed, 15000L)
            }
        }
    }

/**
 * The daily optimizer's submit of completed tasks, as SubmitCompletedTasksCoroutine runs it: the
 * tasks' ids go to the server, or with none the points fetch is rescheduled.
 */
fun submitCompletedTasksCoroutine(tasks: List<Tasks>, fragment: DailyOptimizerFragment) {
    SubmitCompletedTasksCoroutine(tasks, fragment, null).invokeSuspend(Unit)
}
