package titan.core.bluetooth

import androidx.annotation.Keep

/**
 * A band model's config file (reflex_*.json, titan_*.json in the assets): its settings groups, its
 * about links and its firmware-update settings.
 */
@Keep
data class DeviceConfig(
    val new_settings: NewSettings,
    val aboutBand: AboutBand,
    val otaConfig: ReflexOTAConfig?,
    val options: Options?
)
