/*
 * Handles taps on the temperature screen. An integer action code picks one branch: settings sheet,
 * back, previous period, next period, or a calendar picker. Stepping moves one of three calendars
 * on the view model, chosen by its period, and keeps it between minDate and today. A step past
 * either limit is undone or snapped to the current period, and the series reloads only when the
 * calendar lands on a new period. Min and max visibility is refreshed after every step tap,
 * whether or not the date moved.
 */
package app.callbacks

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout
import app.settings.TemperatureSettingsDialog
import caldabex.reflex.callbacks.MetricType
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.fragment.TemperatureFragment
import app.model.TimeScale
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import java.util.Calendar
import java.util.Date

/**
 * action is 0 for settings, 1 for back, 2 for previous and 3 for next; any other value opens the
 * calendar.
 */
class TemperatureClickListener(
    val fragment: TemperatureFragment,
    val action: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(action){
            0 -> {
                fragment.settingsDialog?.dismissAlert()
                val context = fragment.context
                // With no context, the fragment's dialog and popup session become null and the
                // safe calls below do nothing.
                val dialog = if (context != null) {
                    val layout: LinearLayout = fragment.binding.container
                    TemperatureSettingsDialog(context, layout)
                } else {
                    null
                }
                fragment.settingsDialog = dialog
                fragment.activePopupSession = dialog?.lifecycleListener
                dialog?.dismissListener = fragment.popupDismissListener
                dialog?.confirmListener = fragment.settingsChangeListener
                dialog?.bottomSheetBuilder?.show()
            }
            1 -> (fragment.context as DashboardSummaryActivity).onBackPressed()
            2 -> {
                val model = fragment.viewModel
                when (model.period) {
                    TimeScale.DAY -> {
                        // Steps back a day and undoes it when that lands before minDate, so the
                        // series reloads only on a real move.
                        model.dayDate.add(Calendar.DAY_OF_YEAR, -1)
                        if (model.dayDate.time.before(model.minDate)) {
                            model.dayDate.add(Calendar.DAY_OF_YEAR, 1)
                        } else {
                            model.reloadSeries()
                        }
                    }
                    TimeScale.WEEK -> {
                        if (model.weekDate.time != model.minDate) {
                            model.weekDate.add(Calendar.DAY_OF_YEAR, -7)
                            if (model.weekDate.time.before(model.minDate)) {
                                // A step that lands before minDate is kept only when minDate lies
                                // in the new week. Example: if the step lands two days before
                                // minDate in the same week, it stays and the series reloads. If
                                // minDate is in the following week, the step is undone.
                                val weekStart = CommonUtils.startOfWeek(model.weekDate.time)
                                val weekEnd = CommonUtils.endOfWeek(model.weekDate.time)
                                // Undo the step when the earliest date is not inside the new week
                                if (model.minDate !in weekStart..weekEnd) {
                                    model.weekDate.add(Calendar.DAY_OF_YEAR, 7)
                                } else {
                                    model.reloadSeries()
                                }
                            } else {
                                model.reloadSeries()
                            }
                        }
                    }
                    TimeScale.MONTH -> {
                        // Steps back only while monthDate is outside minDate's month, so the
                        // earliest month shown is the one holding minDate.
                        if (!CommonUtils.isSameMonth(model.monthDate.time, model.minDate)) {
                            model.monthDate.add(Calendar.MONTH, -1)
                            model.reloadSeries()
                        }
                    }
                    else -> {
                        model.reloadSeries()
                    }
                }

                fragment.updateMinMaxVisibility()

            }
            3 -> {
                val model = fragment.viewModel
                when (model.period) {
                    TimeScale.DAY -> {
                        // Stops at today, as DateUtils judges it in the device's time zone.
                        if (!DateUtils.isToday(model.dayDate.timeInMillis)) {
                            model.dayDate.add(Calendar.DAY_OF_YEAR, 1)
                            model.reloadSeries()
                        }
                    }
                    TimeScale.WEEK -> {
                        model.weekDate.add(Calendar.DAY_OF_YEAR, 7)
                        // A step past the end of today is undone. If weekDate is then not on the
                        // last day of the current week, it snaps to the start of the current week
                        // and reloads; otherwise nothing changes.
                        if (model.weekDate.time.after(CommonUtils.endOfDay(Date()))) {
                            model.weekDate.add(Calendar.DAY_OF_YEAR, -7)
                            // Snap to the current week when the step would pass today
                            if (!CommonUtils.isSameDay(model.weekDate.time, CommonUtils.endOfWeek(Date()))) {
                                model.weekDate.timeInMillis =
                                    CommonUtils.startOfWeek(CommonUtils.startOfDay(Date())).time
                                model.reloadSeries()
                            }
                        } else {
                            model.reloadSeries()
                        }
                    }
                    TimeScale.MONTH -> {
                        model.monthDate.add(Calendar.MONTH, 1)
                        // The month limit is compared with the current instant rather than the end
                        // of today. A step past now is undone, and unless monthDate falls on the
                        // current month's last day, it snaps to the start of the current month.
                        if (model.monthDate.time.after(Date())) {
                            model.monthDate.add(Calendar.MONTH, -1)
                            // Snap to the current month when the step would pass today
                            if (!CommonUtils.isSameDay(model.monthDate.time, CommonUtils.endOfMonth(Date()))) {
                                model.monthDate.timeInMillis =
                                    CommonUtils.startOfMonth(CommonUtils.startOfDay(Date())).time
                                model.reloadSeries()
                            }
                        } else {
                            model.reloadSeries()
                        }
                    }
                    else -> model.reloadSeries()
                }
                fragment.updateMinMaxVisibility()
            }
            else -> {
                val intent = Intent(fragment.activity, CalendarActivity::class.java)
                intent.putExtra("END_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().time))
                intent.putExtra(
                    "START_DATE", CommonUtils.startOfDay(
                        CommonUtils.newEnglishCalendar().apply {
                        timeInMillis = ReflexPreferences.accountCreatedOn
                    }.time))
                // The view model's period goes to the calendar as its view type, and the range
                // runs from the start of the account creation day to the start of today.
                intent.putExtra("EVENT_TYPE", MetricType.TEMPERATURE)
                intent.putExtra(
                    "CALENDAR_VIEW_TYPE",
                    fragment.viewModel.period
                )
                fragment.resultLauncher.launch(intent)
            }
        }
    }
}
