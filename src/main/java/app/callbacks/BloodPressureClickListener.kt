/*
 * Handles the blood pressure screen's buttons; the action code fixed at construction selects going
 * back, stepping the shown period backward or forward, or opening a date picker. Stepping moves
 * the view model's day, week or month calendar and keeps it between the account creation date and
 * today. Any move that goes past a limit is undone, and loadReadings runs only when the calendar
 * really moved. After either step, updateScopeButtons always runs. The picker path sends the range
 * from account creation to today, plus the current period, through pickerLauncher.
 */
package app.callbacks

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import app.dashboard.data.ReflexPreferences
import app.model.TimeScale
import app.util2.CommonUtils
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.callbacks.MetricType
import caldabex.reflex.fragment.BloodPressureFragment
import java.util.Calendar
import java.util.Date

class BloodPressureClickListener(_fragment: BloodPressureFragment, _action: Int)
    : View.OnClickListener {

    /**
     * Action code: 0 goes back, 1 steps backward, 2 steps forward, and any other value opens the
     * calendar picker.
     */
    @JvmField
    val action = _action

    @JvmField
    val fragment = _fragment

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment.context as DashboardSummaryActivity).onBackPressed()
            }
            1 -> {
                with(fragment.viewModel) {
                    when (period) {
                        TimeScale.DAY -> {
                            // The calendar is moved first and then checked. For example, if the
                            // account was created on the 10th at 00:00 and the calendar is on the
                            // 10th at 09:00, it moves to the 9th at 09:00, which is earlier, so
                            // the step is undone and nothing reloads.
                            dayCalendar.add(Calendar.DAY_OF_YEAR, -1)
                            if (dayCalendar.time.before(accountCreatedDate)) {
                                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                            } else {
                                loadReadings()
                            }
                        }
                        TimeScale.WEEK -> {
                            // Date inequality compares exact milliseconds, so the week step is
                            // skipped only when the calendar sits exactly on the creation instant.
                            if (weekCalendar.time != accountCreatedDate) {
                                weekCalendar.add(Calendar.DAY_OF_YEAR, -7)
                                // A step that lands before creation is still kept if the week
                                // holding the new date contains the creation date. For example, if
                                // that week runs from the 11th to the 17th and the account was
                                // created on the 13th, readings load. Otherwise the 7 days are
                                // added back.
                                if (weekCalendar.time.before(accountCreatedDate)) {
                                    val date = CommonUtils.startOfWeek(weekCalendar.time)
                                    val endDate = CommonUtils.endOfWeek(weekCalendar.time)
                                    if (accountCreatedDate in date..endDate) {
                                        loadReadings()
                                    } else {
                                        weekCalendar.add(Calendar.DAY_OF_YEAR, 7)
                                    }
                                } else {
                                    loadReadings()
                                }
                            }
                        }
                        TimeScale.MONTH -> {
                            // Moves back only while the calendar is outside the creation month, so
                            // that month is the earliest one reachable; no check is made after the
                            // step.
                            if (!CommonUtils.isSameMonthOf(monthCalendar.time, accountCreatedDate)) {
                                monthCalendar.add(Calendar.MONTH, -1)
                                loadReadings()
                            }
                        }
                        else -> loadReadings()
                    }
                }
                // Runs in every branch, including when the calendar did not move, so the buttons
                // match the current position.
                fragment.updateScopeButtons()
            }
            2 -> {
                with(fragment.viewModel) {
                    when (period) {
                        TimeScale.DAY -> {
                            // DateUtils.isToday checks against the device clock, so the day view
                            // never steps past today.
                            if (!DateUtils.isToday(dayCalendar.timeInMillis)) {
                                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                                loadReadings()
                            }
                        }
                        TimeScale.WEEK -> {
                            // If the week step passes the end of today, it is undone, and the
                            // calendar jumps to the start of the current week unless it already
                            // sits on this week's last day. For example, if today is Thursday and
                            // the calendar is on last Friday, moving to this Friday is too far, so
                            // it snaps to the start of this week.
                            weekCalendar.add(Calendar.DAY_OF_YEAR, 7)
                            if (weekCalendar.time.after(CommonUtils.endOfDay(Date()))) {
                                weekCalendar.add(Calendar.DAY_OF_YEAR, -7)
                                if (!CommonUtils.isSameDay(weekCalendar.time, CommonUtils.endOfWeek(Date()))) {
                                    weekCalendar.timeInMillis = CommonUtils.startOfWeek(
                                        CommonUtils.startOfDay(Date())).time
                                    loadReadings()
                                }
                            } else {
                                loadReadings()
                            }
                        }
                        TimeScale.MONTH -> {
                            // Works like the week case, but compares with the current instant, and
                            // an overshoot snaps the calendar to the start of the current month.
                            monthCalendar.add(Calendar.MONTH, 1)
                            if (monthCalendar.time.after(Date())) {
                                monthCalendar.add(Calendar.MONTH, -1)
                                if (!CommonUtils.isSameDay(monthCalendar.time, CommonUtils.endOfMonth(Date()))) {
                                    monthCalendar.timeInMillis = CommonUtils.startOfMonth(
                                        CommonUtils.startOfDay(Date())).time
                                    loadReadings()
                                }
                            } else {
                                loadReadings()
                            }
                        }
                        else -> loadReadings()
                    }
                }
                fragment.updateScopeButtons()
            }
            else -> {
                // Both dates are cut to the start of the day, so the picker's range runs from the
                // account's first day through today.
                val dateIntent = Intent(fragment.requireContext(), CalendarActivity::class.java)
                dateIntent.putExtra("END_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().time))
                dateIntent.putExtra("START_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().apply {
                    timeInMillis = ReflexPreferences.accountCreatedOn
                }.time))
                dateIntent.putExtra("EVENT_TYPE", MetricType.BLOOD_PRESSURE)
                dateIntent.putExtra("CALENDAR_VIEW_TYPE", fragment.viewModel.period)
                fragment.pickerLauncher.launch(dateIntent)
            }
        }
    }
}
