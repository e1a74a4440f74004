package app.sync2

import api.request.Sleep
import api.request.SleepDetails
import api.request.Spo2
import app.ble.RSSpO2
import app.core.model.CoreSleep2
import app.core.model.CoreSleepMode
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
import app.util2.CommonUtils
import caldabex.reflex.UserPersonalInfo
import health.Spo2Data2
import titan.commons.CoreSp02
import titan.commons.CoreSteps
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class BandDataHelper {

    companion object {
        @JvmField
        val instance = BandDataHelper()
    }



    /**
     * Every lateinit property must be assigned before first use, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ioDispatcher: ApiClient
    lateinit var defaultDispatcher: ApiClient


    lateinit var stepsRepository: SportRecordDao
    lateinit var heartRateRepository: EntryDao
    lateinit var spo2Repository: StressDao
    lateinit var multiSportRepository: BloodPressureDao
    lateinit var heartRateRepository2: RecordDao
    lateinit var activityStore: SessionDao
    lateinit var temperatureDao: HistoryDao
    lateinit var bloodPressureDao: UsageSessionDao


    suspend fun saveSleeps(steps: CoreSteps) {
        // Only CoreSleep2 carries sleep details; any other CoreSteps is ignored.
        if (steps !is CoreSleep2) {
            return
        }
        var userInfo: UserPersonalInfo = SecurePrefs.getUserInfo()
        val band: Band? = ReflexPreferences.getReflexBand()
        var productCode = band?.productCode

        // Without a band the record is still saved, under an empty product code, unlike saveSpo2,
        // which returns.
        if(productCode==null){
            productCode = ""
        }


        val start = steps.start
        val startDay = CommonUtils.startOfDay(start)
        // last minute of the day, or the current minute for today
        var minutes = 23 * 60 + 59
        if(CommonUtils.isToday(startDay)){
            val calendar = CommonUtils.newEnglishCalendar()
            minutes = CommonUtils.calendarMinutesOfDay(calendar)
        }

        var first = heartRateRepository2.getRecordOnDate(startDay, productCode)

        if (first == null) {

            first = Sleep(startDay, productCode, SecurePrefs.getUserInfo().sleepGoal, TreeMap(), TreeMap())
            heartRateRepository2.insertRecord(first)
        }

        var calendar = CommonUtils.toCalendar(startDay)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val nextDate = calendar.time
        var dayN_1 = heartRateRepository2.getRecordOnDate(nextDate, productCode)

        if (dayN_1 == null) {
            dayN_1 = Sleep(nextDate, productCode, SecurePrefs.getUserInfo().sleepGoal, TreeMap(), TreeMap())
            heartRateRepository2.insertRecord(dayN_1)
        }


        calendar = CommonUtils.toCalendar(startDay)
        // stays true until the first minute without sleep data, walking back from the end of the day
        var dayN1Full = true

        // Walks backward from the last minute, so the unbroken run of sleep that reaches the end
        // of the day is found first.
        for (i in minutes downTo 0) {

            var sleep_Status_C =  steps.sleepDetails?.get(i) ?: CoreSleepMode.NONE

            val addDay = i / 60
            calendar.set(Calendar.HOUR_OF_DAY, addDay)
            calendar.set(Calendar.MINUTE, i % 60)

            if (sleep_Status_C != CoreSleepMode.NONE) {

                val sleep_Status = sleep_Status_C
                val dateNowT = calendar.timeInMillis

                // That trailing run goes into the next day's details and is also kept in this
                // day's spillDetails; once a sleep-free minute has been seen, every earlier minute
                // goes into this day's details only.
                if (dayN1Full) {
                    // Each sample is one minute long and is keyed by its epoch milliseconds, so
                    // re-syncing the same day overwrites entries rather than adding to them.
                    dayN_1.details.put(dateNowT, SleepDetails(sleep_Status.value, 1))
                    first.spillDetails.put(dateNowT, SleepDetails(sleep_Status.value, 1))
                } else {
                    first.details.put(dateNowT, SleepDetails(sleep_Status.value, 1))
                }


            } else {
                dayN1Full = false
            }
        }

        first.total = steps.sleepTotal.toInt()


        // Stage counts are rebuilt from the details each time, so they must be reset first or
        // repeated syncs would add up.
        first.deep = 0
        first.light = 0
        first.awake = 0
        for ((_, sleepDetails) in first.details.entries) {
            val sleep_Status = sleepDetails.sleepStatus
            if (sleep_Status == CoreSleepMode.DEEP_SLEEP.value) {
                first.deep += sleepDetails.duration
            } else if (sleep_Status == CoreSleepMode.VERY_SHALLOW_SLEEP.value) {
                first.light += sleepDetails.duration
            } else if (sleep_Status == CoreSleepMode.SHALLOW_SLEEP.value) {
                dayN_1.light += sleepDetails.duration
            }
        }

        // Awake is whatever the total leaves after deep and light, clamped at zero; for example
        // total 420, deep 90, light 300 gives awake 30.
        first.awake = first.total - (first.deep + first.light)
        if (first.awake < 0) {
            first.awake = 0
        }


        dayN_1.deep = 0
        dayN_1.light = 0
        dayN_1.awake = 0
        for ((_, sleepDetails) in dayN_1.details.entries) {
            val sleep_Status = sleepDetails.sleepStatus
            if (sleep_Status == CoreSleepMode.DEEP_SLEEP.value) {
                dayN_1.deep += sleepDetails.duration
            } else if (sleep_Status == CoreSleepMode.VERY_SHALLOW_SLEEP.value || sleep_Status == CoreSleepMode.SHALLOW_SLEEP.value) {
                dayN_1.light += sleepDetails.duration
            }
        }



            val total = dayN_1.total
            // With no total, awake keeps the zero set above and no score is computed.
            if(total>0) {
                dayN_1.awake = total - (dayN_1.deep + dayN_1.light)
            }


        if (dayN_1.awake < 0) {
            dayN_1.awake = 0
        }
        val isoDateFormat = CommonUtils.isoDateFormat()
        val parse = isoDateFormat.parse(userInfo.dateOfBirth)

        if(dayN_1.total>0) {

            // Falls back to age 30 when the date of birth cannot be parsed.
            var age = 30
            if (parse != null) {
                val yearDiff =
                    AgeUtils.calculateAge(parse.time)
                age = yearDiff
            }

            val score = ScoreTable.computeScore(
                age,
                dayN_1.total,
                dayN_1.deep,
                dayN_1.light,
                dayN_1.awake
            )

            dayN_1.score = score
        }


        var age2 = 30
        if (parse != null) {
            val yearDiff =
                AgeUtils.calculateAge(parse.time)
            age2 = yearDiff
        }

        val score2 = ScoreTable.computeScore(
            age2,
            first.total,
            first.deep,
            first.light,
            first.awake
        )


        first.score = score2




        // Both days are marked for upload again because both may have changed.
        first.uploaded = false
        dayN_1.uploaded = false

        heartRateRepository2.updateRecord(first)
        heartRateRepository2.updateRecord(dayN_1)
        DailyOptimizerHelper.instance.updateDailyOptimizer(startDay)



    }

    suspend fun saveSpo2(sp: CoreSp02) {

        val band: Band? = ReflexPreferences.getReflexBand()
        var productCode = band?.productCode

        if(productCode == null){
            return
        }


        val isoDateFormat = CommonUtils.isoDateFormat()
        val registBirthDate = isoDateFormat.parse(SecurePrefs.getUserInfo().dateOfRegistration)
        var birthDay: Date? = null
        if (registBirthDate != null) {
            birthDay = CommonUtils.startOfDay(registBirthDate)
        }


        if(sp is Spo2Data2) {
            throw NullPointerException()

        } else if(sp is RSSpO2) {

            val startDay = CommonUtils.startOfDay(sp.date)

            var stress = multiSportRepository.getByDateAndProduct(startDay, productCode)

            // Days before the start day of registration are dropped.
            if(startDay.before(birthDay)) {
                return
            }


            var newDetail = TreeMap<Int, Number>()

            if (stress == null) {

                val childDetails = sp.details
                for (i in childDetails.entries) {

                    val detail = i.value

                    val value = detail.toInt()
                    // Only readings from 1 to 100 inclusive are stored.
                    if(value in 1..100){
                        newDetail.put(i.key, detail)
                    }

                }

                // A new record is inserted only when at least one reading is valid.
                if (!newDetail.isEmpty()) {
                    stress = Spo2(startDay, productCode, newDetail, false)
                    multiSportRepository.insert(stress)
                }

            } else {

                val childDetails = sp.details

                // New readings are merged into the stored ones, and a reading at an existing key
                // replaces the stored value.
                newDetail = stress.details

                for (i in childDetails.entries) {

                    val detail = i.value

                    val value = detail.toInt()

                    if (value in 1..100) {
                        newDetail.put(i.key, detail)
                    }

                }

                stress.setDetails(newDetail)

                if (!stress.details.isEmpty()) {
                    stress.uploaded = false
                    multiSportRepository.update(stress)
                }
            }


                // Runs even when nothing was stored for the day.
                DailyOptimizerHelper.instance.updateDailyOptimizer(startDay)
        }
    }

}
