/*
 * Carries an article's id, name, url, optional metadata and category, liked/saved/popular/viewed
 * flags, publish time and status.
 */
package caldabex.reflex

import app.sync2.ArticleMetaData
import androidx.annotation.Keep

@Keep
data class Article(
    val id: Int,
    var name: String,
    var url: String,
    var articleMetaData: ArticleMetaData? = null,
    var category: String? = "",
    var liked: Boolean,
    var saved: Boolean,
    var popular: Boolean,
    var viewed: Boolean,
    var publishedDate: Long,
    var status: String,
)
