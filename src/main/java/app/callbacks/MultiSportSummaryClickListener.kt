package app.callbacks

import android.content.Intent
import android.view.View
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.callbacks.MetricType
import caldabex.reflex.fragment.MultiSportSummaryFragment

/**
 * The multisport summary screen's header buttons. Action 0 goes back; any other value opens the
 * calendar of multisport sessions, whose picked session opens the list screen (the fragment's
 * launcher, CallbackDispatcher 17).
 */
class MultiSportSummaryClickListener(
    val fragment: MultiSportSummaryFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> (fragment.context as DashboardSummaryActivity).onBackPressed()
            else -> {
                val intent = Intent(fragment.activity, CalendarActivity::class.java)
                // The same range as the other calendars: from the start of the account-creation
                // day to the start of today.
                intent.putExtra("END_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().time))
                intent.putExtra(
                    "START_DATE", CommonUtils.startOfDay(
                        CommonUtils.newEnglishCalendar().apply {
                            timeInMillis = ReflexPreferences.accountCreatedOn
                        }.time))
                intent.putExtra("EVENT_TYPE", MetricType.MULTI_SPORT)
                fragment.permissionLauncher.launch(intent)
            }
        }
    }
}
