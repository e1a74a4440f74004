/*
 * Immutable record of one date's step totals, goal and duration, with details sorted by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class SaveServerStepsModel(
    val date: String,
    val s: Long,
    val c: Long,
    val d: Long,
    val t:Long,
    val goal:Long,
    val goalType:String,
    val duration:Int,
    val details:TreeMap<Long, ServerStepsDetails>
)
