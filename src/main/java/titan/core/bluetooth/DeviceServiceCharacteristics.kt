package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class DeviceServiceCharacteristics(val uuid: String, val type: String, val cccd: String?) {
    // True when the type flags contain "N" or "I"
    fun isNotify(): Boolean {
        // ignoreCase is false, so lowercase "n" or "i" never mark notify.
        return type.contains("N", false) || type.contains("I", false)
    }
}
