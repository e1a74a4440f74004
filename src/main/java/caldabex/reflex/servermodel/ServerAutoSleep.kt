/*
 * Immutable value of a flag and four Int fields; equality compares all five.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerAutoSleep constructor(val enable: Boolean, val sh: Int,
                                       val sm: Int, val eh: Int,
                                       val em: Int)
