/*
 * Holds mutable settings for automatic temperature readings, with defaults: disabled, Celsius
 * units and an interval of 60.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class AutoTemperatureSetting(
    var enable: Boolean = false,
    var sh: Int = 0,
    var sm: Int = 0,
    var eh: Int = 0,
    var em: Int = 0,
    var unit: TemperatureUnitSystem = TemperatureUnitSystem.CELSIUS,
    var interval: Int = 60
)
