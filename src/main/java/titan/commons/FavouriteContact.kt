/*
 * Describes a contact; only number and listOrder are var, so they can change after construction.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class FavouriteContact(val id: String, val name: String, var number: String, val contactPicture: String?, val isFavourite: Boolean, var listOrder: Int)
