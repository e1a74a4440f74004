/*
 * Holds a mutable DND setting, disabled by default, with sh 22 and eh 6.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class DNDSetting(
    var enable: Boolean = false,
    var sh: Int = 22,
    var sm: Int = 0,
    var eh: Int = 6,
    var em: Int = 0
)
