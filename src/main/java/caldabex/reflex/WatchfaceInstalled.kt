/*
 * Immutable pairing of a product code with an installed watch face id.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class WatchfaceInstalled(val productCode: String, val id: String)
