/*
 * Carries one integer, start_threshold; @Keep shields it from code shrinking.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class GetPeriodConfigModel(
    val start_threshold : Int
)
