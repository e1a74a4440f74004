/*
 * Wraps a list of TaskDetails in a single tasks property.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerTasksModel(
    val tasks: List<TaskDetails>
)
