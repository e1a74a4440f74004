/*
 * Handles clicks on the sleep chart screen, with mode choosing the action: back, previous or next
 * period, the calendar picker, two info dialogs, or the settings sheet. Period navigation moves
 * the view model's day, week or month calendar by viewMode and keeps it between account creation
 * and today. It reloads data when the window moves and then refreshes the fragment's navigation
 * buttons. The dialog and sheet modes replace any instance the fragment already holds.
 */
package app.callbacks

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import app.databinding.SleepChartBinding
import app.dashboard.data.ReflexPreferences
import app.model.TimeScale
import app.settings.InfoDialogHolder
import app.settings.SleepSettingsSheet
import app.util2.CommonUtils
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.callbacks.MetricType
import caldabex.reflex.fragment.SleepFragment
import java.util.Calendar
import java.util.Date

class SleepClickListener(private val fragment: SleepFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Back / toolbar click
                (fragment.context as DashboardSummaryActivity).onBackPressed()
            }
            1 -> {
                // Previous date range
                val viewModel = fragment.viewModel

                // Any other viewMode reloads without moving a calendar.
                when (viewModel.viewMode) {
                    TimeScale.DAY -> {
                        // The step is taken first and undone if it lands before account creation;
                        // Date.before compares full timestamps, so the time of day in both values
                        // decides whether the creation day itself can be reached.
                        viewModel.dayCalendar.add(Calendar.DAY_OF_YEAR, -1)
                        if (viewModel.dayCalendar.time.before(viewModel.accountCreatedDate)) {
                            // reset back
                            viewModel.dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        } else {
                            viewModel.loadSleepData()
                        }
                    }
                    TimeScale.WEEK -> {
                        // No step is taken when the week calendar already equals the creation date
                        // exactly.
                        if (viewModel.weekCalendar.time != viewModel.accountCreatedDate) {
                            viewModel.weekCalendar.add(Calendar.DAY_OF_YEAR, -7)
                            // Landing before creation is still allowed when the creation date
                            // falls inside the week now shown. With a mid-week creation date, the
                            // first step into that week loads it, and a further step finds the
                            // creation date outside and is undone.
                            if (viewModel.weekCalendar.time.before(viewModel.accountCreatedDate)) {

                                val start = CommonUtils.startOfWeek(viewModel.weekCalendar.time)
                                val end = CommonUtils.endOfWeek(viewModel.weekCalendar.time)
                                if (viewModel.accountCreatedDate in start..end) {
                                    viewModel.loadSleepData()
                                } else {
                                    viewModel.weekCalendar.add(Calendar.DAY_OF_YEAR, 7)
                                }
                            } else {
                                viewModel.loadSleepData()
                            }
                        }
                    }
                    TimeScale.MONTH -> {
                        // The creation month is the earliest one reachable.
                        if (!CommonUtils.isSameMonthOf(
                                viewModel.monthCalendar.time,
                                viewModel.accountCreatedDate
                            )
                        ) {
                            viewModel.monthCalendar.add(Calendar.MONTH, -1)
                            viewModel.loadSleepData()
                        }
                    }
                    else -> viewModel.loadSleepData()
                }

                // Runs after every previous click, whether or not the window moved.
                fragment.updateNavigationButtons()
            }
            2 -> {
                // Next date range
                val viewModel = fragment.viewModel

                when (viewModel.viewMode) {
                    TimeScale.DAY -> {
                        if (!DateUtils.isToday(viewModel.dayCalendar.timeInMillis)) {
                            viewModel.dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                            viewModel.loadSleepData()
                        }
                    }
                    TimeScale.WEEK -> {
                        viewModel.weekCalendar.add(Calendar.DAY_OF_YEAR, 7)
                        // A forward week is rejected only when it lands after the end of today.
                        val currentDate = CommonUtils.endOfDay(Date())
                        if (viewModel.weekCalendar.time.after(currentDate)) {
                            // Example: with the calendar six days before today, adding seven lands
                            // on tomorrow, so the step is undone. Unless that date is the last day
                            // of this week, the calendar then snaps to the start of the current
                            // week and reloads.
                            viewModel.weekCalendar.add(Calendar.DAY_OF_YEAR, -7)

                            if (!CommonUtils.isSameDay(viewModel.weekCalendar.time, CommonUtils.endOfWeek(Date()))) {
                                viewModel.weekCalendar.timeInMillis = CommonUtils.startOfWeek(CommonUtils.startOfDay(Date())).time
                                viewModel.loadSleepData()
                            }
                        } else {
                            viewModel.loadSleepData()
                        }
                    }
                    TimeScale.MONTH -> {
                        viewModel.monthCalendar.add(Calendar.MONTH, 1)
                        // Unlike the week case, this compares against the current instant rather
                        // than the end of today.
                        val currentDate = Date()
                        if (viewModel.monthCalendar.time.after(currentDate)) {
                            viewModel.monthCalendar.add(Calendar.MONTH, -1)

                            // As with weeks, an over-step is undone and the calendar snaps to the
                            // start of the current month unless it sits on the month's last day.
                            if (!CommonUtils.isSameDay(viewModel.monthCalendar.time, CommonUtils.endOfMonth(Date()))) {
                                viewModel.monthCalendar.timeInMillis = CommonUtils.startOfMonth(CommonUtils.startOfDay(Date())).time
                                viewModel.loadSleepData()
                            }
                        } else {
                            viewModel.loadSleepData()
                        }
                    }
                    else -> viewModel.loadSleepData()
                }

                fragment.updateNavigationButtons()
            }
            3 -> {
                // Date picker / calendar
                val binding = fragment.binding as SleepChartBinding
                binding.chartScroll.scrollTo(0, 0)

                // The picker is bounded by the start of the account creation day and the start of
                // today, and also gets the metric type and view mode; its result goes to the
                // callback permissionLauncher was registered with.
                val intent = Intent(fragment.activity, CalendarActivity::class.java).apply {
                    putExtra("END_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().time))
                    putExtra(
                        "START_DATE",
                        CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().apply {
                            timeInMillis = ReflexPreferences.accountCreatedOn
                        }.time)
                    )
                    putExtra("EVENT_TYPE", MetricType.SLEEP)
                    putExtra("CALENDAR_VIEW_TYPE", fragment.viewModel.viewMode)
                }

                fragment.permissionLauncher.launch(intent)
            }
            4 -> {
                // Sleep score label info
                fragment.scoreLabelsController?.dismissDialog()

                // An earlier score dialog is dismissed before being replaced; with no context the
                // controller becomes null and nothing is shown.
                fragment.scoreLabelsController = fragment.context?.let {
                    val binding = fragment.binding as SleepChartBinding
                    InfoDialogHolder(it, binding.container, 2)
                }
                fragment.scoreLabelsController?.showDialog()
            }
            5 -> {
                // Sleep duration label info
                fragment.durationLabelsController?.dismissDialog()

                // Same replace-then-show pattern, with a different dialog type.
                fragment.durationLabelsController = fragment.context?.let {
                    val binding = fragment.binding as SleepChartBinding
                    InfoDialogHolder(it, binding.container, 3)
                }
                fragment.durationLabelsController?.showDialog()
            }
            else -> {
                // Settings
                fragment.chartSubscription?.close()
                // The previous sheet is closed first; the new sheet's pauseHook is exposed to the
                // fragment, and the dismiss listener is attached before show is called.
                fragment.chartSubscription = fragment.context?.let { context ->
                    val binding = fragment.binding as SleepChartBinding
                    SleepSettingsSheet(context, binding.container)
                }
                fragment.sleepDataHolder = fragment.chartSubscription?.pauseHook
                fragment.chartSubscription?.dismissListener = fragment.dismissListener
                fragment.chartSubscription?.bottomSheetBuilder?.show()
            }
        }
    }
}
