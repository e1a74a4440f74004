/*
 * Holds on/off flags for four features plus nested health settings.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class Options(
    val myFitness: Boolean,
    val sleep : Boolean,
    val multiSport : Boolean,
    val settings : Boolean,
    val health: HealthSettings,
)
