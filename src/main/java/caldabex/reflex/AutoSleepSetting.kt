/*
 * Automatic sleep setting, disabled by default, with four integer fields defaulting to 21, 0, 8,
 * 0.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class AutoSleepSetting(
    var enable: Boolean = false,
    var sh: Int = 21,
    var sm: Int = 0,
    var eh: Int = 8,
    var em: Int = 0
)
