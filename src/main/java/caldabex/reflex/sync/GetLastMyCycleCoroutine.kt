/*
 * Builds the MY_CYCLE dashboard card from the cycle history emitted by
 * model.deviceDao.observeAll() and writes it to myCycleDataStore. GetLastMyCycleCoroutine only
 * starts the collection. LastCycleCollector does all the work for each emitted list: it finds
 * today's day number, writes a period, ovulation or fertility note, and counts the days until the
 * next period. Each emission overwrites the stored card, so the card tracks the latest history.
 */
package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import app.dashboard.data.myCycleDataStore
import app.fitness.DashboardMyHealth
import app.media.PeriodCycleHelper
import api.request.CycleDay
import app.sync2.CyclePhase
import app.sync2.getFertileDayOffset
import app.time.currentDate
import app.util.Builders
import app.util2.CommonUtils
import com.titan.smartworld.R
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class GetLastMyCycleCoroutine(private val model: HomeViewModel) {

    class LastCycleCollector(private val model: HomeViewModel) : FlowCollector<List<CycleDay>> {
        override suspend fun emit(value: List<CycleDay>) {
            val nonNullCycleHistory = value
            val today = CommonUtils.today().time
            val dayEntries = PeriodCycleHelper.getPeriodEntries(today, nonNullCycleHistory)
            // dayIndex is the position of today's entry, or -1 when none matches; both dates are
            // reduced to start of day, so the time of day never affects the match.
            val dayIndex = dayEntries.indexOfFirst { dayEntry ->
                CommonUtils.startOfDay(dayEntry.date) == CommonUtils.startOfDay(today)
            }
            // The note is "" when there are no entries and null when the first entry has no length
            // pair; otherwise it is the text built below.
            val description: String?
            if (dayEntries.isNotEmpty()) {
                // In the length pair, first is the menstrual duration in days, and second is the
                // value getFertileDayOffset turns into the ovulation day number.
                val periodLengths = dayEntries[0].cycle.length
                if (periodLengths != null) {
                    val context = model.context
                    // currDay is 1-based, so the first entry of the list is Day 1.
                    val currDay = dayIndex + 1
                    val periodTimes = periodLengths.second
                    val menstrualDuration = periodLengths.first
                    val currDayState = dayEntries[dayIndex].cycle.cycleState
                    val menstrualPeriod = if (!(currDayState == CyclePhase.PERIOD || currDayState == CyclePhase.START_PERIOD)) false else true
                    val fertilizingDay = getFertileDayOffset(periodTimes)
                    var description2Str: String?
                    if (currDay <= menstrualDuration || menstrualPeriod) {
                        description2Str = context.getString(R.string.period_day) + '\n'
                    } else {
                        if (currDay == fertilizingDay) {
                            description2Str = context.getString(R.string.ovulation_day) + '\n'
                        } else description2Str = ""
                    }
                    // Fertility level by distance from the ovulation day
                    if (currDay > menstrualDuration && !menstrualPeriod && currDay != fertilizingDay) {
                        description2Str = if (currDay < fertilizingDay - 6 || currDay > fertilizingDay + 6) {
                            Builders.newBuilder(description2Str).append(context.getString(R.string.low_fertility)).toString()
                        } else if (currDay < fertilizingDay - 2 || currDay > fertilizingDay + 2) {
                            if (currDay < fertilizingDay - 4 && currDay > fertilizingDay + 4) {
                                ""
                            } else {
                                Builders.newBuilder(description2Str).append(context.getString(R.string.medium_fertility)).toString()
                            }
                        } else Builders.newBuilder(description2Str).append(context.getString(R.string.peak_fertility)).toString()
                    }
                    description = description2Str
                } else {
                    description = null
                }
            } else {
                description = ""
            }
            // The countdown uses only the period-start entries: it takes the cycle containing
            // today's start of day, then the entry found for that cycle's date.
            val newCycleHistory = PeriodCycleHelper.filterPeriodStarts(nonNullCycleHistory)
            val startDay = CommonUtils.startOfDay(Date())
            val currCycle = PeriodCycleHelper.findCycleForDate(startDay, newCycleHistory)
            val nextCycle = PeriodCycleHelper.findEntryForDate(currCycle.date, newCycleHistory)
            val currTime = currentDate()
            // The millisecond gap from now to the start of that entry's day is divided by
            // 86400000, one day; integer division truncates, so 2.5 days shows as 2.
            val daysUntilNextCycle = ((CommonUtils.startOfDay(nextCycle.date).time - currTime.time) / 86400000).toInt()
            DashboardDataStore.getInstance()
            val title = DashboardMyHealth.newBuilder()
            title.setHealthType(DashboardMyHealth.HealthType.MY_CYCLE)
            // When today matched no entry, this reads "Day 0".
            title.setLastValue("Day " + (dayIndex + 1))
            title.setCycleSubtitle("Next period in " + daysUntilNextCycle + " days")
            title.setCycleNote(description)
            title.setLastRecordUnit("")
            val myCycleData = title.build()
            val context = DashboardDataStore.AppContext.get()
            // updateData replaces the whole stored value with the new card.
            context.myCycleDataStore.updateData { myCycleData }
        }
    }

    /**
     * Suspends for as long as the flow keeps emitting, and returns Unit only after collection
     * ends.
     */
    suspend fun GetLastMyCycleCoroutine(): Any {
        val flow = model.deviceDao.observeAll()
        flow.collect(LastCycleCollector(model))
        return Unit
    }
}
