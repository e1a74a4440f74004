/*
 * Pairs a date and product with Int readings held in a TreeMap sorted ascending by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class Spo2Model(
    val date: String,
    val product: String,
    val details: TreeMap<Long, Int>
)
