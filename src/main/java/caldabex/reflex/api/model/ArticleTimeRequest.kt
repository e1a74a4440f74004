/*
 * Carries one time value, defaulting to current epoch milliseconds at construction.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ArticleTimeRequest(val time: Long = System.currentTimeMillis())
