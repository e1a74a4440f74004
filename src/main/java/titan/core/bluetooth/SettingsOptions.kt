package titan.core.bluetooth

import androidx.annotation.Keep

/**
 * One settings group of a band: whether it shows, and the option keys it offers.
 */
@Keep
data class SettingsOptions(
    val enabled: Boolean,
    val options: Set<String>
) {
    /** Whether the group shows, under the name the settings sheets read. */
    val show: Boolean
        get() = enabled
}
