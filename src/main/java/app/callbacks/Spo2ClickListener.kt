/*
 * Handles clicks on the controls of the SpO2 fragment, with the behaviour picked by the action
 * value set when the listener is created. Action 0 opens a MultiTypeDialog, 1 goes back, and 2 and
 * 3 step the fragment's view model one period backward or forward. Any other value opens the
 * calendar screen. The steps change the view model's dayCalendar, weekDate or monthDate in place,
 * reload the series and then refresh the arrows. Going backward is limited by accountCreatedDate
 * and going forward by the current date; a step past a limit is undone.
 */
package app.callbacks

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import app.dashboard.data.ReflexPreferences
import app.model.TimeScale
import app.settings.MultiTypeDialog
import app.util2.CommonUtils
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.callbacks.MetricType
import caldabex.reflex.fragment.Spo2Fragment
import java.util.Calendar
import java.util.Date

class Spo2ClickListener(private val fragment: Spo2Fragment, private val action: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                // Any dialog already open is dismissed before the field is replaced, so only the
                // newest one stays tracked.
                fragment.multiTypeDialog?.dismissDialog()
                // A null context, as when the fragment is detached, sets the field to null and
                // shows nothing.
                val dialog = fragment.context?.let { context ->
                    MultiTypeDialog(context, fragment.binding.container, 5)
                }
                fragment.multiTypeDialog = dialog
                dialog?.showDialog()
            }
            // This requires the fragment's context to be a DashboardSummaryActivity.
            1 -> {
                (fragment.context as DashboardSummaryActivity).onBackPressed()
            }

            2 -> {
                with(fragment.viewModel) {
                    when(period) {
                        TimeScale.DAY -> {
                            // This steps back first and undoes the step if it lands before account
                            // creation. For example, with the account created on Mar 5 at 10:00
                            // and Mar 5 shown, the step gives Mar 4, which is before creation, so
                            // the date is restored and no reload happens.
                            dayCalendar.add(Calendar.DAY_OF_YEAR, -1)
                            if(dayCalendar.time.before(accountCreatedDate)) {
                                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                            } else {
                                reloadSeries()
                            }
                        }
                        TimeScale.WEEK -> run week@{
                            // This is an exact Date equality check, so it stops only when weekDate
                            // equals the creation instant.
                            if(weekDate.time == accountCreatedDate) return@week
                            weekDate.add(Calendar.DAY_OF_YEAR, -7)
                            // A step that lands before creation is kept only if that week contains
                            // the creation date. For example, with the account created on a
                            // Wednesday, stepping back from the following Monday keeps the earlier
                            // Monday, because that week contains the Wednesday.
                            if(weekDate.time.before(accountCreatedDate)) {
                                val currentWeekStart = CommonUtils.startOfWeek(weekDate.time)
                                val currentWeekEnd = CommonUtils.endOfWeek(weekDate.time)

                                // Only go back to this week if it contains the account creation date
                                if (accountCreatedDate !in currentWeekStart..currentWeekEnd) {
                                    weekDate.add(Calendar.DAY_OF_YEAR, 7) // revert to original calendar
                                    return@week
                                }
                            }
                            reloadSeries()
                        }
                        TimeScale.MONTH -> {
                            // If current month contains accountCreatedDate — don't navigate before the month
                            if (!CommonUtils.isSameMonthOf(monthDate.time, accountCreatedDate)) {
                                monthDate.add(Calendar.MONTH, -1)
                                reloadSeries()
                            }
                        }
                        else -> reloadSeries()
                    }
                }
                // The arrows are refreshed even when the step was rejected.
                fragment.updateArrows()
            }
            3 -> {
                with(fragment.viewModel) {
                    when(period) {
                        TimeScale.DAY -> {
                            // A DAY view already showing today does not move forward.
                            if(!DateUtils.isToday(dayCalendar.timeInMillis)) {
                                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                                reloadSeries()
                            }
                        }
                        TimeScale.WEEK -> {
                            weekDate.add(Calendar.DAY_OF_YEAR, 7)
                            // A step past the end of today is undone. The view then moves to the
                            // start of the current week, unless weekDate already falls on the same
                            // day as this week's end.
                            if(weekDate.time.after(CommonUtils.endOfDay(Date()))) {
                                weekDate.add(Calendar.DAY_OF_YEAR,-7)
                                if(!CommonUtils.isSameDay(weekDate.time, CommonUtils.endOfWeek(Date()))) {
                                    weekDate.timeInMillis = CommonUtils.startOfWeek(CommonUtils.startOfDay(Date())).time
                                    reloadSeries()
                                }
                            } else {
                                reloadSeries()
                            }
                        }
                        TimeScale.MONTH -> {
                            monthDate.add(Calendar.MONTH, 1)
                            // Unlike the week case, this compares with the current instant rather
                            // than with the end of today.
                            if(monthDate.time.after(Date())) {
                                monthDate.add(Calendar.MONTH,-1)
                                if(!CommonUtils.isSameDay(monthDate.time, CommonUtils.endOfMonth(Date()))) {
                                    monthDate.timeInMillis = CommonUtils.startOfMonth(CommonUtils.startOfDay(Date())).time
                                    reloadSeries()
                                }
                            } else {
                                reloadSeries()
                            }
                        }
                        else -> reloadSeries()
                    }
                }
                fragment.updateArrows()
            }
            else -> {
                // The scroll view is reset to the top before the calendar screen is opened.
                fragment.binding.scrollView.scrollTo(0, 0)
                val intent = Intent(fragment.activity, CalendarActivity::class.java)
                val endTime = CommonUtils.newEnglishCalendar().time
                // The calendar range runs from the start of the account-creation day to the start
                // of today.
                intent.putExtra("END_DATE", CommonUtils.startOfDay(endTime))
                val startTime = CommonUtils.newEnglishCalendar().apply {
                    timeInMillis = ReflexPreferences.accountCreatedOn
                }.time
                intent.putExtra("START_DATE", CommonUtils.startOfDay(startTime))
                intent.putExtra("EVENT_TYPE", MetricType.SPO2)
                // The current period is passed so the calendar opens at the same time scale. Its
                // result goes back through the fragment's resultLauncher.
                intent.putExtra("CALENDAR_VIEW_TYPE", fragment.viewModel.period)
                fragment.resultLauncher.launch(intent)
            }
        }
    }
}
