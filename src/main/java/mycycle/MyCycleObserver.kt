package mycycle

import androidx.lifecycle.Observer
import api.request.CycleDay
import app.adapters.CurrentWeekAdapter
import app.callbacks.CycleItemSelectListener
import app.sync2.addDays
import app.util2.CommonUtils
import caldabex.reflex.db.entity.WomenHealthLog
import caldabex.reflex.fragment.MyCycleDashBoardFragment
import java.util.Calendar

/**
 * The cycle dashboard's observers of its view model, told apart by index: 0 the stored cycle days
 * (the chart pages and the week strip), 1 the selected day's cycle for the period and cycle
 * lengths, 2 the days left to the next period, 3 the selected day's phase, 4 the selected day's log.
 */
class MyCycleObserver(private val fragment: MyCycleDashBoardFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        val model = fragment.myCycleViewModel
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val days = value as? List<CycleDay> ?: return
                fragment.cycleList = ArrayList(days)
                if (binding.pager.adapter == null) binding.pager.adapter = fragment.PagerAdapter()
                showWeek()
            }
            1 -> {
                if (value !is CycleDay) return
                binding.setSelectedDate(fragment.selectedDate)
                val cycle = model.findCycleForDate(fragment.selectedDate, model.filterPeriodStarts(fragment.cycleList))
                cycle.state?.length?.let {
                    binding.setMonthCount(it.first)
                    // The binding draws setDayCount as the "N Days" cycle length and setYearCount as
                    // "In N days" (as the averages page's callback sets them).
                    binding.setDayCount(it.second)
                }
            }
            2 -> {
                if (value !is CycleDay) return
                val starts = model.filterPeriodStarts(fragment.cycleList)
                val cycle = model.findCycleForDate(fragment.selectedDate, starts)
                val next = model.findNextCycle(cycle.date, starts)
                // The last stored cycle has no start after it: its own length gives the next one.
                val nextStart = if (next.date.after(cycle.date)) next.date
                    else cycle.state?.length?.let { cycle.date.addDays(it.second) } ?: return
                val days = CommonUtils.daysBetween(CommonUtils.startOfDay(fragment.selectedDate), CommonUtils.startOfDay(nextStart))
                binding.setYearCount(maxOf(days, 0))
            }
            3 -> {
                val day = value as? CycleDay ?: return
                binding.titleText.text = day.state?.cycleState?.title
            }
            else -> {
                val log = value as? WomenHealthLog
                fragment.currentLog = log
                fragment.showLogs(log)
            }
        }
    }

    /** The stored days of the selected day's week, Sunday first, in the week strip. */
    private fun showWeek() {
        val context = fragment.context ?: return
        val calendar = Calendar.getInstance()
        calendar.time = CommonUtils.startOfDay(fragment.selectedDate)
        calendar.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK))
        val weekStart = calendar.time
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        val weekEnd = calendar.time
        val week = fragment.cycleList.filterTo(ArrayList()) { !it.date.before(weekStart) && it.date.before(weekEnd) }
        // A tapped day becomes the selected day: its cycle is loaded and the chart pages are told.
        val adapter = CurrentWeekAdapter(context, week, CycleItemSelectListener(fragment, week))
        fragment.weekAdapter = adapter
        fragment.binding.tagList.layoutManager = fragment.layoutManager
        fragment.binding.tagList.adapter = adapter
    }
}
