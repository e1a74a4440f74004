/*
 * Same shape as GetPeriodTrackingModel plus an integer id: start, pl, cl and dates.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class GetPeriodTrackCommonModel(
    val id: Int,
    val start: String,
    val pl: Int,
    val cl: Int,
    val dates : ArrayList<String>
)
