/*
 * Immutable record of one date's integer readings, kept sorted by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class SaveServerSpo2Model (
    val date: String,
    val details:TreeMap<Long, Int>
)
