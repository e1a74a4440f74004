/*
 * Holds one date string, the only field this response carries.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ReviewResponse(val date: String)
