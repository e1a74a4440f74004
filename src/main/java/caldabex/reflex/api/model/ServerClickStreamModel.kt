/*
 * Pairs a click-stream tag with a start value and duration, both longs.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerClickStreamModel(
    val tag: String,
    val start: Long,
    val duration: Long
)
