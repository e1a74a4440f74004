/*
 * Holds an id, a Long `when` and a Long record, none of them nullable.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class MaxData(val id: Int, val `when`: Long, val record: Long)
