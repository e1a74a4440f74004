/*
 * Six on/off flags, one per health feature, kept together in one immutable data class.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class HealthSettings(
    val heartRate: Boolean,
    val bloodPressure: Boolean,
    val bloodOxygen: Boolean,
    val temperature: Boolean,
    val myCycle: Boolean,
    val stress: Boolean
)
