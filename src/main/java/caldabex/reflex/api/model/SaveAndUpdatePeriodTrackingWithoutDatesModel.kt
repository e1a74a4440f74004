/*
 * Holds pl and cl as strings, defaulting to "5" and "28".
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class SaveAndUpdatePeriodTrackingWithoutDatesModel(
    val pl: String = "5",
    val cl: String = "28"
)
