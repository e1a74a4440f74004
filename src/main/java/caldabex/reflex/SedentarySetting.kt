/*
 * Mutable sedentary settings whose defaults let the no-argument constructor build a disabled
 * setting.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class SedentarySetting(
    var enable: Boolean = false,
    var interval: Int = 220,
    var repeat:  Int = 127,
    var sh : Int = 8,
    var sm  : Int = 0,
    var eh: Int   = 20,
    var em  : Int = 0
)
