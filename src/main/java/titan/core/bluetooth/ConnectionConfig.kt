/*
 * Connection limits used before and after OTA, plus recheck intervals for paired and unpaired
 * bands.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class ConnectionConfig(
    val beforeOTA: ConnectionOTA,
    val afterOTA: ConnectionOTA,
    val recheckIntervalWhenBandIsPaired: Int,
    val recheckIntervalWhenBandIsUnPaired: Int
)
