/*
 * Pairs one url with a mutable ArrayList of PlaylistDetails entries.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class PlaylistMusicResponse(val url: String, val details: ArrayList<PlaylistDetails>)
