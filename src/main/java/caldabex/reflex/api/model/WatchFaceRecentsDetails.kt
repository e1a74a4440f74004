/*
 * Groups a numeric category id and a name with WatchFaceInfoModel entries and a total that is
 * stored separately from the list.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchFaceRecentsDetails(
    val categoryid: Int,
    val name: String,
    val watchFaces: ArrayList<WatchFaceInfoModel>,
    val total: Int
)
