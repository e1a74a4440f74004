package app.callbacks

import api.request.Tasks
import caldabex.reflex.db.AppDatabase

suspend fun submitCompletedTasksCoroutine2(musicData: List<Tasks>) {
    val localDatabase = AppDatabase.getInstance().musicDao()
    // Rows are inserted one at a time, so a failure leaves earlier rows saved as submitted.
    musicData.forEach {music ->
        // Update the submission status in the local database
        music.isSubmitted = true
        localDatabase.insert(music)
    }
}
