/*
 * Automatic heart-rate settings, off by default, with min 30, max 220 and frequency 5.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class AutoHeartRateSetting(
    var enable: Boolean = false,
    var limitAlert: Boolean = false,
    var min: Int = 30,
    var max: Int = 220,
    var frequency: Int = 5,
)
