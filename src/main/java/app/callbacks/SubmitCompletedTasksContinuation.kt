/*
 * Marks each given task submitted and writes it back individually through the DAO.
 */
package app.callbacks

import api.request.Tasks
import caldabex.reflex.db.AppDatabase

suspend fun submitCompletedTasks(completeList: List<Tasks>) {
    val dao = AppDatabase.getInstance().musicDao()
    for (task in completeList) {
        task.isSubmitted = true
        dao.update(task)
    }
}
