/*
 * Holds a start string, pl, cl and a mutable ArrayList of date strings.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class GetPeriodTrackingModel(
    val start : String,
    val pl : Int,
    val cl : Int,
    val dates : ArrayList<String>
)
