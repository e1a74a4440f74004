package app.callbacks

import api.request.Tasks
import caldabex.reflex.db.AppDatabase

suspend fun submitCompletedTasksCoroutine2(completedTasks: List<Tasks>) {
    val localDatabase = AppDatabase.getInstance().musicDao()
    // Rows are inserted one at a time, so a failure leaves earlier rows saved as submitted.
    completedTasks.forEach {task ->
        // Update the submission status in the local database
        task.isSubmitted = true
        localDatabase.insert(task)
    }
}
