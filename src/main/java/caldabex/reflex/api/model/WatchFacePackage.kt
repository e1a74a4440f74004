/*
 * Pairs a url string with an integer expiry; @Keep stops code shrinking from removing or renaming
 * it.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchFacePackage(
    val url: String,
    val expiry: Int
)
