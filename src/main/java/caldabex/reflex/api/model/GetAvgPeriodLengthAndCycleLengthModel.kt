/*
 * Holds two integers, avg_pl and avg_cl; @Keep shields them from code shrinking.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class GetAvgPeriodLengthAndCycleLengthModel(
    val avg_pl : Int,
    val avg_cl : Int
)
