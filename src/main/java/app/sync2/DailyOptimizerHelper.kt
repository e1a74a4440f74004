/*
 * Builds a per-day, minute-by-minute DailyOptimizer record from stored steps, multi-sport
 * sessions, sleep and heart-rate data for the connected band's product code, and saves it.
 * updateDailyOptimizer loads or creates the day's record and runs the four builders in a fixed
 * order. Steps set each minute's base state, and multi-sport relabels those minutes. Sleep then
 * overwrites sleep minutes and sets the previous-day sleep start, which heart rate reads to fill
 * negative minute indices. Both public entry points run on a background coroutine scope under one
 * mutex, so their jobs do not interleave. When the date is today, minutes after the current time
 * of day are skipped.
 */
package app.sync2

import api.request.DailyOptimizer
import api.request.DailyOptimizerFactory
import api.request.DetailType
import api.request.StepsDetails
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.SleepStage
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.storage.EntryDao
import app.storage.ReadingDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import java.util.Date
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DailyOptimizerHelper {

    /**
     * updateDailyOptimizer and updateGoals launch on this scope and return at once, so callers
     * cannot wait for the write to finish.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Held for the whole body of each launched job, so a rebuild and a goal update on the same
     * record run one after another rather than overwriting each other.
     */
    private val mutex = Mutex()

    private val stepsDao: SportRecordDao = AppDatabase.getInstance().stepDao()

    private val sleepDao: RecordDao = AppDatabase.getInstance().womenHealthDao()

    private val heartRateDao: EntryDao = AppDatabase.getInstance().dataDao()

    private val multiSportDao: SessionDao = AppDatabase.getInstance().activityDao()

    private val goalsRepository: ReadingDao = AppDatabase.getInstance().sleepDao()

    /**
     * Fills hrIndexDetails with one heart-rate value per minute, or 0 where none is found.
     * Readings from the entry's details and from every msHRDetails map are merged into one
     * time-keyed TreeMap and looked up at each minute's start time. It must run after
     * buildSleepMinutes, which sets previousDaySleepStartIndex.
     */
    private suspend fun buildHeartRateMinutes(date: Date, dailyOptimizer: DailyOptimizer) {
        val product = ReflexPreferences.reflexBand?.productCode
        val result1 = this.heartRateDao.getEntriesAfter(date)
        val first1 = findEntryForDate(result1.toMutableList(), date, product)
        val minuteCalendar = CommonUtils.toCalendar(CommonUtils.startOfDay(date))
        val fromDate = minuteCalendar.time
        // For today the limit is the current minute of the day; any other date uses all 1440
        // minutes.
        val currentMinuteInDay = if (CommonUtils.isToday(fromDate)) CommonUtils.dateMinutesOfDay(Date()) else 1440
        val timeMap = TreeMap<Long, Int>()
        if (first1 != null) {
            // Later putAll calls replace equal timestamps, so msHRDetails values win over details
            // at the same time.
            timeMap.putAll(first1.details)
            for (details in first1.msHRDetails.entries) {
                timeMap.putAll(details.value)
            }
        }
        for (minute in 0..<getMinutes) {
            if (minute < currentMinuteInDay) {
                dailyOptimizer.hrIndexDetails[minute] = TreeMapUtils.getValueAtTime(minuteCalendar.timeInMillis, timeMap) as Int? ?: 0
            }
            // 12 is Calendar.MINUTE, so the calendar moves one minute per index, even for minutes
            // skipped for today.
            minuteCalendar.add(12, 1)
        }
        // A non-negative index means sleep did not start on the previous day, so no minutes before
        // midnight are needed.
        if (dailyOptimizer.previousDaySleepStartIndex >= 0) {
            return
        }
        // Sleep started on the previous day: fill the negative minute indices from the previous day's entry
        val minuteCalendar2 = CommonUtils.toCalendar(CommonUtils.startOfDay(date))
        // 6 is Calendar.DAY_OF_YEAR, so this steps back one day to load that day's entry.
        minuteCalendar2.add(6, -1)
        val previousDay = minuteCalendar2.time
        val result = this.heartRateDao.getEntriesAfter(previousDay)
        val first2 = findEntryForDate(result.toMutableList(), previousDay, product)
        val minuteCalendar3 = CommonUtils.toCalendar(CommonUtils.startOfDay(date))
        // Adding the negative index moves the calendar before midnight. For example, -120 starts
        // it at 22:00 of the previous day.
        minuteCalendar3.add(12, dailyOptimizer.previousDaySleepStartIndex)
        val timeMap2 = TreeMap<Long, Int>()
        if (first2 != null) {
            timeMap2.putAll(first2.details)
            for (details2 in first2.msHRDetails.entries) {
                timeMap2.putAll(details2.value)
            }
        }
        // The keys written here run below zero, from previousDaySleepStartIndex up to -1.
        for (minute2 in (getMinutes + dailyOptimizer.previousDaySleepStartIndex)..<getMinutes) {
            // Example: with index -120, minute2 runs from 1320 to 1439 and writes keys -120 to -1,
            // one per minute from 22:00 to 23:59.
            dailyOptimizer.hrIndexDetails[minute2 - getMinutes] = TreeMapUtils.getValueAtTime(minuteCalendar3.timeInMillis, timeMap2) as Int? ?: 0
            minuteCalendar3.add(12, 1)
        }
    }

    /**
     * Marks the minutes covered by the day's multi-sport sessions and sums their durations into
     * multiSportDuration. It must run after buildStepMinutes, so that minutes already marked STEPS
     * become MULTI_SPORT_STEPS.
     */
    private suspend fun buildMultiSportMinutes(date: Date, dailyOptimizer: DailyOptimizer) {
        // The exception is not caught in this class, so it ends the launched job before the record
        // is saved.
        val bluetoothCommManager = BluetoothCommManager.getInstance()
            ?: throw NullPointerException("Communication manager is not initialized.")
        // A missing band passes empty strings for product code and MAC address.
        val options2 = bluetoothCommManager.getOptions2(ReflexPreferences.reflexBand?.productCode ?: "", ReflexPreferences.reflexBand?.macAddress ?: "")
        // Without multi-sport support the method returns here, leaving multiSportDuration as
        // stored.
        if (!options2.multiSport) {
            return
        }
        // The reset keeps repeated rebuilds of the same record from adding the durations twice.
        dailyOptimizer.multiSportDuration = 0
        val product = ReflexPreferences.reflexBand?.productCode
        val result = this.multiSportDao.getSessionsInRange(CommonUtils.startOfDay(date), CommonUtils.endOfDay(date))
        var result5 = result.sortedBy { it.date }.filter { it.product == product }
        // Fall back to sessions of the other supported products recorded at this date
        if (result5.isEmpty() && (!CommonUtils.isToday(date) || product == null)) {
            for (str in ReflexPreferences.supportedProducts) {
                if (result5.isEmpty()) {
                    result5 = result.sortedBy { it.date }.filter { it.product == str }
                }
            }
        }
        val currentMinuteInDay = if (CommonUtils.isToday(date)) CommonUtils.dateMinutesOfDay(Date()) else 1440
        for (multiSport in result5) {
            dailyOptimizer.multiSportDuration += multiSport.duration.toInt()
            var minuteIndexInDay = CommonUtils.dateMinutesOfDay(multiSport.date)
            val duration = multiSport.duration
            // Duration is rounded up to whole minutes. For example, 125 gives 2 with remainder 5,
            // so 3 minutes are marked from the session's start minute.
            val jLongValue = duration % 60
            var jLongValue2 = duration / 60
            if (jLongValue != 0L) {
                jLongValue2++
            }
            val i = minuteIndexInDay + jLongValue2.toInt()
            while (minuteIndexInDay < i) {
                // For today, minutes later than the current minute are left unmarked.
                if (currentMinuteInDay >= minuteIndexInDay) {
                    if (dailyOptimizer.stateIndexDetails[minuteIndexInDay] == DetailType.STEPS) {
                        dailyOptimizer.stateIndexDetails[minuteIndexInDay] = DetailType.MULTI_SPORT_STEPS
                    } else {
                        dailyOptimizer.stateIndexDetails[minuteIndexInDay] = DetailType.MULTI_SPORT
                    }
                }
                minuteIndexInDay++
            }
        }
    }

    /**
     * Copies the sleep total and target, works out the minute where the night's sleep started, and
     * labels each minute with its sleep stage. Minutes before currentDaySleepStartIndex are read
     * from details, and minutes from that index on are read from spillDetails. Both lookups use
     * each minute's exact time in milliseconds.
     */
    private suspend fun buildSleepMinutes(date: Date, dailyOptimizer: DailyOptimizer) {
        val product = ReflexPreferences.reflexBand?.productCode
        val result = this.sleepDao.getRecordsFrom(date)
        val sleepData1 = findActiveEntryForDate(result.toMutableList(), date, product)
        // A target of 0 or less keeps the record's existing sleep target.
        if (sleepData1 != null && sleepData1.target > 0) {
            dailyOptimizer.sleepTargetInMinutes = sleepData1.target
        }
        val totalSleep = sleepData1?.totalSleep ?: 0
        dailyOptimizer.sleepInMinutes = totalSleep
        val baseTime = sleepData1?.details?.keys?.firstOrNull()
        val baseTime2 = sleepData1?.spillDetails?.keys?.firstOrNull()
        if (baseTime != null && !CommonUtils.isSameDay(Date(baseTime), date)) {
            // Sleep that began on the previous day gets a negative index. A start at 22:30 is
            // minute 1350, stored as 1350 - 1440 = -90. A start on the same day leaves the stored
            // index unchanged.
            val calendarMinutesOfDay = CommonUtils.calendarMinutesOfDay(CommonUtils.toCalendar(Date(baseTime))) - 1440
            dailyOptimizer.previousDaySleepStartIndex = calendarMinutesOfDay
        }
        if (baseTime2 != null) {
            // The first spill timestamp gives the minute of this day from which spillDetails are
            // read instead of details.
            val calendarMinutesOfDay2 = CommonUtils.calendarMinutesOfDay(CommonUtils.toCalendar(Date(baseTime2)))
            dailyOptimizer.currentDaySleepStartIndex = calendarMinutesOfDay2
        }
        // Starting at the negative index gives the previous evening's minutes entries too.
        val indexOffset = if (dailyOptimizer.previousDaySleepStartIndex >= 0) 0 else dailyOptimizer.previousDaySleepStartIndex
        val currentMinuteInDay = CommonUtils.toCalendar(date)
        val fromDate = currentMinuteInDay.time
        val currentMinuteInDay2 = if (CommonUtils.isToday(fromDate)) CommonUtils.dateMinutesOfDay(Date()) else 1440
        currentMinuteInDay.add(12, indexOffset)
        var remainingBatteryLevel = 0
        var slotTypeKey = 0
        for (minute in indexOffset..<1440) {
            if (minute <= currentMinuteInDay2) {
                val sleepDetail = if (minute < dailyOptimizer.currentDaySleepStartIndex) {
                    sleepData1?.details?.get(currentMinuteInDay.timeInMillis)
                } else {
                    sleepData1?.spillDetails?.get(currentMinuteInDay.timeInMillis)
                }
                // A detail with a duration keeps its sleep status for the following minutes
                if (sleepDetail != null && sleepDetail.duration > 0) {
                    // Example: a deep-sleep detail at minute 100 with duration 3 labels minute 100
                    // itself. The carried status then labels minutes 101 and 102 while the counter
                    // drops from 2 to 0. At minute 103 nothing is carried.
                    slotTypeKey = sleepDetail.sleepStatus
                    remainingBatteryLevel = sleepDetail.duration
                }
                dailyOptimizer.dateIndexDetails[minute] = currentMinuteInDay.timeInMillis
                // A value of -1, or any status not listed below, matches no branch, so the minute
                // keeps the state set by the step and multi-sport builders.
                val i = if (sleepDetail != null) sleepDetail.sleepStatus else if (remainingBatteryLevel > 0) slotTypeKey else -1
                if (i == SleepStage.DEEP_SLEEP.value) {
                    dailyOptimizer.stateIndexDetails[minute] = DetailType.DEEP_SLEEP
                } else if (i == SleepStage.SHALLOW_SLEEP.value) {
                    dailyOptimizer.stateIndexDetails[minute] = DetailType.LIGHT_SLEEP
                } else if (i == SleepStage.VERY_SHALLOW_SLEEP.value) {
                    dailyOptimizer.stateIndexDetails[minute] = DetailType.LIGHT_SLEEP
                } else if (i == SleepStage.AWAKE_SLEEP.value) {
                    dailyOptimizer.stateIndexDetails[minute] = DetailType.AWAKE_SLEEP
                } else if (i == SleepStage.REM_SLEEP.value) {
                    dailyOptimizer.stateIndexDetails[minute] = DetailType.REM_SLEEP
                }
                remainingBatteryLevel--
                currentMinuteInDay.add(12, 1)
            }
        }
    }

    /**
     * Turns the day's step record into per-slot activity states and cumulative per-minute totals.
     * When no step record matches the date and product, the record is left unchanged.
     */
    private suspend fun buildStepMinutes(date: Date, dailyOptimizer: DailyOptimizer) {
        val result = this.stepsDao.getByDate(date)
        val goals1 = findGoalForDate(result.toMutableList(), date, ReflexPreferences.reflexBand?.productCode)
        if (goals1 != null) {
            dailyOptimizer.steps = goals1.totalSteps
            dailyOptimizer.stepsTarget = goals1.target
            var previousSlotSteps = 0L
            var (sumSteps, sumCalories, sumDistance) = Triple(0L, 0L, 0L)

            val minutesCalendar = CommonUtils.toCalendar(CommonUtils.startOfDay(date))
            val fromDate = minutesCalendar.time
            val currentMinuteInDay = if (CommonUtils.isToday(fromDate)) CommonUtils.dateMinutesOfDay(Date()) else 1440

            var startDayMinute = 0

            for (minute in 0..<1440) {
                if (minute <= currentMinuteInDay) {
                    // The sums are running totals across the day, not per-slot values.
                    val next = TreeMapUtils.getValueAtTime(minutesCalendar.timeInMillis, goals1.details) as StepsDetails?

                    if (next != null) {
                        sumDistance += next.distanceInSlot
                        sumCalories += next.caloriesInSlot
                        sumSteps += next.stepsInSlot
                    }
                    val slotTime = goals1.slotTime
                    // At the end of each slot mark all its minutes by whether steps were taken in it
                    if ((minute + 1) % slotTime == 0) {
                        // Example with slotTime 15: at minute 14, the steps gained since the
                        // previous slot end decide the label for minutes 0 to 14, and
                        // startDayMinute moves to 15.
                        val detailType = if (sumSteps - previousSlotSteps > 0L) DetailType.STEPS else DetailType.EMPTY
                        repeat(slotTime) {
                            dailyOptimizer.stateIndexDetails[startDayMinute] = detailType
                            startDayMinute++
                        }
                        previousSlotSteps = sumSteps
                    }
                } else {
                    // This branch is reached only for today. On the first minute after the current
                    // one, a partial slot that gained steps is marked STEPS up to the current
                    // minute. startDayMinute then equals currentMinuteInDay, so this block runs at
                    // most once.
                    if (startDayMinute < currentMinuteInDay && sumSteps - previousSlotSteps > 0L) {
                        repeat(currentMinuteInDay - startDayMinute) {
                            dailyOptimizer.stateIndexDetails[startDayMinute] = DetailType.STEPS
                            startDayMinute++
                        }
                    }
                    // Every minute after the current one is marked BAND_NOT_WORN.
                    dailyOptimizer.stateIndexDetails[minute] = DetailType.BAND_NOT_WORN
                }
                // Totals are stored in (steps, calories, distance) order. After the current minute
                // they stay at the last value.
                dailyOptimizer.stepsIndexDetails[minute] = Triple(sumSteps, sumCalories, sumDistance)
                minutesCalendar.add(12, 1)
            }
        }
    }

    /**
     * Loads the stored record for the date and band product, or creates a new one, then runs the
     * builders in their dependency order and saves the result.
     */
    fun updateDailyOptimizer(date: Date) {
        scope.launch {
            mutex.withLock {
            // A past date also refreshes the day after it
            val dayCount = if (!CommonUtils.isToday(date)) 1 else 0
            val calendar = CommonUtils.toCalendar(CommonUtils.startOfDay(date))
            // A dayCount of 1 makes the loop cover the given date and the following day.
            for (day in 0..dayCount) {
                val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
                // With no band set, the lookup uses an empty product code.
                val dailyOptimizer = goalsRepository.getByDate(calendar.time, productCode)
                    ?: DailyOptimizerFactory.createDailyOptimizer(calendar.time)
                buildStepMinutes(calendar.time, dailyOptimizer)
                buildMultiSportMinutes(calendar.time, dailyOptimizer)
                buildSleepMinutes(calendar.time, dailyOptimizer)
                buildHeartRateMinutes(calendar.time, dailyOptimizer)
                goalsRepository.insert(dailyOptimizer)
                // 6 is Calendar.DAY_OF_YEAR, so this moves to the next day.
                calendar.add(6, 1)
            }
            }
        }
    }

    /**
     * Copies the user's step, sleep and multi-sport goals into today's record and saves it. With
     * no band set, or no stored record, a newly created record is saved instead and the goals are
     * not copied.
     */
    fun updateGoals() {
        scope.launch {
            mutex.withLock {
            val calendar = CommonUtils.today()
            val productCode = ReflexPreferences.reflexBand?.productCode
            val dailyOptimizer = if (productCode != null) goalsRepository.getByDate(calendar.time, productCode) else null
            if (dailyOptimizer == null) {
                goalsRepository.insert(DailyOptimizerFactory.createDailyOptimizer(calendar.time))
            } else {
                dailyOptimizer.stepsTarget = SecurePrefs.userInfo.stepsGoal
                dailyOptimizer.sleepTargetInMinutes = SecurePrefs.userInfo.sleepGoal
                dailyOptimizer.multiSportTarget = SecurePrefs.userInfo.multiSportGoal
                goalsRepository.insert(dailyOptimizer)
            }
            }
        }
    }

    companion object {

        /**
         * Shared instance; its DAOs are fetched from AppDatabase when it is created.
         */
        val instance = DailyOptimizerHelper()

        // The day's builders in the static form (helper, date, record) that the seven-day rebuild
        // (buildDailyOptimizerData) and the builders' continuation classes call.
        @JvmStatic suspend fun buildStepMinutes(helper: DailyOptimizerHelper, date: Date, dailyOptimizer: DailyOptimizer) = helper.buildStepMinutes(date, dailyOptimizer)
        @JvmStatic suspend fun buildMultiSportMinutes(helper: DailyOptimizerHelper, date: Date, dailyOptimizer: DailyOptimizer) = helper.buildMultiSportMinutes(date, dailyOptimizer)
        @JvmStatic suspend fun buildSleepMinutes(helper: DailyOptimizerHelper, date: Date, dailyOptimizer: DailyOptimizer) = helper.buildSleepMinutes(date, dailyOptimizer)
        @JvmStatic suspend fun buildHeartRateMinutes(helper: DailyOptimizerHelper, date: Date, dailyOptimizer: DailyOptimizer) = helper.buildHeartRateMinutes(date, dailyOptimizer)

        /**
         * Minutes in a day. It is also used to shift previous-day minutes to negative keys.
         */
        private const val getMinutes = 1440
    }
}
