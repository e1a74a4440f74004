package caldabex.reflex.sync

import api.request.Sleep
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.findActiveEntryForDate
import app.util2.CommonUtils
import caldabex.reflex.viewmodel.SleepViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * The week chart's model from the week's sleep records: one SleepModel a day (index 1 Monday to
 * 7), with the night's deep, light, awake and REM minutes and its target; a day without a record
 * gets -1 minutes (no bar) and the user's sleep goal as its target. hasData is true when the
 * recorded nights together reached their targets. The model is posted on the main scope.
 */
class ProcessWeekSleepContinuation(
    private val viewModel: SleepViewModel,
    private val sleepSessions: List<Sleep>?,
) : suspend (CoroutineScope) -> Unit {

    /** The form ViewModelUpdater starts it in (the continuation is the coroutine's own). */
    constructor(viewModel: SleepViewModel, sleepSessions: List<Sleep>?, completion: Continuation<Unit>?) :
        this(viewModel, sleepSessions)

    override suspend fun invoke(scope: CoroutineScope) {
        val weekStart = CommonUtils.startOfDay(viewModel.weekCalendar.time)
        val model = viewModel.sleepRecords.find { it.date == weekStart && it.scope == TimeScale.WEEK }
            ?: SleepGraphModel(weekStart, TimeScale.WEEK).also { viewModel.sleepRecords.add(it) }
        val items = dailyItems(weekStart, 7)
        model.changed = model.itemsByIndex != items
        model.itemsByIndex.clear()
        model.itemsByIndex.putAll(items)
        model.hasData = goalReached(items.values)
        viewModel.mainScope.launch { viewModel.publishRecord(model) }
    }

    /** One SleepModel a day for [days] days from [start], keyed 1 to [days]. */
    internal fun dailyItems(start: java.util.Date, days: Int): LinkedHashMap<Int, SleepModel> {
        val product = ReflexPreferences.reflexBand?.productCode
        val goal = SecurePrefs.userInfo.sleepGoal
        val sessions = sleepSessions?.toMutableList() ?: mutableListOf()
        val day = CommonUtils.toCalendar(start)
        val items = LinkedHashMap<Int, SleepModel>()
        for (index in 1..days) {
            val record = findActiveEntryForDate(sessions, day.time, product)
            items[index] = if (record != null && record.totalSleep > 0) {
                SleepModel(record.deep, record.light, record.awake, record.rem, if (record.target > 0) record.target else goal)
            } else {
                SleepModel(-1, -1, -1, -1, goal)
            }
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return items
    }

    companion object {
        /** Whether the recorded nights slept, all together, at least their targets added up. */
        internal fun goalReached(items: Collection<SleepModel>): Boolean {
            val recorded = items.filter { it.deepSleep >= 0 }
            if (recorded.isEmpty()) return false
            val slept = recorded.sumOf { it.deepSleep + it.lightSleep + it.remSleep }
            return slept >= recorded.sumOf { it.target }
        }
    }
}
