/*
 * Pairs a category id with a wid, both required non-null strings.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WatchFaceOrder(val categoryid: String, val wid: String)
