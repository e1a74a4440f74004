/*
 * Daily points data: level and points, with a list of Badge and a Max.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerDailyPointsModel(
    val level: Int,
    val points: Int,
    val badges: List<Badge>,
    val max: Max
)
