package caldabex.reflex.viewmodel

import app.datasave.ApiClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Sends today's finished tasks that the server has not had yet (as TasksViewModel2.completeTasks
 * builds them) and, once it takes them, stores them as submitted. Runs the request in the caller's
 * thread, so callers run it off the main thread.
 */
suspend fun TasksViewModel.syncTasks() {
    val done = tasksLiveData?.value?.filter { it.progress >= 1f && !it.isSubmitted } ?: return
    if (done.isEmpty()) return
    val body = JsonArray()
    for (task in done) {
        val param = JsonObject()
        param.addProperty("scheduledTaskId", task.scheduledTaskId)
        body.add(param)
    }
    val response = ApiClient.sessionApiService.updateTasks(body).execute()
    if (response.isSuccessful) {
        for (task in done) {
            task.isSubmitted = true
            taskDao.update(task)
        }
    }
}
