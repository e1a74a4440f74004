/*
 * Describes one article: id, name, url, date and status strings, plus four boolean flags.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ArticlesResponse(
  val id: Int, val name: String, val url: String, val popular: Boolean, val viewed: Boolean,
  val liked: Boolean, val saved: Boolean, val posted_date: String, val status: String)
