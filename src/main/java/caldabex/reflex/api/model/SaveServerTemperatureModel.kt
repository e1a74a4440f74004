/*
 * Immutable record of one date's Float readings, kept sorted by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class SaveServerTemperatureModel(
    val date: String,
    val details:TreeMap<Long, Float>
)
