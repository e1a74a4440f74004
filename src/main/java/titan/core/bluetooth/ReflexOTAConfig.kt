/*
 * Bundles scan, connection, DFU, battery and timeout settings, and converts the connection recheck
 * interval to milliseconds.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class ReflexOTAConfig(
    val processor: String,
    val isSdkBasedOTA: Boolean,
    val scan: ScanConfig,
    val connection: ConnectionConfig,
    val dfu: DfuConfig,
    val minBatteryPercentage: Int,
    val commandTimeOut: Int,
) {
    /**
     * Milliseconds
     * */
    fun getConnectionRecheckInterval(isBandPaired: Boolean): Long {
        // The chosen interval is in seconds; multiplying by the Long literal 1000L yields a Long,
        // e.g. 5 becomes 5000.
        val intervalInS = if (isBandPaired)
            connection.recheckIntervalWhenBandIsPaired
        else
            connection.recheckIntervalWhenBandIsUnPaired

        //Convert to ms
        return (intervalInS * 1000L)
    }
}
