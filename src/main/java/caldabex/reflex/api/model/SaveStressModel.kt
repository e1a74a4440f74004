/*
 * Immutable record of one date's stress details sorted by Long key; min and max are strings, not
 * numbers.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class SaveStressModel(
    val date: String,
    val min: String,
    val max: String,
    val details: TreeMap<Long, Int>
)
