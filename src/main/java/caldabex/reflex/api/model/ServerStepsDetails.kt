/*
 * Value holder of four Long fields, used for each entry of ServerStepsModel's details map.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerStepsDetails(
    val s: Long,
    val c: Long,
    val d: Long,
    val t: Long
)
