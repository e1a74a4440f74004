/*
 * A track record whose fields are all var, so any of them can be reassigned after construction.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class MusicDetails(var id: String, var albumId: String, var title: String, var artist: String, var album: String, var duration:Int, var hasArtFile: Boolean)
