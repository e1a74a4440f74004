/*
 * Describes a badge: display order, optional points, description and appreciation text.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerBadgeModel(
    val id: Int,
    val name: String,
    val order: Int,
    val points: Int?,
    val description: String,
    val appreciation: String
)
