/*
 * Describes one product and its filter; sortingID is the only reassignable property.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class Product(
    val name: String,
    val id: Int,
    val code: String,
    val filter: ProductFilter,
    var sortingID: Int
)
