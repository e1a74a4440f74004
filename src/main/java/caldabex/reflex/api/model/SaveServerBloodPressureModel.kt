/*
 * For one date, a TreeMap keeps ServerBpDetails sorted by ascending Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class SaveServerBloodPressureModel(val date: String, val details: TreeMap<Long, ServerBpDetails>)
