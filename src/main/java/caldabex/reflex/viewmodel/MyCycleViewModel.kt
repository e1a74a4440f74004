/*
 * Backs a cycle-tracking screen: it holds LiveData for all cycle days, the selected day, that
 * day's log and a calendar year position, plus helpers that locate cycles inside a list of cycle
 * days. Creating the view model starts the first/last-date loader on the IO scope and the
 * full-data loader on the main scope, with no order between them. refreshByDate and saveLogByDate
 * start further loaders the same way. The lookup helpers work on the period starts that
 * filterPeriodStarts picks out in list order, so they expect cycle days sorted by ascending date.
 * buildChartData combines filterCycleRange and findCycleForDate to turn one cycle into pie slices.
 */
package caldabex.reflex.viewmodel

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.PieDataSet as SliceDataSet
import com.github.mikephil.charting.data.PieEntry as ChartEntry
import com.github.mikephil.charting.utils.Utils as ChartDrawUtils
import app.sync2.getFertileDayOffset
import app.sync2.CyclePhase
import app.storage.BannerDao
import app.storage.WomenHealthDao
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.db.entity.WomenHealthLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import caldabex.reflex.sync.DayDataLoader
import caldabex.reflex.sync.FirstAndLastDateLoader
import caldabex.reflex.sync.GetLogsCoroutine
import caldabex.reflex.sync.GetMyCycleFullDataCoroutine
import api.request.CycleDay
import app.util2.CommonUtils

class MyCycleViewModel(app: Application) : BaseAndroidViewModel(app) {
    /**
     * getFullData calls onLoaded from a coroutine on Dispatchers.IO, so implementations run off
     * the main thread and must post to LiveData or switch threads before touching views.
     */
    interface LoadCallback {
        fun onLoaded(data: List<CycleDay>)
    }

    /**
     * Neither scope is tied to the view model's lifecycle by itself; onCleared cancels both, after
     * which launches on them do nothing.
     */
    val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    
    /**
     * getFullData reads this DAO and saveLogByDate writes to it.
     */
    val repository: WomenHealthDao = AppDatabase.getInstance().badgeDao()
    
    val logDao: BannerDao = AppDatabase.getInstance().dataSyncDao()
    
    val cyclesLiveData: MutableLiveData<List<CycleDay>> = MutableLiveData()
    
    val selectedCycleLiveData: MutableLiveData<CycleDay> = MutableLiveData()
    
    val logLiveData: MutableLiveData<WomenHealthLog> = MutableLiveData()
    
    /**
     * firstDate and lastDate read indexes 0 and 1, so this list needs at least two dates before
     * either getter is used; with fewer, they throw IndexOutOfBoundsException.
     */
    var firstAndLastDates: ArrayList<Date> = ArrayList()

    /** Position in the calendar's newest-first year list, set when paging crosses into another year. */
    val yearPositionLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Uses LiveData.setValue, so this must be called on the main thread.
     */
    fun updateYear(position: Int) {
        yearPositionLiveData.value = position
    }

    /**
     * Cancelling both scopes stops loaders that are still running when the screen goes away.
     */
    override fun onCleared() {
        super.onCleared()
        mainScope.cancel()
        scope.cancel()
    }
    
    init {
        CommonUtils.startCoroutine(scope, null, FirstAndLastDateLoader(this, null), 3)
        mainScope.launch { GetMyCycleFullDataCoroutine(this@MyCycleViewModel).GetMyCycleFullDataCoroutine() }
    }
    
    /**
     * Returns the cycle holding selectedDate: its START_PERIOD entry and every following entry up
     * to, but not including, the next START_PERIOD. With starts on days 1 and 29 and the selected
     * day 10, the result is days 1 through 28. Walking forward relies on cycles being sorted by
     * date.
     */
    fun filterCycleRange(selectedDate: Date, cycles: List<CycleDay>): List<CycleDay> {
        val selectedDay = CommonUtils.startOfDay(selectedDate)
        val periodStarts = filterPeriodStarts(cycles)
        val currentCycleStart = findCycleForDate(selectedDay, periodStarts).date
        
        val rangeList = mutableListOf<CycleDay>()
        
        // Find index of current cycle start in full list
        for ((index, item) in cycles.withIndex()) {
            // This is Date equality to the millisecond, not a start-of-day comparison. The outer
            // loop does not stop after a match, so every entry with that exact date starts its own
            // copy of the run.
            if (item.date == currentCycleStart) {
                // Add current cycle start
                rangeList.add(item)
                
                // Continue until next START_PERIOD or end of data
                for (subIndex in index+1 until cycles.size) {
                    val subItem = cycles[subIndex]
                    if (subItem.state.cycleState == CyclePhase.START_PERIOD) break
                    rangeList.add(subItem)
                }
            }
        }
        
        return rangeList
    }

    /**
     * Each run of consecutive days with the same phase becomes one slice worth days × 10. For
     * example, 1 START_PERIOD day, 4 PERIOD days, 8 days of another phase and 1 OVULATION day give
     * slices 10, 40, 80 and 10. START_PERIOD and PERIOD are different phases, so they stay
     * separate slices even though they share a color.
     */
    fun buildChartData(selectedDate: Date, cycles: List<CycleDay>): SliceDataSet {
        val selectedDay = CommonUtils.startOfDay(selectedDate)
        val periodStarts = filterPeriodStarts(cycles)
        val cycleForDate = findCycleForDate(selectedDay, periodStarts)
        
        // --- Get data within current cycle range ---
        val rangeData = filterCycleRange(selectedDate, cycles)
        
        // --- Compute where the fertile window starts inside this cycle ---
        val fertileStart: Int? = cycleForDate.state?.length?.let { length ->
            getFertileDayOffset(length.second)
        }
        
        // --- Prepare chart data ---
        val entries = mutableListOf<ChartEntry>()
        val colors = mutableListOf<Int>()
        
        // --- Merge consecutive days with the same phase ---
        val mergedDays = mutableListOf<Triple<Int, Int, CyclePhase?>>() // days, startIndex, phase
        // While lastPhase is null, no run is open. A day whose phase is null leaves it null, so
        // the next day opens a fresh run without saving the null day's count.
        var lastPhase: CyclePhase? = null
        var dayCount = 0
        var startIndex = 0
        
        rangeData.forEachIndexed { idx, day ->
            val phase = day.state.cycleState
            if (lastPhase == null) {
                lastPhase = phase
                dayCount = 1
                startIndex = idx
            } else if (lastPhase == phase) {
                dayCount++
            } else {
                mergedDays.add(Triple(dayCount, startIndex, lastPhase))
                lastPhase = phase
                dayCount = 1
                startIndex = idx
            }
        }
        // This closes the last open run. With an empty range it appends (0, 0, null), which
        // becomes a zero-valued slice only when fertileStart is set.
        mergedDays.add(Triple(dayCount, startIndex, lastPhase)) // add last
        
        // --- Build entries and colors ---
        for ((days, start, phase) in mergedDays) {
            // Phases not named here, null included, are colored by whether their run begins before
            // fertileStart. Without fertileStart, continue drops the run, so it gets no slice.
            val color = when (phase) {
                CyclePhase.START_PERIOD, CyclePhase.PERIOD -> "#db5461"
                CyclePhase.OVULATION -> "#4a6e54"
                CyclePhase.PEAK_OVULATION -> "#93dca7"
                else -> {
                    if (fertileStart != null) {
                        if (start < fertileStart) "#c4d7ff" else "#2a2445"
                    } else {
                        continue
                    }
                }
            }
            // entries and colors are appended together, so colors[i] always belongs to entries[i].
            entries.add(ChartEntry((days * 10).toFloat()))
            colors.add(Color.parseColor(color))
        }
        
        return SliceDataSet(entries, "").apply {
            this.colors = colors
            valueTextSize = ChartDrawUtils.convertDpToPixel(1.0f)
        }
    }


    
    /**
     * Returns the English month name of date followed by its year; month 3 gives "March" and then
     * the year from yearOf.
     */
    fun formatMonthYear(date: Date): String {
        val month = CommonUtils.monthOfYear(date)
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("MMMM", Locale.ENGLISH)

        // The day of the month is set before the month. Otherwise, on a day-31 "now", moving to a
        // shorter month would roll over into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1) // use any day of the month
        calendar.set(Calendar.MONTH, month - 1)  // JAVA months are 0-based
        val time2 = calendar.time
        val monthName = sdf.format(CommonUtils.startOfDay(time2))

        return "$monthName ${CommonUtils.yearOf(date)}"
    }
    
    /**
     * Precondition: firstAndLastDates must hold at least one element (two for lastDate).
     */
    val firstDate: Date
        get() = firstAndLastDates.get(0)
    
    val lastDate: Date
        get() = firstAndLastDates.get(1)
    
    fun getFullData(callback: LoadCallback) {
        scope.launch {
            callback.onLoaded(repository.getAll())
        }
    }
    
    /**
     * Both loaders start together on different scopes; nothing orders the day load against the log
     * load.
     */
    fun refreshByDate(date: Date) {
        CommonUtils.startCoroutine(scope, null, DayDataLoader(this, date, null), 3)
        mainScope.launch { GetLogsCoroutine(this@MyCycleViewModel, date).GetLogsCoroutine() }
    }
    
    /**
     * A null log writes nothing but still reloads the logs for date.
     */
    fun saveLogByDate(
        date: Date,
        log: WomenHealthLog?,
        replaceExisting: Boolean
    ) {
        scope.launch {
            // The logs are keyed at midnight of date in the default time zone. Calendar.set(year,
            // month, day, h, m, s) keeps the current milliseconds from getInstance, which is why
            // they are zeroed separately.
            val calendar = Calendar.getInstance().apply {
                set(
                    CommonUtils.yearOf(date),
                    CommonUtils.monthOfYear(date) - 1, // Calendar months start from 0
                    CommonUtils.dayOfMonth(date),
                    0, 0, 0
                )
                set(Calendar.MILLISECOND, 0)
            }
            val startOfDayDate = calendar.time
            
            log?.let { repository.updateLog(startOfDayDate, it, replaceExisting) }
            // The reload is launched only after updateLog returns, so it runs after the write.
            mainScope.launch { GetLogsCoroutine(this@MyCycleViewModel, date).GetLogsCoroutine() }
        }
    }
    
    /**
     * Keeps only START_PERIOD entries, in input order; the cycle lookups below assume that order
     * is ascending by date.
     */
    fun filterPeriodStarts(cycleDays: List<CycleDay>): ArrayList<CycleDay> {
        val list = java.util.ArrayList<CycleDay>()
        for (cycleDay in cycleDays) {
            if (cycleDay.state.cycleState == CyclePhase.START_PERIOD) {
                list.add(cycleDay)
            }
        }
        return list
    }
    
    /**
     * Returns a new CycleDay with state, log, date and id copied from the period start whose cycle
     * holds selectedDate, comparing dates at start of day. Pair i covers the half-open range from
     * start i to start i+1. With starts on days 1, 29 and 57: day 40 gives 29, and day 60 gives
     * 57. A day before 1 matches no pair, so the last index also gives 57. An empty list returns
     * CycleDay(selectedDate) unchanged.
     */
    fun findCycleForDate(selectedDate: Date, cycleLines: java.util.ArrayList<CycleDay>): CycleDay {
        val selectedCycle: CycleDay = CycleDay(selectedDate)
        if (cycleLines.isNotEmpty()) {
            var i = 0
            val max: Int = cycleLines.size - 1
            if (0 <= max) {
                while (true) {
                    if (i < cycleLines.size - 1) {
                        val beginDate = cycleLines.get(i).date
                        val endDate = cycleLines.get(i + 1).date
                        if (CommonUtils.startOfDay(selectedDate)
                                .compareTo(CommonUtils.startOfDay(beginDate)) >= 0 && CommonUtils.startOfDay(
                                selectedDate
                            )
                                .compareTo(CommonUtils.startOfDay(endDate)) < 0
                        ) {
                            selectedCycle.state = cycleLines.get(i).state
                            selectedCycle.log = cycleLines.get(i).log
                            selectedCycle.date = cycleLines.get(i).date
                            selectedCycle.id = cycleLines.get(i).id
                            break
                        }
                    } else if (i == cycleLines.size - 1) {
                        selectedCycle.state = cycleLines.get(i).state
                        selectedCycle.log = cycleLines.get(i).log
                        selectedCycle.date = cycleLines.get(i).date
                        selectedCycle.id = cycleLines.get(i).id
                    }
                    if (i == max) {
                        break
                    }
                    i++
                }
            }
        }
        return selectedCycle
    }
    
    /**
     * This finds the cycle holding selectedDate, then returns the start one cycle earlier. With
     * starts on days 1, 29, 57 and 85: day 60 gives 29, day 30 gives 1, day 10 gives 1, and day 90
     * (past the last pair) gives 57. A single start is returned as is. An empty list reaches
     * get(0) and throws.
     */
    fun findCycleAt(selectedDate: Date, cycleLines: java.util.ArrayList<CycleDay>): CycleDay {
        val selectedCycle = CycleDay(selectedDate)
        if (cycleLines.size > 1) {
            var i = 0
            val max: Int = cycleLines.size - 1
            if (0 <= max) {
                while (true) {
                    if (i < cycleLines.size - 1) {
                        val beginDate = cycleLines.get(i).date
                        val endDate = cycleLines.get(i + 1).date
                        if (CommonUtils.startOfDay(selectedDate)
                                .compareTo(CommonUtils.startOfDay(beginDate)) >= 0 && CommonUtils.startOfDay(
                                selectedDate
                            )
                                .compareTo(CommonUtils.startOfDay(endDate)) < 0
                        ) {
                            // A match in pair 1 steps back to index 0, so it ends up at the same
                            // entry as pair 0.
                            if (i - 1 > 0) {
                                selectedCycle.state = cycleLines.get(i - 1).state
                                selectedCycle.log = cycleLines.get(i - 1).log
                                selectedCycle.date = cycleLines.get(i - 1).date
                                selectedCycle.id = cycleLines.get(i - 1).id
                            } else {
                                // No earlier cycle to step back to: fall back to the first one
                                selectedCycle.state = cycleLines.get(0).state
                                selectedCycle.log = cycleLines.get(0).log
                                selectedCycle.date = cycleLines.get(0).date
                                selectedCycle.id = cycleLines.get(0).id
                            }
                            break
                        }
                    } else if (i == cycleLines.size - 1) {
                        // Reached only when no pair matched, and size is at least 2 here, so i - 1
                        // is a valid index.
                        selectedCycle.state = cycleLines.get(i - 1).state
                        selectedCycle.log = cycleLines.get(i - 1).log
                        selectedCycle.date = cycleLines.get(i - 1).date
                        selectedCycle.id = cycleLines.get(i - 1).id
                    }
                    if (i == max) {
                        break
                    }
                    i++
                }
            }
        } else {
            selectedCycle.state = cycleLines.get(0).state
            selectedCycle.log = cycleLines.get(0).log
            selectedCycle.date = cycleLines.get(0).date
            selectedCycle.id = cycleLines.get(0).id
        }
        return selectedCycle
    }
    
    /**
     * Matches cycleLines entries by exact Date equality. It copies the entry after the match,
     * including logUploaded, which the other lookups do not copy. With starts on days 1, 29 and
     * 57, a date equal to 29 yields 57. Without a match it returns CycleDay(selectedDate)
     * unchanged. Because the loop does not break, the last matching entry decides the result.
     */
    fun createCycleForDate(selectedDate: Date, cycleLines: java.util.ArrayList<CycleDay>): CycleDay {
        val selectedCycle: CycleDay = CycleDay(selectedDate)
        for ((index, cycle) in cycleLines.withIndex()) {
            if (cycle.date == selectedDate) {
                var targetIndex = index + 1
                // The code steps to the next entry unless there is none. With 4
                // entries, a match at index 3 stays at index 3.
                if (targetIndex >= cycleLines.size) targetIndex = index
                
                selectedCycle.date = cycleLines[targetIndex].date
                selectedCycle.id = cycleLines[targetIndex].id
                selectedCycle.state = cycleLines[targetIndex].state
                selectedCycle.log = cycleLines[targetIndex].log
                selectedCycle.logUploaded = cycleLines[targetIndex].logUploaded
            }
        }
        return selectedCycle
    }
    
    
    
    /** The selected day's entry, as the dashboard's summary observers read it. */
    val summaryLiveData: MutableLiveData<CycleDay>
        get() = selectedCycleLiveData

    /** All stored cycle days, as the dashboard's period observer reads them. */
    val periodLiveData: MutableLiveData<List<CycleDay>>
        get() = cyclesLiveData

    /** The selected day's log, as the dashboard's calendar observer reads it. */
    val calendarLiveData: MutableLiveData<WomenHealthLog>
        get() = logLiveData

    /** Reloads every stored cycle day into cyclesLiveData. */
    fun fetchPeriods() {
        mainScope.launch { GetMyCycleFullDataCoroutine(this@MyCycleViewModel).GetMyCycleFullDataCoroutine() }
    }

    /** The period start that follows the one dated [date] (see createCycleForDate). */
    fun findNextCycle(date: Date, cycleLines: java.util.ArrayList<CycleDay>): CycleDay =
        createCycleForDate(date, cycleLines)

    /**
     * Compares at start of day, so any time on the same day matches; returns the first matching
     * index, or -1 when none does.
     */
    fun indexOfDate(selectedDate: Date, lines: List<CycleDay>): Int {
        for ((index,item) in lines.withIndex()){
            if (CommonUtils.startOfDay(item.date) == CommonUtils.startOfDay(selectedDate)){
                return index
            }
        }
        return -1
    }
}
