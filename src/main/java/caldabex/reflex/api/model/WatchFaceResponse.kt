/*
 * Describes one watch face; bookmark is the only var, and display_name is the only nullable field.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchFaceResponse(
    val id: String,
    val `when`: Long,
    var bookmark: Boolean,
    val name: String,
    val display_name: String?
)
