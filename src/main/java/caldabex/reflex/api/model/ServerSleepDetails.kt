/*
 * Holds the two Int fields s and d; toString prints both.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerSleepDetails(
    val s: Int,
    val d: Int
) {
    override fun toString(): String {
        return "ServerSleepDetails(s=$s, d=$d)"
    }
}
