/*
 * Holds a sleep record for a product and date string; its details are a TreeMap, so entries
 * iterate in ascending Long key order.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.TreeMap

@Keep
data class ServerSleepModel(
    val product: String,
    val date: String,
    val score: Int,
    val goal: Int,
    val a: Int,
    val l: Int,
    val d: Int,
    val r: Int,
    val t: Int,
    val details: TreeMap<Long, ServerSleepDetails>
)
