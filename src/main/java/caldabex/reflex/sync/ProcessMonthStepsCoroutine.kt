/*
 * Builds the monthly steps graph record for the view model's current month by walking it day by
 * day and grouping the days into week buckets of seven, with a shorter last bucket. The record is
 * keyed by month start and period in viewModel.records. An existing record is reused; otherwise a
 * new one is created and appended. Without samples, each bucket carries only the summed daily
 * goals. With samples, each bucket also gets the recorded steps, calories and distance, and the
 * month totals and active flag are set. The record is then handed to publishRecord in a coroutine
 * launched on the view model's scope.
 */
package caldabex.reflex.sync

import api.request.Steps
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.findGoalForDate
import app.util2.CommonUtils
import app.util2.CommonUtils.endOfDay
import app.util2.CommonUtils.isFuture
import app.util2.CommonUtils.startOfDay
import app.util2.endOfDay
import app.util2.isFuture
import app.util2.startOfDay
import caldabex.reflex.viewmodel.MyFitnessViewModel
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

internal class ProcessMonthStepsCoroutine(
    private val viewModel: MyFitnessViewModel,
    private val samples: List<Steps>?
) {

    suspend operator fun invoke() {

        // Null when no band is stored. It is passed on to findGoalForDate when picking each day's
        // sample.
        val product = ReflexPreferences.reflexBand?.productCode;

        val sDate = viewModel.monthDate.time;
        // Normalised to midnight on the first of the month. Its Date value, startDateCopy, is the
        // key used to find the record.
        val startDate = CommonUtils.toCalendar(CommonUtils.startOfMonth(sDate).startOfDay());
        val startDateCopy = startDate.time;
        // A separate calendar walks forward one day per iteration, so startDate stays fixed at the
        // month start.
        val calendar = CommonUtils.toCalendar(startDateCopy.startOfDay());

        // The number of days in viewModel.monthDate, for example 30 for a 30-day month. It bounds
        // both loops.
        val monthLength = viewModel.monthDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        val createdDate = ReflexPreferences.accountCreatedOn;
        val target = SecurePrefs.userInfo.stepsGoal;
        val records = viewModel.records;
        val period = viewModel.period;

        // Records match on Date equality and scope. When none matches, a new record is appended,
        // so a later call for the same month and period finds and reuses it.
        val periodModel =
            records.find { it.date == startDateCopy && it.scope == period }
                ?: run {
                    val model = MyFitnessGraphModel(startDate.time, period);
                    records.add(model);
                    model;
                };

        periodModel.dirty = false;

        if (samples == null) {

            var i = 1;
            var sum = 0L;
            val map = mutableMapOf<Int, MyFitnessModel>();
            var weekTarget = 0L;

            var day = 0;
            while (day < monthLength) {

                val date = calendar.time;

                // The goal is looked up from this day to the end of today. When it is null, the
                // profile's stepsGoal is used instead.
                val goal = viewModel.goalRepository
                    .getSingleBetween(date, Date().endOfDay());

                // Days before the account creation time add nothing. Future days after it still
                // count toward the week target.
                if (createdDate <= calendar.timeInMillis) {
                    if (!date.isFuture()) {
                        sum += (goal?.target ?: target);
                    }

                    weekTarget += (goal?.target ?: target);
                }

                day++;

                // close the week every seven days and at the end of the month
                if (day % 7 == 0 || day == monthLength) {
                    // Keys start at 1. For a 31-day month, buckets close after days 7, 14, 21, 28
                    // and 31, giving five entries; the last one covers three days. Step, calorie
                    // and distance values are zero here.
                    map[i++] = MyFitnessModel(0L, 0L, 0L, weekTarget);
                    weekTarget = 0L;
                }

                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // With no samples, the totals are zero and the record is marked inactive, whatever the
            // goals are.
            periodModel.updateItems(map);
            periodModel.setTotals(0, 0, 0);
            periodModel.setActive(false);

        }
        // match samples to days of the current month
        else {

            var i = 1;
            var steps = 0L;
            var calories = 0L;
            var distance = 0L;
            val map = mutableMapOf<Int, MyFitnessModel>();
            var total_steps = 0L;

            var _steps = 0L;
            var _target = 0L;
            var _calories = 0L;
            var _distance = 0L;

            var day = 0;
            while (day < monthLength) {

                // find the sample recorded for this day
                val sample = samples.findGoalForDate(calendar.time, product);
                // query repository for daily target
                val goal = viewModel.goalRepository
                    .getSingleBetween(calendar.time, Date().endOfDay());
                // add the total steps recorded
                if (sample != null && createdDate <= calendar.timeInMillis) {

                    // Variables with a leading underscore are week sums, reset whenever a bucket
                    // closes. The others run over the whole month. Despite its name, steps sums
                    // targets: the sample's own target on recorded days, and the goal or stepsGoal
                    // on unrecorded days up to today.
                    _steps += sample.totalSteps;
                    _distance += sample.totalDistance;
                    total_steps += sample.totalSteps;
                    calories += sample.totalCalories;
                    distance += sample.totalDistance;
                    steps += sample.target;
                    _target += sample.target;
                    _calories += sample.totalCalories;
                }
                // no sample for this day, only the target counts
                else {

                    if (createdDate <= calendar.timeInMillis) {

                        // An unrecorded future day raises the week target but not the month's
                        // summed goal.
                        if (!calendar.time.isFuture()) {
                            steps += (goal?.target ?: target);
                        }

                        _target += (goal?.target ?: target);
                    }
                }

                day++;

                // close the week every seven days and at the end of the month
                if (day % 7 == 0 || day == monthLength) {
                    // Each bucket stores the week's recorded steps, calories and distance with its
                    // summed target, which mixes sample targets and goal lookups.
                    map[i++] = MyFitnessModel(_steps, _calories, _distance, _target);
                    _target = 0L;
                    _steps = 0L;
                    _calories = 0L;
                    _distance = 0L;
                }

                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // add activity data to periodModel
            periodModel.updateItems(map);
            // The totals cover every recorded day on or after account creation. For example, two
            // days of 4000 and 6000 steps give 10000.
            periodModel.setTotals(total_steps, calories, distance);
            // active when the total steps reach the summed goal
            periodModel.setActive(steps <= total_steps);
        }

        // The publish call is launched rather than awaited, so invoke can return before
        // publishRecord finishes.
        viewModel.scope.launch {
            PublishMonthCoroutine(viewModel, periodModel)();
        };
    }


    /**
     * Wraps publishRecord as a suspend callable for the launched coroutine.
     */
    private class PublishMonthCoroutine(
        private val model: MyFitnessViewModel,
        private val record: MyFitnessGraphModel
    ) {

        suspend operator fun invoke() {
            model.publishRecord(record);
        }

    }
}
