/*
 * Holds an event's name, start and end, plus a schedule that drops duplicates but keeps insertion
 * order.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

import java.util.LinkedHashSet

@Keep
data class ServerGameEvents(
    val name: String,
    val start: String,
    val end: String,
    val schedule: LinkedHashSet<String>
)
