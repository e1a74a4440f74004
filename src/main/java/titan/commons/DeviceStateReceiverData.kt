/*
 * Carries one integer connection state, compared by value like any data class.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class DeviceStateReceiverData(val deviceConnectionState: Int)
