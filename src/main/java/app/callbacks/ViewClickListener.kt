package app.callbacks

import android.view.View
import app.adapters.Language
import app.adapters.LanguageAdapter
import app.dashboard.data.ReflexPreferences

/**
 * A language row's click on the language list: that language becomes the one selected (the
 * others not), the list redraws, its name is kept as the selected language (which the list
 * shows selected when it opens again), and the adapter's listener closes the list.
 */
class ViewClickListener(
    private val language: Language,
    private val adapter: LanguageAdapter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        for (each in adapter.languages) each.selected = each === language
        adapter.notifyDataSetChanged()
        ReflexPreferences.selectedLanguage = language.name
        adapter.languageListener.onDismiss()
    }
}
