/*
 * Describes one Bluetooth service: its UUID, characteristics, and whether it is required.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class DeviceService(val uuid: String, val characteristics: ArrayList<DeviceServiceCharacteristics>, val required: Boolean)
