/*
 * Pairs a date and product with Int values held in a TreeMap sorted ascending by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class StressModel(
    val date: String,
    val product: String,
    val details: TreeMap<Long, Int>
)
