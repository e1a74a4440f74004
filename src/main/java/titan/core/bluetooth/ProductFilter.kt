/*
 * Holds a name and a list of UUID strings forming a product filter.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class ProductFilter(
    val UUIDs: List<String>,
    val name: String
)
