/*
 * Wraps a WatchfaceCategory, which can be replaced since it is a var, together with an image_uri
 * string.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchfaceCategoryResponse(
    var watchFaces: WatchfaceCategory,
    val image_uri: String
)
