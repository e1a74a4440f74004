/*
 * Serializable, mutable record for one watch face, in which only display_name may be null.
 */
package caldabex.reflex

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class WatchFaceModel(
        var order: Int,
        var id: String,
        var name: String,
        var bookmark: Boolean,
        var display_name: String?
) : Serializable
