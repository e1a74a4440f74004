/*
 * Every field is nullable, so callers must handle a missing id, `when`, name or display_name.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class RecentWatchFaceInfoModel(
    val id: String?,
    val `when`: Long?,
    val name: String?,
    val display_name: String?

)
