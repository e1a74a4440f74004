package app.callbacks

import android.view.View
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.fragment.LanguageFragment

/**
 * The language screen's close button and side letters, by index as the country-code screen
 * numbers them: 0 goes back; 1-10 scroll to j-s, 11 to a, 12-15 to t-w, 16 to y, 17 to z,
 * 18-24 to b-h and any other index to i (x has its own listener).
 */
class CategorySection(private val fragment: LanguageFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (index == 0) {
            (fragment.context as? DashboardSummaryActivity)?.onBackPressed()
            return
        }
        fragment.scrollToLanguage(initialFor(index))
    }

    companion object {
        @JvmStatic
        fun initialFor(index: Int): String = when (index) {
            in 1..10 -> ('j' + (index - 1)).toString()
            11 -> "a"
            in 12..15 -> ('t' + (index - 12)).toString()
            16 -> "y"
            17 -> "z"
            in 18..24 -> ('b' + (index - 18)).toString()
            else -> "i"
        }
    }
}
