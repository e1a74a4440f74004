/*
 * Same fields as BookmarkedWatchFaceResponse, declared in reverse order, with an ArrayList.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class BookmarksWatchFaceResponse(
    val watchfaces: ArrayList<WatchFaceResponse>,
    val image_uri: String
)
