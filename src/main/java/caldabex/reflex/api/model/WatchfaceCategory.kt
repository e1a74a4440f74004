/*
 * Mutable category holding WatchFaceModel items; total is its own field, apart from the list's
 * size.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import caldabex.reflex.WatchFaceModel

@Keep
data class WatchfaceCategory(
    var id: Int,
    var name: String,
    var watchfaces: ArrayList<WatchFaceModel>,
    var total: Int
)
