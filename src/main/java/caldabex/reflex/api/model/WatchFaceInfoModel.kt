/*
 * Pairs a nullable id with a nullable `when` value; the backticks are needed because when is a
 * Kotlin keyword.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchFaceInfoModel(val id: String?, val `when`: Long?)
