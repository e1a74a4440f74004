/*
 * Immutable record of one dated session: duration, totals, average speed, two interval sizes and
 * four integer lists.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class SaveServerMultiSportModel(
    val date: String,
    val start_time: Long,
    val type: String,
    val dur: Long,
    val steps_interval: Int,
    val hr_interval: Int,
    val total_steps: Long,
    val total_cal: Long,
    val total_dist: Long,
    val avg_speed: Double,
    val steps: List<Int>,
    val cal: List<Int>,
    val dist: List<Int>,
    val hr: List<Int>
)
