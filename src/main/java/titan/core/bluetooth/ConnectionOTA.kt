/*
 * Connection timeout and maximum attempt count, held twice in ConnectionConfig for before and
 * after OTA.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class ConnectionOTA(
    val connectionTimeOut: Int,
    val maxAttemptForConnection: Int,
)
