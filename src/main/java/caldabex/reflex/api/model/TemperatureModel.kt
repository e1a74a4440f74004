/*
 * Holds readings for one date and product, sorted by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class TemperatureModel(
    val date:String,
    val product:String,
    val details:TreeMap<Long,Int>
)
