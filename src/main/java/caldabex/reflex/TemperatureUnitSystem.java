/*
 * Two temperature scales, kept by @Keep through shrinking with their names.
 */
package caldabex.reflex;

import androidx.annotation.Keep;

@Keep
public enum TemperatureUnitSystem {
    CELSIUS,
    FAHRENHEIT
}
