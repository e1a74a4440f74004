/*
 * Builds one week's step record for the current period. It finds or creates the cached graph model
 * for weekDate and period, clears its dirty flag, and then fills seven day entries keyed 1 to 7.
 * With no step data, every day gets zero counts and only a target. With data, days found for the
 * band's product code add their counts to running totals. Days before the account was created get
 * target -1, and the record is then published from a coroutine on scope.
 */
package caldabex.reflex.sync

import app.sync2.findGoalForDate
import app.util2.endOfDay
import app.util2.isFuture
import app.util2.startOfDay
import app.util2.toCalendar
import caldabex.reflex.viewmodel.MyFitnessViewModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import api.request.Steps
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import caldabex.reflex.sync.MyFitnessModel as HistoryRecord

internal suspend fun MyFitnessViewModel.processWeekStepsJob(weekSteps:List<Steps>?){
    val productCode = ReflexPreferences.reflexBand?.productCode
    val stepsGoal = SecurePrefs.userInfo.stepsGoal
    val accountCreatedOn = ReflexPreferences.accountCreatedOn
    val weekCal = weekDate.time
    // Reuses the record whose date and scope both match, so repeated calls for the same week and
    // period update one entry instead of adding duplicates.
    val myFitnessData = records.find{it.date == weekCal && it.scope == period} ?: MyFitnessGraphModel(weekCal,period).apply { records.add(this) }
    myFitnessData.dirty = false

    if (weekSteps == null){
        val calendar = weekCal.startOfDay().toCalendar()
        val weeklySteps = mutableMapOf<Int, HistoryRecord>()
        var goalTotal = 0L

        // Day 1 is the start of weekDate's day, and each pass moves the calendar forward one day.
        repeat(7) {
            val start = calendar.time
            val end = Date().endOfDay()
            // Looks up a stored goal from this day to the end of today; when none is found, the
            // user's stepsGoal is used instead.
            val singleBetween = goalRepository.getSingleBetween(start, end)

            // Future days and days before the account existed count 0 toward goalTotal.
            val goal = if (accountCreatedOn <= calendar.timeInMillis &&
                !calendar.time.isFuture()) singleBetween?.target ?: stepsGoal else 0L

            // days before the account existed are marked with -1
            val target = if (accountCreatedOn <= calendar.timeInMillis)
                singleBetween?.target ?: stepsGoal else -1L

            weeklySteps[it + 1] = HistoryRecord(0, 0, 0, target)
            goalTotal += goal

            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        myFitnessData.updateItems(weeklySteps)
        // With no step data, totals are zero and the week is never marked active.
        myFitnessData.setTotals(0L, 0L, 0L)
        myFitnessData.isActive = false
    }
    else{
        val calendar = weekCal.toCalendar()
        val weeklySteps = mutableMapOf<Int, HistoryRecord>()
        var totalSteps = 0L
        var totalDistance = 0L
        var totalCalories = 0L
        var goalTotal = 0L

        repeat(7) {
            // A missing entry, or a day before account creation, falls through to the zero-count
            // branch below.
            val steps = weekSteps.findGoalForDate(calendar.time, productCode)
            val singleBetween = goalRepository.getSingleBetween(calendar.time, Date().endOfDay())
            if (steps != null && accountCreatedOn <= calendar.timeInMillis) {
                weeklySteps[it+1] = HistoryRecord(steps.totalSteps,steps.totalCalories,steps.totalDistance,steps.target)
                totalSteps += steps.totalSteps
                totalDistance += steps.totalCalories
                totalCalories += steps.totalDistance
                goalTotal += steps.target
            } else {
                val goal = if (accountCreatedOn <= calendar.timeInMillis && !calendar.time.isFuture())
                    singleBetween?.target ?: stepsGoal else 0L

                // days before the account existed are marked with -1
                val target = if (accountCreatedOn <= calendar.timeInMillis)
                    singleBetween?.target ?: stepsGoal else -1L

                weeklySteps[it+1] = HistoryRecord(0, 0, 0, target)
                goalTotal += goal
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        myFitnessData.updateItems(weeklySteps)
        myFitnessData.setTotals(totalSteps, totalDistance, totalCalories)
        // Active once summed steps reach summed targets, for example targets 8000 + 6000 = 14000
        // against 15000 steps gives true.
        myFitnessData.isActive = goalTotal <= totalSteps
    }

    // Publishing runs in a new coroutine, so this function returns without waiting for
    // publishRecord.
    scope.launch{
        publishRecord(myFitnessData)
    }
}
