/*
 * Pairs one url string with a list of MusicDetails entries.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class AllMusicResponse(val url: String, val details: ArrayList<MusicDetails>)
