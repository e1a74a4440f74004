/*
 * Groups one category's WatchFaceModel entries in a string-keyed map, where only details and
 * pageId can change.
 */
package caldabex.reflex

import androidx.annotation.Keep

@Keep
data class Watchfaces(
        val order: Int,
        val categoryId: Int,
        val category: String,
        var details: HashMap<String, WatchFaceModel>,
        var pageId: Int,
        val total: Int,
)
