package caldabex.reflex.sync

import api.request.Steps
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.findGoalForDate
import app.util2.endOfDay
import app.util2.toCalendar
import caldabex.reflex.viewmodel.MyFitnessViewModel
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Builds the day's step model from the day's record and posts it: one item an hour, keyed hour + 1
 * as the day chart places them (its position p shows hour p - 1), each the sum of that hour's
 * slots, with the day's target as its goal. A day without a record gives zero items, inactive.
 * The cached model is updated on the main scope, where the chart reads it.
 */
internal suspend fun MyFitnessViewModel.processDayStepsJob(daySteps: List<Steps>?) {
    val day = dayCalendar.time
    val record = daySteps?.findGoalForDate(day, ReflexPreferences.reflexBand?.productCode)
    val target = record?.target ?: goalRepository.getSingleBetween(day, Date().endOfDay())?.target ?: SecurePrefs.userInfo.stepsGoal
    val hourly = (1..24).associateWith { LongArray(3) }
    record?.details?.values?.forEach { slot ->
        val sums = hourly.getValue(Date(slot.slotTime).toCalendar().get(Calendar.HOUR_OF_DAY) + 1)
        sums[0] += slot.stepsInSlot
        sums[1] += slot.caloriesInSlot
        sums[2] += slot.distanceInSlot
    }
    scope.launch {
        val model = records.find { it.date == day && it.scope == TimeScale.DAY }
            ?: MyFitnessGraphModel(day, TimeScale.DAY).apply { records.add(this) }
        model.dirty = false
        model.updateItems(hourly.mapValues { (_, sums) -> MyFitnessModel(sums[0], sums[1], sums[2], target) })
        model.setTotals(record?.totalSteps ?: 0L, record?.totalCalories ?: 0L, record?.totalDistance ?: 0L)
        model.setActive(record != null && record.totalSteps >= target)
        publishRecord(model)
    }
}
