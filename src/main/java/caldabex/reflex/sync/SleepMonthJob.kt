/*
 * Builds the monthly sleep graph for the month held in the view model's calendar by walking its
 * days one at a time, grouping them into weeks and adding up sleep stages and goals. The month's
 * SleepGraphModel is looked up in, or added to, the view model's shared sleepRecords list and
 * updated in place. With a sleep list, each day's active entry supplies stage minutes, score and
 * target. Without one, only the stored records' targets or the user's goal feed the totals, and
 * the averages stay zero. The finished model is then published on the view model's main scope.
 */
package caldabex.reflex.sync

import api.request.Sleep
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.findActiveEntryForDate
import app.util2.calendar
import app.util2.endOfDay
import app.util2.isFuture
import app.util2.startOfDay
import app.util2.startOfMonth
import caldabex.reflex.viewmodel.SleepViewModel
import java.util.Calendar
import java.util.Date
import kotlin.math.round
import kotlinx.coroutines.launch

class SleepMonthJob(
    private val sleepModel: SleepViewModel,
    private val sleepList: List<Sleep>?,
) {
    /**
     * Builds the month's graph model: weekly sleep sums and targets, the month's goal totals and
     * the sleep averages. Days come from the sleep list when there is one, otherwise only the
     * stored targets are used. The model is then published on the main scope.
     */
    suspend fun run() {
        // Compared with each day's millis, so days before the account existed add no goal at all.
        val accountCreated = ReflexPreferences.accountCreatedOn
        val deviceCode = ReflexPreferences.reflexBand?.productCode
        val monthDate = sleepModel.monthCalendar.time
        val monthStartDate = monthDate.startOfMonth.startOfDay.calendar.time
        val userInfo = SecurePrefs.userInfo
        val sleepGoal = userInfo.sleepGoal
        // The real length of the month, for example 28 for a non-leap February, so the loops stop
        // on its last day.
        val totalDay = sleepModel.monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        var monthRatio = 0
        val totalSleepList = ArrayList<Int>()
        val lightAvgList = ArrayList<Int>()
        val deepAvgList = ArrayList<Int>()
        val awakeAvgList = ArrayList<Int>()
        val remAvgList = ArrayList<Int>()
        val scoreAvgList = ArrayList<Int>()
        var avgLightSleep: Int
        var avgDeepSleep: Int
        var avgAwakeSleep: Int
        var avgRemSleep: Int
        var avgSleepScore: Int
        var avgTotalSleep = 0
        var weekIndex = 1
        val individualRatios = ArrayList<DeviceModel>()

        val graphData = sleepModel.sleepRecords
        // Keyed by the month's first instant and the MONTH scope, so later runs for the same month
        // reuse and overwrite one entry instead of adding another.
        val result = graphData.find { it.date == monthStartDate && it.scope == TimeScale.MONTH }
            ?: SleepGraphModel(monthStartDate, TimeScale.MONTH).also {
                graphData.add(it)
            }
        result.changed = false
        val weekModels = mutableMapOf<Int, SleepModel>()

        var lightSleep = 0
        var deepSleep = 0
        var awakeSleep = 0
        var remSleep = 0
        var totalWeekSleep = 0

        var monthUpdatedGoal = 0
        var monthTotalGoal = 0

        var index = 1
        if (sleepList != null) {
            val dayCalendar = monthStartDate.calendar
            while (index <= totalDay) {
                var activeRecord = false
                // Each day gets a fresh mutable copy of the list to search for that date's entry
                // for the current band.
                val day = findActiveEntryForDate(sleepList.toMutableList(), dayCalendar.time, deviceCode)
                // This record is fetched for every day; its target is only used when the day has
                // no usable entry.
                val rawSleepData = sleepModel.sleepRepository.getFirstRecordBetween(
                    dayCalendar.time, Date().endOfDay
                )
                if (day != null && day.totalSleep > 0) {
                    // A day counts as recorded only if it has sleep, is not in the future and is
                    // not before account creation.
                    if (!dayCalendar.time.isFuture && accountCreated <= dayCalendar.timeInMillis) {
                        activeRecord = true
                        DeviceModel.findByCode(day.product)?.also {
                            individualRatios.add(it)
                        }
                        lightSleep += day.light
                        deepSleep += day.deep
                        awakeSleep += day.awake
                        remSleep += day.rem
                        val newGoal = day.target
                        scoreAvgList.add(day.score)
                        totalSleepList.add(day.totalSleep)
                        lightAvgList.add(day.light)
                        deepAvgList.add(day.deep)
                        awakeAvgList.add(day.awake)
                        remAvgList.add(day.rem)
                        // Only shortfalls build up: target 480 and 420 slept adds 60, while 500
                        // slept adds nothing.
                        val remainingSleep = newGoal - day.totalSleep
                        if (remainingSleep > 0) {
                            monthRatio += remainingSleep
                        }
                        monthUpdatedGoal += newGoal
                        totalWeekSleep += newGoal
                        monthTotalGoal += newGoal
                    }
                }
                // Days without a usable record count with the stored target, or the user's goal
                if (!activeRecord && accountCreated <= dayCalendar.timeInMillis) {
                    // Future days still raise the week and month totals but not monthUpdatedGoal.
                    // With a 480 target on today and tomorrow, monthUpdatedGoal gains 480 and
                    // monthTotalGoal gains 960.
                    if (!dayCalendar.time.isFuture) {
                        monthUpdatedGoal += rawSleepData?.target ?: sleepGoal
                    }
                    totalWeekSleep += rawSleepData?.target ?: sleepGoal
                    monthTotalGoal += rawSleepData?.target ?: sleepGoal
                }
                // Weeks close every seventh day and on the last day. In a 31-day month, weeks 1 to
                // 4 hold seven days each and week 5 holds days 29 to 31.
                if (index % 7 == 0 || index == totalDay) {
                    weekModels[weekIndex] = SleepModel(
                        deepSleep,
                        lightSleep,
                        awakeSleep,
                        remSleep,
                        totalWeekSleep
                    )
                    // Resetting the sums here keeps each week's model limited to its own days.
                    deepSleep = 0
                    lightSleep = 0
                    awakeSleep = 0
                    remSleep = 0
                    totalWeekSleep = 0
                    weekIndex++
                }
                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                index++
            }
            // With no counted days the average is NaN, and NaN.toInt() gives 0.
            avgTotalSleep = totalSleepList.average().toInt()
            result.update(
                individualRatios.toList(),
                weekModels,
                avgTotalSleep,
                monthUpdatedGoal,
                monthTotalGoal,
                monthRatio
            )
            // Stage averages are rounded to the nearest minute, while the total and the score are
            // cut down. An average of 85.6 gives 86 here but 85 for the score.
            avgDeepSleep = round(deepAvgList.average()).toInt()
            avgLightSleep = round(lightAvgList.average()).toInt()
            avgAwakeSleep = round(awakeAvgList.average()).toInt()
            avgRemSleep = round(remAvgList.average()).toInt()
            avgSleepScore = scoreAvgList.average().toInt()
            result.updateLayout(
                avgDeepSleep,
                avgLightSleep,
                avgAwakeSleep,
                avgRemSleep,
                avgSleepScore
            )
        } else {
            val dayCalendar = monthStartDate.calendar
            while (index <= totalDay) {
                val newDate = dayCalendar.time
                val details = sleepModel.sleepRepository.getFirstRecordBetween(
                    newDate, endDate = Date().endOfDay
                )
                var newGoal = details?.target ?: sleepGoal
                if (accountCreated <= dayCalendar.timeInMillis) {
                    if (!newDate.isFuture) {
                        monthUpdatedGoal += newGoal
                    }
                    totalWeekSleep += newGoal
                    monthTotalGoal += newGoal
                }
                // The device is added for any day with a stored record, whether or not that day
                // falls before account creation.
                DeviceModel.findByCode(details?.product)?.also {
                    individualRatios.add(it)
                }

                if (index % 7 == 0 || index == totalDay) {
                    weekModels[weekIndex] = SleepModel(
                        deepSleep,
                        lightSleep,
                        awakeSleep,
                        remSleep,
                        totalWeekSleep
                    )
                    // Only the goal sum needs resetting, because the stage sums stay zero on this
                    // path.
                    totalWeekSleep = 0
                    weekIndex++
                }
                dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                index++
            }
            result.update(individualRatios.toList(), weekModels, 0, monthUpdatedGoal, monthTotalGoal, 0)

            avgDeepSleep = 0
            avgLightSleep = 0
            avgAwakeSleep = 0
            avgRemSleep = 0
            avgSleepScore = 0
            result.updateLayout(avgDeepSleep, avgLightSleep, avgAwakeSleep, avgRemSleep, avgSleepScore)
        }

        // The publish is launched on the main scope, so run returns without waiting for it.
        sleepModel.mainScope.launch {
            sleepModel.publishRecord(result)
        }
    }

}
