/*
 * Holds a list of ordering strings, one image uri, and watchface categories.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class AllWatchfaces(val order: ArrayList<String>, val image_uri: String, val details: ArrayList<WatchfaceCategory>)
