/*
 * Handles the daily task history buttons: going back, moving one day earlier or later, or opening
 * the calendar picker. Day moves change tasksViewModel.dayCalendar, stay between createdDate and
 * today, call loadDayTasks only when the day changed, and then refresh the date label. Each day
 * move also logs a "task_history" analytics event.
 */
package app.callbacks

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import app.dashboard.data.ReflexPreferences
import app.logging.Analytics
import app.model.TimeScale
import app.util2.CommonUtils
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.TasksManagementActivity
import caldabex.reflex.callbacks.MetricType
import caldabex.reflex.fragment.DailyTasksFragment
import java.util.Calendar
import java.util.Date

class DailyTasksClickListener(_fragment: DailyTasksFragment, _action: Int)
    : View.OnClickListener {

    @JvmField
    val action = _action

    @JvmField
    val fragment = _fragment

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment.context as TasksManagementActivity).onBackPressed()
            }
            1 -> {
                // Logs the current time with value 1 for a backward move; the forward move logs
                // value 2.
                Analytics.logEvent(Date().time, "task_history", 1L)
                with(fragment.tasksViewModel) {
                    // The calendar moves first; if that lands before createdDate, the day is added
                    // back and no tasks load.
                    dayCalendar.add(Calendar.DAY_OF_YEAR, -1)
                    if (dayCalendar.time.before(createdDate)) {
                        dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    } else {
                        loadDayTasks()
                    }
                }
                // The label is refreshed from the calendar even when the move was undone, so it
                // always shows the day the calendar holds.
                fragment.updateDateLabel(fragment.tasksViewModel.dayCalendar.time)
            }
            2 -> {
                Analytics.logEvent(Date().time, "task_history", 2L)
                with(fragment.tasksViewModel) {
                    if (!DateUtils.isToday(dayCalendar.timeInMillis)) {
                        dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        loadDayTasks()
                    }
                }
                fragment.updateDateLabel(fragment.tasksViewModel.dayCalendar.time)
            }
            else -> {
                // The picker always opens in day scale for tasks, and its result comes back
                // through permissionLauncher, not a picker launcher.
                val dateIntent = Intent(fragment.requireContext(), CalendarActivity::class.java)
                dateIntent.putExtra("END_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().time))
                dateIntent.putExtra("START_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().apply {
                    timeInMillis = ReflexPreferences.accountCreatedOn
                }.time))
                dateIntent.putExtra("EVENT_TYPE", MetricType.TASKS)
                dateIntent.putExtra("CALENDAR_VIEW_TYPE", TimeScale.DAY)
                fragment.permissionLauncher.launch(dateIntent)
            }
        }
    }
}
