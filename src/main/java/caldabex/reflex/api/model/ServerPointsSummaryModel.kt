/*
 * Has the same gain and lost fields as ServerPointsModel, but as a separate type.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerPointsSummaryModel(
    val gain: Int,
    val lost: Int
) {
    override fun toString(): String {
        return "ServerPointsSummaryModel(gain=$gain, lost=$lost)"
    }
}
