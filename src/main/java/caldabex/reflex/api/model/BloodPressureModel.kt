/*
 * Holds blood pressure details for one date and product, ordered by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class BloodPressureModel(
    val date: String,
    val product: String,
    val details: TreeMap<Long, ServerBpDetails>
)
