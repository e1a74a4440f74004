/*
 * Immutable value of a flag and six Int fields; destructuring yields them in constructor order.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerInactivity constructor(val enable: Boolean, val repeat: Int,
                                        val interval: Int, val sh: Int,
                                        val sm: Int, val eh: Int,
                                        val em: Int)
