/*
 * Pairs a gain count with a lost count; toString prints both.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerPointsModel(
    val gain: Int,
    val lost: Int
) {
    override fun toString(): String {
        return "ServerPointsModel(gain=$gain, lost=$lost)"
    }
}
