/*
 * Holds a nullable image url and its expiryTime, both kept as plain strings.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ImageResponse(
    val url: String?,
    val expiryTime: String?
)
