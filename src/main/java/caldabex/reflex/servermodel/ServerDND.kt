/*
 * Immutable value of one flag and four Int fields; copy() changes single fields.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerDND constructor(val enable: Boolean, val sh: Int,
                                 val sm: Int, val eh: Int,
                                 val em: Int)
