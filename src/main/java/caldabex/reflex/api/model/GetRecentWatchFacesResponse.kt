/*
 * Wraps one RecentWatchFacesByCategory value in the watchFaces field.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class GetRecentWatchFacesResponse(
    val watchFaces: RecentWatchFacesByCategory
)
