/*
 * Metric and imperial constants, kept by @Keep through shrinking with their names.
 */
package caldabex.reflex;

import androidx.annotation.Keep;

@Keep
public enum UnitSystem {
    METRIC,
    IMPERIAL
}
