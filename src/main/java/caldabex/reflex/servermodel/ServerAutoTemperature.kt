/*
 * Immutable value pairing a flag and a TemperatureUnitSystem with five unchecked Int fields.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep
import caldabex.reflex.TemperatureUnitSystem

/**
 * R8 or ProGuard shrinking keeps this class and its names.
 */
@Keep
data class ServerAutoTemperature constructor(val enable: Boolean, val unit: TemperatureUnitSystem,
                                             val sh: Int, val sm: Int,
                                             val eh: Int, val em: Int,
                                             val interval: Int)
