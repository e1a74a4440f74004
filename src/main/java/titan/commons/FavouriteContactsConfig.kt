/*
 * Settings record; supported defaults to true, and count, width and height each default to -1.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class FavouriteContactsConfig(val supported: Boolean = true, val count: Int = -1, val width: Int = -1, val height: Int = -1)
