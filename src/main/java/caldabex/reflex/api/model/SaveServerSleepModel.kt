/*
 * Immutable record of one dated sleep summary; details is a TreeMap, so it iterates in ascending
 * key order.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class SaveServerSleepModel(
    val date: String,
    val score: Int,
    val goal: Int,
    val a:Int,
    val l:Int,
    val d:Int,
    val r:Int,
    val t:Int,
    val details: TreeMap<Long, ServerSleepDetails>
)
