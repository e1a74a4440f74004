package app.sync2

import android.annotation.SuppressLint
import api.request.Sleep
import api.request.SleepDetails
import app.core.model.SleepStage
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.media.ScoreTable
import app.network.ApiClient
import app.storage.BloodPressureDao
import app.storage.EntryDao
import app.storage.HistoryDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import app.storage.StressDao
import app.storage.UsageSessionDao
import app.util2.ISO_DATE_FORMAT
import app.util2.getMinutes
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.sameDay
import app.util2.startOfDay
import java.util.Calendar
import java.util.TreeMap
import titan.commons.CoreSleep
import titan.commons.RDTSleep
import titan.commons.RETSleep

/**
 * Stores data received from the band, such as heart rate, SpO2 and sleep,
 * in the local DAOs (Data Access Objects).
 */
@SuppressLint("StaticFieldLeak")
class BandDataHelper {
    /**
     * A single shared instance, so the DAO and client fields below are shared by every caller.
     */
    companion object {
        val instance = BandDataHelper()
    }

    /**
     * lateinit: touching any of these before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stepsRepository: SportRecordDao
    private lateinit var heartRateRepository: EntryDao
    private lateinit var spo2Repository: StressDao
    private lateinit var multiSportRepository: BloodPressureDao
    private lateinit var heartRateRepository2: RecordDao
    private lateinit var activityStore: SessionDao
    private lateinit var temperatureDao: HistoryDao
    private lateinit var bloodPressureDao: UsageSessionDao

    private lateinit var ioDispatcher: ApiClient
    private lateinit var defaultDispatcher: ApiClient


    suspend fun saveAllDaySleep(list: ArrayList<CoreSleep>?) {

        val userInfo = SecurePrefs.getUserInfo()
        val userId = ReflexPreferences.getReflexBand()?.userId ?: ""
        val startAfterDate = ISO_DATE_FORMAT.parse(userInfo.dateOfRegistration)?.startOfDay()
        // A null or empty list writes nothing. The user lookups above still run first.
        if (list.isNullOrEmpty()) {
            return
        }
        for (sleepDataModel in list) {
            if (sleepDataModel is RETSleep) {
                val dateOfSleep = sleepDataModel.date.startOfDay()
                val calendar = newEnglishCalendar()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                val sleepStartedWhen = calendar.time

                // An entry dated before the registration day ends the whole call, so later entries
                // in the list are not processed.
                if (dateOfSleep.before(startAfterDate)) {
                    return
                }
                // The night spans two days only when the sleep start falls on an earlier calendar
                // day than the date the band reports for the sleep.
                val splitDay =
                    sleepStartedWhen.before(dateOfSleep) && !dateOfSleep.sameDay(sleepStartedWhen)
                // A record missing for this date is created and stored first, then filled in and
                // saved again further down.
                var model = heartRateRepository2.getRecordOnDate(dateOfSleep, userId)
                if (model == null) {
                    model = Sleep(
                        date = dateOfSleep,
                        userId = userId,
                        target = SecurePrefs.getUserInfo().sleepGoal
                    )
                    heartRateRepository2.updateRecord(model)
                }
                // Previous segments are dropped so that syncing the same night again replaces the
                // stored breakdown instead of merging into it.
                model.details.clear()
                if (model.target == 0) {
                    model.target = SecurePrefs.getUserInfo().sleepGoal
                }
                // TreeMap keeps segments ordered by their start timestamp in milliseconds.
                val currentSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val afterMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val beforeMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                sleepDataModel.details.forEach { (key, value1) ->
                    val keys = key.toLong()
                    calendar.timeInMillis = keys
                    currentSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    if (splitDay && calendar.time.sameDay(sleepStartedWhen)) {
                        // Splits a start-day segment that runs past the day's last minute (1439).
                        // A segment at minute 1410 lasting 60 gives 1410 + 60 > 1439, so 29
                        // minutes stay on the start day and the remaining 60 - 30 = 30 are keyed
                        // at the following midnight.
                        if (calendar.getMinutes() + value1.duration > 1439) {
                            val minutes = calendar.getMinutes()
                            val remaining = (1439 - minutes)
                            // A segment starting at minute 1439 or later leaves nothing to place
                            // on the start day, so it lands in neither split map.
                            if (remaining > 0)
                            {
                                afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, remaining)
                                // Add update starting time for After-midnight Sleep
                                calendar.add(Calendar.MINUTE, 1440 - calendar.getMinutes())
                                beforeMidnightSessionDetails[calendar.timeInMillis] = SleepDetails(value1.sleepMode.value, value1.duration - (1440 - minutes))
                            }
                        } else {
                            afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                        }
                    } else {
                        beforeMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    }
                }
                // Every segment of the session goes into the record for the reported date,
                // including the ones that started on the previous day.
                model.details.putAll(currentSessionDetails)
                model.deep = 0
                model.light = 0
                model.awake = 0
                var deep = 0
                var light = 0
                var awake = 0
                // Only deep, light and awake statuses are counted here, so other status values add
                // nothing to the total.
                model.details.forEach {
                    when (it.value.sleepStatus) {
                        SleepStage.DEEP_SLEEP.value -> deep += it.value.duration
                        SleepStage.SHALLOW_SLEEP.value -> light += it.value.duration
                        SleepStage.AWAKE_SLEEP.value -> awake += it.value.duration
                    }
                }
                model.total = deep + light + awake
                model.deep = deep
                model.light = light
                model.awake = awake
                // Falls back to an age of 30 when the date of birth cannot be parsed.
                val age = ISO_DATE_FORMAT.parse(userInfo.dateOfBirth)?.time?.let { AgeUtils.calculateAge(it) } ?: 30
                model.score = ScoreTable.computeScore(
                    age,
                    model.total,
                    model.deep,
                    model.light,
                    model.awake
                )
                // Marks the record as changed so it is sent again.
                model.uploaded = false
                heartRateRepository2.insertRecord(model)
                if (splitDay) {
                    var afterMidnightRecord = heartRateRepository2.getRecordOnDate(sleepStartedWhen.startOfDay(), userId)
                    // A start-day record is created only when there are start-day minutes to
                    // store. An existing one has its spillDetails replaced even when the new map
                    // is empty.
                    if (afterMidnightRecord == null && afterMidnightSessionDetails.isNotEmpty()) {
                        afterMidnightRecord = Sleep(
                            date = sleepStartedWhen.startOfDay(),
                            userId = userId,
                            target = SecurePrefs.getUserInfo().sleepGoal
                        )
                        heartRateRepository2.updateRecord(afterMidnightRecord)
                    }
                    afterMidnightRecord?.let {
                        it.spillDetails.clear()
                        it.spillDetails.putAll(afterMidnightSessionDetails)
                        it.uploaded = false
                        heartRateRepository2.insertRecord(it)
                        // Both affected days are announced so that each day's history view
                        // refreshes.
                        HistoryData.instance.notifyDataChanged(sleepStartedWhen.startOfDay())
                    }
                }
                HistoryData.instance.notifyDataChanged(dateOfSleep)
            } else if (sleepDataModel is RDTSleep) {
                val dateOfSleep = sleepDataModel.date.startOfDay()
                val calendar = newEnglishCalendar()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                val sleepStartedWhen = calendar.time

                if (dateOfSleep.before(startAfterDate)) {
                    return
                }
                val splitDay =
                    sleepStartedWhen.before(dateOfSleep) && !dateOfSleep.sameDay(sleepStartedWhen)
                var model = heartRateRepository2.getRecordOnDate(dateOfSleep, userId)
                if (model == null) {
                    model = Sleep(
                        date = dateOfSleep,
                        userId = userId,
                        target = SecurePrefs.getUserInfo().sleepGoal
                    )
                    heartRateRepository2.updateRecord(model)
                }
                model.details.clear()
                if (model.target == 0) {
                    model.target = SecurePrefs.getUserInfo().sleepGoal
                }
                val currentSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val afterMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val beforeMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                sleepDataModel.details.forEach { (key, value1) ->
                    val keys = key.toLong()
                    calendar.timeInMillis = keys
                    currentSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    if (splitDay && calendar.time.sameDay(sleepStartedWhen)) {
                        if (calendar.getMinutes() + value1.duration > 1439) {
                            val minutes = calendar.getMinutes()
                            val remaining = (1439 - minutes)
                            if (remaining > 0)
                            {
                                afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, remaining)
                                // Add update starting time for After-midnight Sleep
                                calendar.add(Calendar.MINUTE, 1440 - calendar.getMinutes())
                                beforeMidnightSessionDetails[calendar.timeInMillis] = SleepDetails(value1.sleepMode.value, value1.duration - (1440 - minutes))
                            }
                        } else {
                            afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                        }
                    } else {
                        beforeMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    }
                }
                model.details.putAll(currentSessionDetails)
                model.deep = 0
                model.light = 0
                model.awake = 0
                model.rem = 0
                model.total = 0
                var deep = 0
                var light = 0
                var awake = 0
                var rem = 0
                model.details.forEach {
                    when (it.value.sleepStatus) {
                        SleepStage.DEEP_SLEEP.value -> deep += it.value.duration
                        SleepStage.SHALLOW_SLEEP.value -> light += it.value.duration
                        SleepStage.AWAKE_SLEEP.value -> awake += it.value.duration
                        // REM minutes are added to the total, but the score call takes deep, light
                        // and awake separately and sees REM only through the total.
                        SleepStage.REM_SLEEP.value -> rem += it.value.duration
                    }
                }
                model.total = deep + light + awake + rem
                model.deep = deep
                model.light = light
                model.awake = awake
                model.rem = rem
                val age = ISO_DATE_FORMAT.parse(userInfo.dateOfBirth)?.time?.let { AgeUtils.calculateAge(it) } ?: 30
                model.score = ScoreTable.computeScore(
                    age,
                    model.total,
                    model.deep,
                    model.light,
                    model.awake
                )
                model.uploaded = false
                heartRateRepository2.insertRecord(model)
                if (splitDay) {
                    var afterMidnightRecord = heartRateRepository2.getRecordOnDate(sleepStartedWhen.startOfDay(), userId)
                    if (afterMidnightRecord == null && afterMidnightSessionDetails.isNotEmpty()) {
                        afterMidnightRecord = Sleep(
                            date = sleepStartedWhen.startOfDay(),
                            userId = userId,
                            target = SecurePrefs.getUserInfo().sleepGoal
                        )
                        heartRateRepository2.updateRecord(afterMidnightRecord)
                    }
                    afterMidnightRecord?.let {
                        it.spillDetails.clear()
                        it.spillDetails.putAll(afterMidnightSessionDetails)
                        it.uploaded = false
                        heartRateRepository2.insertRecord(it)
                        HistoryData.instance.notifyDataChanged(sleepStartedWhen.startOfDay())
                    }
                }
                HistoryData.instance.notifyDataChanged(dateOfSleep)
            }
        }
    }

}
