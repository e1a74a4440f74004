/*
 * Same fields as WatchFaceInfoModel, but both are non-null and reassignable vars.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchFaceRecentResponse(var id: String, var `when`: Long)
