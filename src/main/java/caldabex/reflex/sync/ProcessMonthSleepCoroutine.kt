package caldabex.reflex.sync

import api.request.Sleep
import app.util2.CommonUtils
import caldabex.reflex.viewmodel.SleepViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * The month chart's model from the month's sleep records: one SleepModel a week of the month
 * (days 1-7, 8-14, 15-21, 22-28 and 29 to the end, index 1 to 5), each the average of its
 * recorded nights (-1 minutes when none) with their average target. hasData is true when the
 * recorded nights together reached their targets. The model is posted on the main scope.
 */
class ProcessMonthSleepCoroutine(
    private val viewModel: SleepViewModel,
    private val sleepSessions: List<Sleep>?,
) : suspend (CoroutineScope) -> Unit {

    /** The form ViewModelUpdater starts it in (the continuation is the coroutine's own). */
    constructor(viewModel: SleepViewModel, sleepSessions: List<Sleep>?, completion: Continuation<Unit>?) :
        this(viewModel, sleepSessions)

    override suspend fun invoke(scope: CoroutineScope) {
        val monthStart = CommonUtils.startOfDay(CommonUtils.startOfMonth(viewModel.monthCalendar.time))
        val model = viewModel.sleepRecords.find { it.date == monthStart && it.scope == viewModel.viewMode }
            ?: SleepGraphModel(monthStart, viewModel.viewMode).also { viewModel.sleepRecords.add(it) }
        val daysInMonth = CommonUtils.toCalendar(monthStart).getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = ProcessWeekSleepContinuation(viewModel, sleepSessions).dailyItems(monthStart, daysInMonth)
        val items = LinkedHashMap<Int, SleepModel>()
        for (week in 1..5) {
            val nights = days.filterKeys { (it - 1) / 7 + 1 == week }.values
            if (nights.isEmpty()) continue
            val recorded = nights.filter { it.deepSleep >= 0 }
            items[week] = if (recorded.isEmpty()) {
                SleepModel(-1, -1, -1, -1, nights.first().target)
            } else {
                SleepModel(
                    recorded.sumOf { it.deepSleep } / recorded.size,
                    recorded.sumOf { it.lightSleep } / recorded.size,
                    recorded.sumOf { it.awakeSleep } / recorded.size,
                    recorded.sumOf { it.remSleep } / recorded.size,
                    recorded.sumOf { it.target } / recorded.size,
                )
            }
        }
        model.changed = model.itemsByIndex != items
        model.itemsByIndex.clear()
        model.itemsByIndex.putAll(items)
        model.hasData = ProcessWeekSleepContinuation.goalReached(days.values)
        viewModel.mainScope.launch { viewModel.publishRecord(model) }
    }
}
