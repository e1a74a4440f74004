/*
 * Steps record for a product and date string: Long totals, a goal with a goal-type string, and
 * details sorted ascending by Long key.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class ServerStepsModel(
    val product: String,
    val date: String,
    val s: Long,
    val c: Long,
    val d: Long,
    val t: Long,
    val goal: Long,
    val goalType: String,
    val duration: Int,
    val details: TreeMap<Long, ServerStepsDetails>
)
