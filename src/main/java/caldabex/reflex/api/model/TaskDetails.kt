/*
 * Holds one scheduled task's details, with its points, condition text, health data tag and
 * completion flag.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import app.sync2.HealthDataType

@Keep
data class TaskDetails(
    val scheduledTaskId: String,
    val title: String,
    val description: String,
    val points: Int,
    val taskFor: String?,
    val taskCondition: String,
    val tag: HealthDataType,
    val completed: Boolean,
)
