/*
 * Routes clicks on the cycle dashboard by the index given at construction. Index 0 opens the
 * calendar activity bounded by the view model's first and last dates. Indexes 1 and 2 move the
 * selected date one day back or forward within those bounds and refresh the summary. Indexes 3 and
 * 4 switch the pager page, 5 to 7 open the fragment's calendar dialog, and any other index
 * triggers back navigation on the hosting activity.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.databinding.HomeSliderBinding
import app.util2.startOfDay
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.WomenHealthCalendarActivity
import caldabex.reflex.fragment.MyCycleDashBoardFragment
import java.util.Calendar

class MyCycleDashboardClickListener(
    private val fragment: MyCycleDashBoardFragment, private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val calendarStartDay = Calendar.getInstance()
                calendarStartDay.timeInMillis = fragment.myCycleViewModel.firstDate.startOfDay().time
                val calendarEndDay = Calendar.getInstance()
                calendarEndDay.timeInMillis = fragment.myCycleViewModel.lastDate.startOfDay().time
                val intent =
                    Intent(
                        fragment.activity,
                        WomenHealthCalendarActivity::class.java
                    )
                intent.putExtra("TYPE", "Select")
                // The current selection and the allowed range go to the calendar, each range end
                // cut to start of day; the result comes back through logLauncher's callback.
                intent.putExtra("DATE", fragment.selectedDate)
                intent.putExtra("START", calendarStartDay.time.startOfDay())
                intent.putExtra("END", calendarEndDay.time.startOfDay())
                fragment.logLauncher.launch(intent)
            }

            1 -> {
                // Step one day back, but not before the earliest allowed date
                val calendar = Calendar.getInstance()
                calendar.time = fragment.selectedDate.startOfDay()
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                // A day equal to firstDate still passes, so the earliest day itself can be
                // selected.
                if (calendar.time.startOfDay().before(fragment.myCycleViewModel.firstDate).not()) {
                    fragment.selectedDate = calendar.time.startOfDay()
                    fragment.myCycleViewModel.refreshByDate(fragment.selectedDate)
                    // Re-adding the observer makes LiveData hand the current summary to it again,
                    // as a new observer gets the latest value.
                    fragment.myCycleViewModel.summaryLiveData.removeObserver(fragment.summaryObserver)
                    fragment.myCycleViewModel.summaryLiveData.observe(fragment, fragment.summaryObserver)
                }
            }

            2 -> {
                // Step one day forward, but not past the latest allowed date
                val calendar = Calendar.getInstance()
                calendar.time = fragment.selectedDate.startOfDay()
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                // Landing exactly on lastDate is allowed; only a later day is rejected.
                if (calendar.time.startOfDay().after(fragment.myCycleViewModel.lastDate).not()) {
                    fragment.selectedDate = calendar.time.startOfDay()
                    fragment.myCycleViewModel.refreshByDate(fragment.selectedDate)
                    fragment.myCycleViewModel.summaryLiveData.removeObserver(fragment.summaryObserver)
                    fragment.myCycleViewModel.summaryLiveData.observe(fragment, fragment.summaryObserver)
                }
            }

            3 -> (fragment.binding as HomeSliderBinding).pager.currentItem = 1
            4 -> (fragment.binding as HomeSliderBinding).pager.currentItem = 0
            5, 6, 7 -> fragment.showCalendarDialog(fragment.currentLog)
            else -> (fragment.context as DashboardSummaryActivity).onBackPressed()
        }
    }
}
