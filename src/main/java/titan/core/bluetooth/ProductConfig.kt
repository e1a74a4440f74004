/*
 * Names a group and lists the Product entries belonging to it.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class ProductConfig(
    val group: String,
    val products: List<Product>
)
