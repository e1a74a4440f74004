package app.datasave

import android.content.Context
import api.request.CycleDay
import app.dashboard.data.SecurePrefs
import app.sync2.DischargeType
import app.sync2.FlowIntensity
import app.sync2.MoodType
import app.sync2.ProtectionStatus
import app.sync2.addDays
import app.util2.CommonUtils
import caldabex.reflex.api.model.GetPeriodLogsModel
import caldabex.reflex.api.model.GetPeriodTrackCommonModel
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.db.entity.WomenHealthLog
import titan.commons.WomenHealthInfo
import java.util.Calendar
import java.util.Date

/**
 * Rebuilds the cycle tables from the server response: actual days per logged cycle, then predicted
 * days up to a year ahead.
 */
object DataSaveHelper {

    suspend fun saveWomenHealthData(
        response: ArrayList<GetPeriodTrackCommonModel>,
        context: Context,
        callback: CompletionCallback?
    ) {
        val dao = AppDatabase.database().badgeDao()
        // The last item after sorting is taken as the current cycle; an empty response throws
        // here.
        response.sortWith(PERIOD_START_ORDER)
        val currentCycle = response[response.size - 1]
        val date = CommonUtils.isoDateFormat().parse(currentCycle.start)
        // Prefs are only updated when the start date parses.
        date?.let {SecurePrefs.womenHealth = WomenHealthInfo(date.time, currentCycle.cl, currentCycle.pl)}
        // Clears all rows so the inserts below replace the table rather than add to it.
        dao.deleteAll()


        // saving calendar data in DB
        val calendarList = arrayListOf<CycleDay>()
        response.forEachIndexed { index, cycle ->
            val cycletDate = CommonUtils.isoDateFormat().parse(cycle.start)
            cycletDate?.let {
                val calendar = Calendar.getInstance().apply {
                    time = cycletDate
                }

                val nextCycle = if (index+1 < response.size) CommonUtils.isoDateFormat().parse(response[index+1].start) else null
                val cycleLength = nextCycle?.let {
                    // A cycle's length is the day count to the next cycle's start, e.g. starts on
                    // the 1st and 29th give 28; the last cycle falls back to cl.
                    CommonUtils.daysBetween(calendar.time, CommonUtils.startOfDay(nextCycle))
                } ?: cycle.cl
                // it runs 0 until cycleLength, so day 0 is the cycle's start date.
                repeat(cycleLength){
                    calendarList.add(
                        CycleDay(
                            calendar.time,
                            cycle.id,
                            getDayState(
                                cycleDaysLeft = it,
                                totalCycleLength = cycleLength,
                                periodLength = cycle.pl,
                                isMarked = cycle.dates.contains(CommonUtils.isoDateFormat().format(calendar.time))
                            )
                        )
                    )
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }
            }
        }
        dao.insertAll(calendarList)


        // creating and saving predictive data in DB to show predictive calendar
        val predictiveCalendarList = arrayListOf<CycleDay>()
        val processedDate = CommonUtils.isoDateFormat().parse(currentCycle.start)
        // Predictions begin one cl after the current start.
        var currentCycleDate = processedDate.addDays(currentCycle.cl)
        // The span to a year from today is rounded up to whole cycles, e.g. daysDiff 300, cl 28
        // gives 308, or 11 cycles.
        val daysDiff = CommonUtils.daysBetween(currentCycleDate, Date().addDays(365))
        (0 until (if(daysDiff % currentCycle.cl != 0) daysDiff + (currentCycle.cl - daysDiff % currentCycle.cl) else daysDiff ) step 1).forEach { index ->
            predictiveCalendarList.add(
                CycleDay(
                    currentCycleDate,
                    null,
                    state = getDayState(
                        cycleDaysLeft = index % currentCycle.cl,
                        totalCycleLength = currentCycle.cl,
                        periodLength = currentCycle.pl,
                        isMarked = currentCycle.dates.contains(CommonUtils.isoDateFormat().format(currentCycleDate.time))
                    )
                )
            )
            currentCycleDate = currentCycleDate.addDays(1)
        }
        dao.insertAll(predictiveCalendarList)
        // Called only after both inserts have finished.
        callback?.onComplete()
    }

    suspend fun saveWomenHealthLogData(logs: ArrayList<GetPeriodLogsModel>) {
        val dao = AppDatabase.database().badgeDao()
        logs.forEach { log ->
            val date = CommonUtils.isoDateFormat().parse(log.date)
            // Logs whose date fails to parse are skipped; missing fields are stored as NONE or
            // empty.
            date?.let {
                dao.updateLog(date,
                    WomenHealthLog(
                        log.flow ?: FlowIntensity.NONE,
                        log.signs ?: emptyList(),
                        log.mood ?: MoodType.NONE,
                        log.sex ?: ProtectionStatus.NONE,
                        log.discharge ?: DischargeType.NONE,
                        log.medication ?: ""
                    ), true)
            }
        }
    }
}
