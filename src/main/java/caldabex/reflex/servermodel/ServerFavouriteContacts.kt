/*
 * Immutable name and phone pair; both are non-null Strings, possibly empty.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerFavouriteContacts constructor(val name: String, val phone: String)
