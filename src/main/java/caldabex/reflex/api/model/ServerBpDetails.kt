/*
 * Carries three integers s, d and p; p is 0 unless given.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerBpDetails(
    val s: Int,
    val d: Int,
    val p: Int = 0
)
