/*
 * Holds mutable hydration settings, disabled by default, with interval 60, sh 8 and eh 20.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class HydrationSetting(
    var enable: Boolean = false,
    var interval: Int = 60,
    var sh: Int = 8,
    var sm: Int = 0,
    var eh: Int = 20,
    var em: Int = 0
)
