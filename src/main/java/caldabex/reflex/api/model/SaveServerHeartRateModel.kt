/*
 * Holds a date, resting_hr, and Int readings in a TreeMap sorted by ascending Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class SaveServerHeartRateModel(
    val date: String,
    val resting_hr: Int,
    val details: TreeMap<Long, Int>
)
