package app.callbacks

import android.view.View
import app.adapters.Language
import app.adapters.LanguageAdapter

/**
 * A language row's click on the language list: that language becomes the one selected (the
 * others not), the list redraws, and the adapter's listener closes the list.
 */
class ViewClickListener(
    private val language: Language,
    private val adapter: LanguageAdapter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        for (each in adapter.languages) each.selected = each === language
        adapter.notifyDataSetChanged()
        adapter.languageListener.onDismiss()
    }
}
