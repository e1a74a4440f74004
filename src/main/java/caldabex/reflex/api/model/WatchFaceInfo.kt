/*
 * Describes a watch face, and every field is var and may be reassigned.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchFaceInfo (
    var id: String,
    var name: String,
    var bookmark: Boolean,
    var displayName: String,
)
