package app.sync2

import api.request.Sleep
import api.request.SleepDetails
import app.core.model.SleepStage
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.media.ScoreTable
import app.storage.BloodPressureDao
import app.storage.HistoryDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import app.storage.StressDao
import app.util2.CommonUtils
import device.protocol.SleepSession
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import titan.commons.CoreSleep

class BandDataHelper {
    private val activityStore: SessionDao
    private val ioDispatcher = ApiClient
    private val defaultDispatcher = ApiClient
    private val multiSportRepository: BloodPressureDao = app.reflex.BleService.roomHelper.Companion.getInstance().bloodPressureDao()
    private val spo2Repository: StressDao = app.reflex.BleService.roomHelper.Companion.getInstance().stressDao()
    private val stepsRepository: SportRecordDao = app.reflex.BleService.roomHelper.Companion.getInstance().todayDataDao()
    private val temperatureDao: HistoryDao = app.reflex.BleService.roomHelper.Companion.getInstance().hrvDao()
    private val heartRateRepository: RecordDao = app.reflex.BleService.roomHelper.Companion.getInstance().entryDao()
    init {
        val db = app.reflex.BleService.roomHelper.Companion.getInstance()
        activityStore = db.reflexSessionDao()
    }

    companion object {
        @JvmField
        val instance = BandDataHelper()
    }

    /**
     * Saves a band sleep session into the sleep record of its day and, when it spans midnight,
     * into the record of the following day.
     */
    suspend fun saveSleep(sleep: CoreSleep) {
        val profile = SecurePrefs.userInfo
        // With no paired band, records are keyed by an empty id.
        val forMacId = ReflexPreferences.reflexBand?.id ?: ""
        val registrationDate = CommonUtils.isoDateFormat.parse(profile.dateOfRegistration)
            ?.let(CommonUtils::startOfDay)

        // Only band sessions of this type carry slots; anything else is skipped.
        val slotData: SleepSession = sleep as? SleepSession ?: return
        val currentNightStart: Date = CommonUtils.startOfDay(slotData.date)
        val nextMorningEnd: Date = CommonUtils.newEnglishCalendar()
            .also { it.timeInMillis = slotData.endTimeMillis }
            .time

        // Sessions on days before the registration day are ignored.
        if (currentNightStart.before(registrationDate)) return

        val spansOvernight = nextMorningEnd.before(currentNightStart) &&
            !CommonUtils.isSameDay(currentNightStart, nextMorningEnd)

        var currentNightRecord = heartRateRepository.getRecordOnDate(currentNightStart, forMacId)
        if (currentNightRecord == null) {
            currentNightRecord = Sleep(currentNightStart, forMacId, SecurePrefs.userInfo.sleepGoal, TreeMap(), TreeMap())
            heartRateRepository.updateRecord(currentNightRecord)
        } else {
            // An existing record is rebuilt from this session, so old details are dropped rather
            // than added to.
            currentNightRecord.details.clear()
        }
        // A stored record with no target takes the user's current sleep goal.
        if (currentNightRecord.target == 0) {
            currentNightRecord.target = SecurePrefs.userInfo.sleepGoal
        }

        val thisNightSlots = TreeMap<Long, SleepDetails>()
        val nextNightSlots = TreeMap<Long, SleepDetails>()
        val thisNightSpillover = TreeMap<Long, SleepDetails>()

        val readerCalendar = CommonUtils.newEnglishCalendar().also { it.timeInMillis = slotData.endTimeMillis }

        slotData.slots.asIterable().forEach { (timestamp, details) ->
            readerCalendar.timeInMillis = timestamp
            thisNightSlots[timestamp] = SleepDetails(details.sleepMode.value, details.duration)
            // Slots on the day the session ends go to the next day's record; one crossing midnight is split
            if (spansOvernight && CommonUtils.isSameDay(readerCalendar.time, nextMorningEnd)) {
                val slotEndCheck = CommonUtils.calendarMinutesOfDay(readerCalendar) + details.duration
                // Slot end is compared with minute 1439 of the day. Example: a 30-minute slot at
                // 23:50 (minute 1430) ends at 1460, so it is split: 9 minutes here and 30 - (1440
                // - 1430) = 20 minutes from midnight.
                if (slotEndCheck > 1439) {
                    val slotStartMinutes = CommonUtils.calendarMinutesOfDay(readerCalendar)
                    val day1Minutes = 1439 - slotStartMinutes
                    // A slot starting at minute 1439 gives 0 here and is added to neither map.
                    if (day1Minutes > 0) {
                        thisNightSpillover[timestamp] = SleepDetails(details.sleepMode.value, day1Minutes)
                        // Moves the calendar forward to 00:00 of the next day, which becomes the
                        // key of the second part.
                        readerCalendar.add(Calendar.MINUTE, 1440 - CommonUtils.calendarMinutesOfDay(readerCalendar))
                        val day2StartTimestamp = readerCalendar.timeInMillis
                        val day2Duration = details.duration - (1440 - slotStartMinutes)
                        nextNightSlots[day2StartTimestamp] = SleepDetails(details.sleepMode.value, day2Duration)
                    }
                } else {
                    thisNightSpillover[timestamp] = SleepDetails(details.sleepMode.value, details.duration)
                }
            } else {
                nextNightSlots[timestamp] = SleepDetails(details.sleepMode.value, details.duration)
            }
        }

        currentNightRecord.details.putAll(thisNightSlots)
        // Totals are reset because a reused record still holds the previous sums.
        currentNightRecord.deep = 0
        currentNightRecord.light = 0
        currentNightRecord.awake = 0

        for ((_, details) in currentNightRecord.details) {
            when (details.sleepStatus) {
                SleepStage.DEEP_SLEEP.value -> currentNightRecord.deep += details.duration
                // REM, shallow and very shallow stages all count as light sleep; other statuses
                // count toward no bucket.
                SleepStage.REM_SLEEP.value, SleepStage.SHALLOW_SLEEP.value, SleepStage.VERY_SHALLOW_SLEEP.value -> currentNightRecord.light += details.duration
                SleepStage.AWAKE_SLEEP.value -> currentNightRecord.awake += details.duration
            }
        }
        currentNightRecord.total = currentNightRecord.deep + currentNightRecord.light + currentNightRecord.awake

        val birthDate = CommonUtils.isoDateFormat.parse(profile.dateOfBirth)
        // When no birth date parses, age 30 is used for scoring.
        val age = birthDate?.let { AgeUtils.calculateAge(it.time) } ?: 30

        currentNightRecord.score = ScoreTable.computeScore(
            age,
            currentNightRecord.total,
            currentNightRecord.deep,
            currentNightRecord.light,
            currentNightRecord.awake
        )

        // Marked as not uploaded so the changed record is sent again.
        currentNightRecord.uploaded = false
        heartRateRepository.insertRecord(currentNightRecord)

        if (!spansOvernight) {
            DailyOptimizerHelper.updateDailyOptimizer(currentNightStart)
            return
        }

        val nextMorningStart: Date = CommonUtils.startOfDay(nextMorningEnd)
        var nextMorningRecord = heartRateRepository.getRecordOnDate(nextMorningStart, forMacId)
        // A next-day record is created only when there is spillover; an existing one still has its
        // spill details cleared, so an empty spillover wipes earlier spill.
        if (nextMorningRecord == null && !thisNightSpillover.isEmpty()) {
            nextMorningRecord = Sleep(nextMorningStart, forMacId, SecurePrefs.userInfo.sleepGoal, TreeMap(), TreeMap())
            heartRateRepository.updateRecord(nextMorningRecord)
        }
        nextMorningRecord?.spillDetails?.clear()

        // Without a next-day record only the session's own day is refreshed.
        if (nextMorningRecord == null) {
            DailyOptimizerHelper.updateDailyOptimizer(currentNightStart)
            return
        }

        nextMorningRecord.spillDetails.putAll(thisNightSpillover)
        nextMorningRecord.uploaded = false
        heartRateRepository.insertRecord(nextMorningRecord)

        // Both days are refreshed because both records changed.
        DailyOptimizerHelper.updateDailyOptimizer(CommonUtils.startOfDay(nextMorningEnd))
        DailyOptimizerHelper.updateDailyOptimizer(currentNightStart)
    }
}
