/*
 * Records one saved article with its URL, metadata, flags, publish date and status; only id is
 * fixed after construction.
 */
package caldabex.reflex

import androidx.annotation.Keep
import app.sync2.ArticleMetaData
import java.util.Date

@Keep
data class SavedArticle(
    val id: Int,
    var name: String,
    var url: String,
    var articleMetaData: ArticleMetaData? = null,
    var category: String? = "",
    var liked: Boolean,
    var saved: Boolean,
    var publishedDate: Date? = null,
    var status: String
)
