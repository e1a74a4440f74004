/*
 * Handles a click on the multisport screen. An integer action code, fixed at construction, picks
 * one branch: settings sheet, back, previous sport, next sport, or a calendar picker. The listener
 * holds no state of its own. It reads and writes fields of the fragment, so every listener built
 * for the same fragment shares one sport index and one dialog. After each move the view model, the
 * arrow icons and the fragment's displayed sport are all updated from the new index.
 */
package app.callbacks

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync2.fadeInOrShow
import app.sync2.fadeOutOrHide
import app.settings.MultisportSettingsDialog
import caldabex.reflex.callbacks.MetricType
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.fragment.MultiSportListFragment
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils

/**
 * action is 0 for settings, 1 for back, 2 for previous and 3 for next; any other value opens the
 * calendar.
 */
class MultiSportClickListener(
    val fragment: MultiSportListFragment,
    val action: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(action){
            0 -> {
                // Any sheet the fragment still holds is dismissed first, so repeated taps replace
                // the sheet instead of stacking another.
                fragment.settingsDialog?.dismiss()
                val context = fragment.context
                // With no context, the fragment's dialog and lifecycle listener are set to null
                // and every safe call below does nothing.
                val dialog = if (context != null) {
                    val layout: ConstraintLayout = fragment.binding.container
                    MultisportSettingsDialog(context, layout)
                } else {
                    null
                }
                fragment.settingsDialog = dialog
                fragment.lifecycleListener = dialog?.lifecycleListener
                dialog?.dismissListener = fragment.dismissCallback
                dialog?.bottomSheetBuilder?.show()
                // This runs after show and reads the dialog back from the fragment field assigned
                // above.
                fragment.settingsDialog?.refreshable = fragment.layoutRefresher
            }
            // The host must be a DashboardSummaryActivity; any other context makes this cast
            // throw.
            1 -> (fragment.context as DashboardSummaryActivity).onBackPressed()
            2 -> {
                var index = fragment.currentSportIndex
                // At index 0 the tap does nothing. Example: with three sports at index 1, the
                // index becomes 0, the previous arrow fades out and the next arrow fades in.
                if (index != 0) {
                    index--
                    fragment.currentSportIndex = index
                    fragment.viewModel.selectSport(fragment.selectedDate, fragment.sportList[fragment.currentSportIndex])
                    Log.d("SHAF", "previousIcon" + fragment.currentSportIndex)
                    if (fragment.currentSportIndex == 0) {
                        val previousIcon: ImageView = fragment.binding.previousIcon
                        fadeOutOrHide(previousIcon, false)
                    }
                    val nextIcon: ImageView = fragment.binding.nextIcon
                    fadeInOrShow(nextIcon, false)
                    fragment.updateSport(fragment.sportList[fragment.currentSportIndex])
                }
            }
            3 -> {
                // At the last index the tap does nothing. Example: with three sports at index 1,
                // the index moves to 2, which hides the next arrow and shows the previous one.
                if (fragment.currentSportIndex != fragment.sportList.size - 1) {
                    fragment.currentSportIndex++
                    fragment.viewModel.selectSport(fragment.selectedDate, fragment.sportList[fragment.currentSportIndex])
                    Log.d("SHAF", "nextIcon" + fragment.currentSportIndex)
                    if (fragment.sportList.size - 1 == fragment.currentSportIndex) {
                        val nextIcon: ImageView = fragment.binding.nextIcon
                        fadeOutOrHide(nextIcon, false)
                    }
                    val previousIcon: ImageView = fragment.binding.previousIcon
                    fadeInOrShow(previousIcon, false)
                    fragment.updateSport(fragment.sportList[fragment.currentSportIndex])
                }
            }
            else -> {
                val intent = Intent(fragment.activity, CalendarActivity::class.java)
                // The calendar range runs from the start of the account creation day to the start
                // of today.
                intent.putExtra("END_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().time))
                intent.putExtra(
                    "START_DATE", CommonUtils.startOfDay(
                        CommonUtils.newEnglishCalendar().apply {
                        timeInMillis = ReflexPreferences.accountCreatedOn
                    }.time))
                intent.putExtra("EVENT_TYPE", MetricType.MULTI_SPORT)
                intent.putExtra("CALENDAR_VIEW_TYPE", fragment.viewModel.calendarViewType)
                fragment.resultLauncher.launch(intent)
            }
        }
    }
}
