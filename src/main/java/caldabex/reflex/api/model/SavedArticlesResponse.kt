/*
 * Holds one saved article: its link, category, like and save flags, and posting status.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class SavedArticlesResponse(
    val id: Int,
    val name: String,
    val url: String,
    val category: String,
    val liked: Boolean,
    val saved: Boolean,
    val posted_date: String,
    val status: String
)
