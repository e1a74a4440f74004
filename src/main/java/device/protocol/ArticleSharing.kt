package device.protocol

import android.content.Context
import android.content.Intent
import caldabex.reflex.Article

/**
 * Shares an article's name and address as plain text through the system's share sheet. A null
 * article shares nothing.
 */
fun shareArticle(article: Article?, context: Context) {
    if (article == null) return
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, article.name)
    intent.putExtra(Intent.EXTRA_TEXT, article.name + "\n" + article.url)
    val chooser = Intent.createChooser(intent, null)
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}
