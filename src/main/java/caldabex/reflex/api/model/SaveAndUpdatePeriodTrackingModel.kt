/*
 * Holds start and dates; pl defaults to 5 and cl to 28.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class SaveAndUpdatePeriodTrackingModel(
    val start: String,
    val pl: Int = 5, //period length
    val cl: Int = 28, //cycle length
    val dates: ArrayList<String>
)
