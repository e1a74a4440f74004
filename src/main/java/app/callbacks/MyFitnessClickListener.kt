/*
 * Routes every tap on the fitness detail screen to one action, chosen by the index given at
 * construction. Index 0 goes back, 1 to 3 pick the steps, calories or distance metric, 4 and 5
 * move the viewed period backward or forward, 6 opens a date calendar, and any other index opens a
 * settings sheet. A period move shifts one of the view model's calendars (dayCalendar, weekDate or
 * monthDate, picked by period) and calls processData to reload. The moves keep the date between
 * the account creation date and today, and the fragment's navigation arrows are refreshed after
 * each attempt.
 */
package app.callbacks

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import caldabex.reflex.callbacks.MetricType
import app.databinding.ActivityDetailBinding
import app.model.TimeScale
import app.dashboard.data.ReflexPreferences
import app.settings.MyFitnessSettingsDialog
import app.util2.CommonUtils
import com.titan.smartworld.R
import caldabex.reflex.activity.CalendarActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.fragment.MyFitnessFragment
import java.util.Calendar
import java.util.Date

class MyFitnessClickListener(val fragment: MyFitnessFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // back
            0 -> {
                (fragment.context as DashboardSummaryActivity).onBackPressed()
            }

            // steps card
            1 -> {
                // Metric cards are ignored while the day view is shown.
                if (fragment.viewModel.period != TimeScale.DAY) {
                    with(fragment.binding as ActivityDetailBinding) {
                        // The background doubles as the selection marker: only a container without
                        // one counts as unselected, so the highlight moves to this card and the
                        // other two are cleared. Tapping the already highlighted card leaves all
                        // backgrounds as they are.
                        if (switchContainer.background == null) {
                            switchContainer.background =
                                fragment.context?.run {
                                    ContextCompat.getDrawable(this, R.drawable.my_fitness_item_selected)
                                }
                            chartContainer.background = null
                            timeContainer.background = null
                        }
                    }
                    // The filter is set on every tap outside the day view, even when the card was
                    // already highlighted.
                    fragment.viewModel.setFilterState(ActivityMetric.STEPS)
                }
            }

            // calories card
            2 -> {
                if (fragment.viewModel.period != TimeScale.DAY) {
                    with(fragment.binding as ActivityDetailBinding) {
                        // The calories and distance cards also attach the dots indicator to the
                        // pager before highlighting.
                        dotsIndicator.setViewPager2(viewPager)
                        if (chartContainer.background == null) {
                            switchContainer.background = null
                            chartContainer.background =
                                fragment.context?.run {
                                    ContextCompat.getDrawable(this, R.drawable.my_fitness_item_selected)
                                }
                            timeContainer.background = null
                        }
                    }
                    fragment.viewModel.setFilterState(ActivityMetric.CALORIES)
                }
            }

            // distance card
            3 -> {
                if (fragment.viewModel.period != TimeScale.DAY) {
                    with(fragment.binding as ActivityDetailBinding) {
                        dotsIndicator.setViewPager2(viewPager)
                        if (timeContainer.background == null) {
                            switchContainer.background = null
                            chartContainer.background = null
                            timeContainer.background =
                                fragment.context?.run {
                                    ContextCompat.getDrawable(this, R.drawable.my_fitness_item_selected)
                                }
                        }
                    }
                    fragment.viewModel.setFilterState(ActivityMetric.DISTANCE)
                }
            }

            // previous period
            4 -> {
                with(fragment.viewModel) {
                    when (period) {
                        TimeScale.DAY -> {
                            // Steps back one day, then undoes the step if it landed before the
                            // account creation date, so no reload happens. Example: with creation
                            // on 9 June and the view on 9 June, stepping back reaches 8 June,
                            // which is undone.
                            dayCalendar.add(Calendar.DAY_OF_YEAR, -1)
                            if (dayCalendar.time.before(accountCreatedDate)) {
                                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                            } else {
                                processData()
                            }
                        }

                        TimeScale.WEEK -> {
                            // When weekDate already equals the creation date exactly, nothing
                            // moves.
                            if (weekDate.time != accountCreatedDate) {
                                weekDate.add(Calendar.DAY_OF_YEAR, -7)
                                // A week whose day lands before the creation date is still kept if
                                // the creation date falls inside that week (bounds inclusive), so
                                // a partial first week can be shown; otherwise the 7 days are
                                // added back. Example: landing three days before the creation date
                                // in the same week loads that week.
                                if (weekDate.time.before(accountCreatedDate)) {
                                    val startOfWeek = CommonUtils.startOfWeek(weekDate.time)
                                    val endOfWeek = CommonUtils.endOfWeek(weekDate.time)
                                    if (!(accountCreatedDate < startOfWeek || accountCreatedDate > endOfWeek)) {
                                        processData()
                                    } else {
                                        weekDate.add(Calendar.DAY_OF_YEAR, 7)
                                    }
                                } else {
                                    processData()
                                }
                            }
                        }

                        TimeScale.MONTH -> {
                            // Moving back stops once monthDate is in the creation month, so the
                            // earliest reachable month is that one.
                            if (!CommonUtils.isSameMonthOf(monthDate.time, accountCreatedDate)) {
                                monthDate.add(Calendar.MONTH, -1)
                                processData()
                            }
                        }

                        else -> {
                            // Other periods have no date to move; they only reload.
                            processData()
                        }
                    }
                    // Called even when no move happened, so the arrows match the current position.
                    fragment.updateNavArrows()
                }
            }

            // next period
            5 -> {
                with(fragment.viewModel) {
                    when (period) {
                        TimeScale.DAY -> {
                            // Moving forward by day stops at today, as DateUtils.isToday judges it
                            // from the device's current date.
                            if (!DateUtils.isToday(dayCalendar.timeInMillis)) {
                                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                                processData()
                            }
                        }

                        TimeScale.WEEK -> {
                            // Steps forward a week; if that passes the end of today, the step is
                            // undone. Unless weekDate already falls on the last day of the current
                            // week, it then jumps to the start of the current week so the latest
                            // partial week is still shown. Example: today is Thursday and weekDate
                            // is last Friday; plus 7 gives tomorrow, so the step is undone and
                            // weekDate becomes the start of this week.
                            weekDate.add(Calendar.DAY_OF_YEAR, 7)
                            if (weekDate.time.after(CommonUtils.endOfDay(Date()))) {
                                weekDate.add(Calendar.DAY_OF_YEAR, -7)
                                if (!CommonUtils.isSameDay(weekDate.time, CommonUtils.endOfWeek(Date()))) {
                                    weekDate.timeInMillis = CommonUtils.startOfWeek(CommonUtils.startOfDay(Date())).time
                                    processData()
                                }
                            } else {
                                processData()
                            }
                        }

                        TimeScale.MONTH -> {
                            // Uses the same pattern for months, but the limit is the current
                            // moment rather than the end of today. An overshoot snaps monthDate to
                            // the start of the current month unless it already sits on that
                            // month's last day.
                            monthDate.add(Calendar.MONTH, 1)
                            if (monthDate.time.after(Date())) {
                                monthDate.add(Calendar.MONTH, -1)
                                if (!CommonUtils.isSameDay(monthDate.time, CommonUtils.endOfMonth(Date()))) {
                                    monthDate.timeInMillis = CommonUtils.startOfMonth(CommonUtils.startOfDay(Date())).time
                                    processData()
                                }
                            } else {
                                processData()
                            }
                        }

                        else -> {
                            processData()
                        }
                    }
                    fragment.updateNavArrows()
                }
            }

            // open calendar
            6 -> {
                (fragment.binding as ActivityDetailBinding).scrollView.scrollTo(0, 0)
                // The calendar's range runs from the start of the account creation day to the
                // start of today, and it opens on steps in the current period's view type.
                val intent = Intent(fragment.activity, CalendarActivity::class.java)
                intent.putExtra("END_DATE", CommonUtils.startOfDay(CommonUtils.newEnglishCalendar().time))
                val startCal = CommonUtils.newEnglishCalendar()
                startCal.timeInMillis = ReflexPreferences.accountCreatedOn
                intent.putExtra("START_DATE", CommonUtils.startOfDay(startCal.time))
                intent.putExtra("EVENT_TYPE", MetricType.STEPS)
                intent.putExtra("CALENDAR_VIEW_TYPE", fragment.viewModel.period)
                // Launching through permissionLauncher delivers the calendar's result to the
                // callback the fragment registered for that launcher.
                fragment.permissionLauncher.launch(intent)
            }

            // settings dialog
            else -> {
                // Any open settings sheet is dismissed first, so a second tap replaces it instead
                // of stacking another.
                fragment.disposable?.dismissSettings()
                // With a null context the dialog is null, so eventHandler becomes null and the
                // safe calls below do nothing.
                fragment.disposable = fragment.context?.run { MyFitnessSettingsDialog(this, (fragment.binding as ActivityDetailBinding).container) }
                fragment.eventHandler = fragment.disposable?.lifecycleTracker
                fragment.disposable?.dismissListener = fragment.dismissListener
                // The tracker and dismiss listener are wired before show, so they are in place
                // when the sheet appears.
                fragment.disposable?.bottomSheetBuilder?.show()
            }
        }
    }
}
