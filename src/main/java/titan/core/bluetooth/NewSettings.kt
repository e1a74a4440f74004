/*
 * Groups one SettingsOptions per settings section into a single value; only favouriteContacts may
 * be null, so readers must handle its absence.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class NewSettings(
    val watchFace: SettingsOptions,
    val goal: SettingsOptions,
    val healthData: SettingsOptions,
    val myBand: SettingsOptions,
    val general: SettingsOptions,
    val about: SettingsOptions,
    val notifications: SettingsOptions,
    val favouriteContacts: SettingsOptions?
)
