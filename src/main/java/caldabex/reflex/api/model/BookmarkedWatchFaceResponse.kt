/*
 * Pairs an image_uri with a list of WatchFaceResponse entries.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class BookmarkedWatchFaceResponse(
    val image_uri: String,
    val watchfaces: List<WatchFaceResponse>
)
