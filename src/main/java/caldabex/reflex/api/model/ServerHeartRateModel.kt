/*
 * Holds one date's heart-rate record: product, resting rate and details keyed by Long, which
 * TreeMap keeps in ascending key order.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

import java.util.TreeMap

@Keep
data class ServerHeartRateModel(
    val date: String,
    val product: String,
    val resting_hr: Int,
    val details: TreeMap<Long, Int>,
) {
    override fun toString(): String {
        return "ServerHeartRateModel(date=$date, product=$product, resting_hr=$resting_hr, details=${details})"
    }
}
