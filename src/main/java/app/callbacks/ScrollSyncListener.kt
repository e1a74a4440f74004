/*
 * Mirrors a fragment's scroll position onto its host activity's scroll view each time the
 * fragment's view tree reports a scroll.
 */
package app.callbacks

import android.view.ViewTreeObserver
import base.BaseFragment
import caldabex.reflex.activity.DashboardActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.DailyOptimizerFragment
import caldabex.reflex.fragment.HomeFragment

class ScrollSyncListener(
    private val target: BaseFragment<*>,
    private val mode: Int
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        when(mode) {
            0 -> {
                val scrollY: Int = (target as DailyOptimizerFragment).binding.scrollView.scrollY
                val scrollX: Int = target.binding.scrollView.scrollX
                val dashboardActivity = target.context as DashboardActivity
                val homeBinding =  dashboardActivity.binding
                // Mode 0 copies the position with 10 px added, so a fragment at y 200 puts the
                // activity at 210.
                homeBinding.scrollView.scrollTo(scrollX, scrollY + 10)
            }
            else -> {
                val scrollY: Int = (target as HomeFragment).binding.scrollView.scrollY
                val scrollX: Int = target.binding.scrollView.scrollX
                val dashboardActivity = target.context as TitanDashboardActivity
                // Mode 1 moves the activity at half speed, truncated, so y 301 gives 150.
                dashboardActivity.binding.scrollView.scrollTo(scrollX, (scrollY * 0.5).toInt())
            }
        }
    }
}
