/*
 * Pairs a list of watch face orders with a list of recent watch face details.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class RecentWatchFacesByCategory(
    val order: ArrayList<WatchFaceOrder>,
    val details: ArrayList<WatchFaceRecentsDetails>
)
