/*
 * Holds scan settings for before and after an update, plus an advertising flag.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class ScanConfig(
    val beforeOTA: ScanOTA,
    val afterOTA: ScanOTA,
    val willBandAdvertiseIfConnectedInOSLevel: Boolean,
)
