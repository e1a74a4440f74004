/*
 * Immutable holder of one flag and five Int values; nothing checks their ranges.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class DrinkWater constructor(val enable: Boolean, val interval: Int,
                                  val sh: Int, val sm: Int,
                                  val eh: Int, val em: Int)
