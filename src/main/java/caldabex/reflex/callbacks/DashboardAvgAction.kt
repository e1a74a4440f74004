package caldabex.reflex.callbacks

import android.view.View

/**
 * The side letter X on the country-code and language lists: no entry starts with it, so a tap
 * there scrolls nowhere. One listener per screen.
 */
enum class DashboardAvgAction : View.OnClickListener {
    COUNTRY_CODE,
    LANGUAGE;

    override fun onClick(view: View?) {}
}
