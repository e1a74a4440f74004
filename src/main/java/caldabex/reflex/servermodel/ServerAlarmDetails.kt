/*
 * Immutable record of an alarm's id, flag, repeat and time values, unvalidated.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerAlarmDetails constructor(
    val alarmId: Int, val enable: Boolean,
    val repeat: Int, val hour: Int, val min: Int
)
