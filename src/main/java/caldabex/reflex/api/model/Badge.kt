/*
 * Holds an id, a times count, and a Long field named with the backticked keyword when.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class Badge(val id: Int, val `when`: Long, val times: Int)
