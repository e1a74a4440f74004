/*
 * Holds an alarm's id, enabled flag, repeat value, hour and minute.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class AlarmDetails(
    var alarmId: Int,
    var enable: Boolean,
    var repeat: Int,
    var hour: Int,
    var min: Int,
)
