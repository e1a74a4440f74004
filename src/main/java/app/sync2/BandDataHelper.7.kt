package app.sync2

import api.request.HeartRate
import api.request.MultiSport
import app.core.model.CoreSleep2
import app.core.model.DayData
import app.core.model.SportType
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.storage.EntryDao
import app.storage.SessionDao
import app.util2.CommonUtils.isoDateFormat
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.CommonUtils.startOfDay
import app.util2.CommonUtils.toCalendar
import device.protocol.MultiSportData
import device.protocol.MultiSportRecord
import java.util.Calendar
import java.util.TreeMap
import titan.commons.CoreMultiSport
import titan.commons.CoreSteps

class BandDataHelper {

    /**
     * Must be assigned before any save call, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var heartRateRepository: EntryDao
    private lateinit var activityStore: SessionDao

    suspend fun saveHeartRate(steps: CoreSteps) {
        // With no band paired, records are stored and looked up under an empty product code.
        val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
        when (steps) {
            is CoreSleep2 -> {
                // Normalising to midnight keys one heart-rate record per day and product code.
                val date = startOfDay(steps.date)
                val existingRecord = heartRateRepository.getEntryByDateAndName(date, productCode)

                if (existingRecord != null) {
                    val calendar = toCalendar(date)
                    existingRecord.details.clear()
                    // A TreeMap keeps readings in time order, and a repeated minute index
                    // overwrites the earlier reading.
                    val heartRateDetails = TreeMap<Long, Int>().apply {
                        steps.hrDetails.forEach { (minute, heartRate) ->
                            if (heartRate > 0) {
                                // The minute-of-day index becomes a clock time on the record's
                                // day, e.g. minute 90 becomes 01:30. The calendar is reused, so
                                // each pass overwrites hour and minute.
                                calendar.set(Calendar.HOUR_OF_DAY, minute / 60)
                                calendar.set(Calendar.MINUTE, minute % 60)
                                put(calendar.timeInMillis, heartRate.toInt())
                            }
                        }
                    }

                    existingRecord.apply {
                        // Zero readings were filtered out above, so max and min cover only real
                        // readings; with none left both are 0.
                        max = heartRateDetails.values.maxOrNull() ?: 0
                        min = heartRateDetails.values.minOrNull() ?: 0
                        details = heartRateDetails
                        uploaded = false
                        // Resting rate is computed from the filtered, timestamped readings.
                        rest = computeRestingHeartRate(date, heartRateDetails)
                    }

                    heartRateRepository.insertEntry(existingRecord)
                } else {
                    val heartRateDetails = TreeMap<Long, Int>()
                    val calendar = toCalendar(date)
                    steps.hrDetails.forEach { (key, value) ->
                        if (value > 0) {
                            calendar.set(Calendar.HOUR_OF_DAY, (key / 60))
                            calendar.set(Calendar.MINUTE, (key % 60))
                            heartRateDetails[calendar.timeInMillis] = value.toInt()
                        }
                    }
                    // Max and min here come from the unfiltered readings, so a zero reading gives
                    // a min of 0.
                    val heartRate = HeartRate(
                        key = date,
                        name = productCode,
                        max = steps.hrDetails.values.maxOrNull()?.toInt() ?: 0,
                        min = steps.hrDetails.values.minOrNull()?.toInt() ?: 0,
                        rest = computeRestingHeartRate(date, heartRateDetails),
                        details = heartRateDetails,
                        hrv = TreeMap()
                    )

                    heartRateRepository.deleteEntry(heartRate)
                }


                // The day's derived data is refreshed after either branch has run.
                DailyOptimizer.instance.update(date)
            }
        }
    }


    suspend fun saveMultiSport(sport: CoreMultiSport) {

        val productCode = ReflexPreferences.reflexBand?.productCode ?: ""

        val dateOfRegistration =
            isoDateFormat().parse(SecurePrefs.userInfo.getDateOfRegistration())

        // Sessions are compared against the start of the registration day, not its exact time.
        val startOfDayDateOfRegistration = dateOfRegistration?.let { startOfDay(it) }
        when (sport) {
            is MultiSportData -> {
                val existingSport =
                    activityStore.getSessionByKey(sport.date, sport.motionType, productCode)
                val multiSport = MultiSport(
                    key = sport.date,
                    id = null,
                    name = productCode,
                    steps = sport.steps,
                    calories = sport.calories,
                    distance = sport.distance,
                    duration = sport.duration,
                    interval = sport.dataIntervalInMins * 60,
                    hrInterval = sport.hrIntervalInSec,
                    activityType = sport.motionType,
                    fatBurningTime = sport.fatBurningTime,
                    aerobicExerciseTime = sport.aerobicExerciseTime,
                    extremeExerciseTime = sport.extremeExerciseTime,
                    stepsDetails = TreeMap(),
                    heartRateDetails = sport.details,
                    calorieDetails = TreeMap(),
                    distanceDetails = TreeMap(),
                    speedDetails = TreeMap(),
                    uploaded = false
                )
                if (existingSport == null) activityStore.deleteSession(multiSport)
                else activityStore.insertSession(multiSport)

                // The daily summary is rebuilt after each stored session.
                processDailySummary(multiSport)
            }

            is MultiSportRecord -> {

                // Records dated before the registration day are dropped without being stored.
                if (sport.date.before(startOfDayDateOfRegistration)) return

                val existingSport =
                    activityStore.getSessionByKey(sport.date, sport.motionType, productCode)

                val calories = sport.calorieDetails
                val speedPerDistance = computeSpeedPerDistance(
                    sport.duration,
                    300L,
                    sport.distanceDetails
                )

                val multiSport = MultiSport(
                    key = sport.date,
                    id = null,
                    name = productCode,
                    steps = sport.steps,
                    calories = sport.calories,
                    distance = sport.distance,
                    duration = sport.duration,
                    interval = 5,
                    hrInterval = sport.hrIntervalInSec,
                    activityType = sport.motionType,
                    fatBurningTime = sport.fatBurningTime,
                    aerobicExerciseTime = sport.aerobicExerciseTime,
                    extremeExerciseTime = sport.extremeExerciseTime,
                    stepsDetails = sport.stepsDetails,
                    heartRateDetails = sport.hrDetails,
                    calorieDetails = calories,
                    distanceDetails = sport.distanceDetails,
                    speedDetails = speedPerDistance,
                    uploaded = false
                )

                if (existingSport == null) activityStore.deleteSession(multiSport)
                else activityStore.insertSession(multiSport)

                processDailySummary(multiSport)
            }

            is DayData -> {
                val existingSport =
                    activityStore.getSessionByKey(sport.date, sport.sportType, productCode)
                val calendar = newEnglishCalendar()
                calendar.time = sport.date
                // No speed breakdown is derived for day data, so this stays empty.
                val speedPerDistance = TreeMap<Int, Float>()

                val date = calendar.time
                // The divisor is at least 1, so empty heart-rate details cannot divide by zero.
                // For example, a duration of 1800 over 360 readings gives 5.
                val heartRates =
                    if (sport.hrDetails.isEmpty()) 1 else sport.hrDetails.size
                val multiSport = MultiSport(
                    key = date,
                    id = null,
                    name = productCode,
                    steps = sport.steps,
                    calories = sport.calories,
                    distance = sport.distance,
                    duration = sport.duration,
                    interval = 5,
                    hrInterval = (sport.duration / heartRates).toInt(),
                    activityType = sport.sportType,
                    fatBurningTime = 0,
                    aerobicExerciseTime = 0,
                    extremeExerciseTime = 0,
                    stepsDetails = sport.stepsDetails,
                    heartRateDetails = sport.hrDetails,
                    calorieDetails = sport.caloriesDetails,
                    distanceDetails = sport.distanceDetails,
                    speedDetails = speedPerDistance,
                    uploaded = false
                )


                if (existingSport == null) activityStore.deleteSession(multiSport)
                else activityStore.insertSession(multiSport)

                processDailySummary(multiSport)

                // Only these sport types are also passed to saveDayData. All other types stop
                // after the summary.
                when (multiSport.activityType) {
                    SportType.HIKING,
                    SportType.SWIMMING,
                    SportType.SPINNING,
                    SportType.YOGA,
                    SportType.OUTDOOR_CYCLING,
                    SportType.ROWING_MACHINE,
                    SportType.HIIT,
                    SportType.ELLIPTICAL_MACHINE -> {
                        saveDayData(sport)
                    }

                    else -> {
                    }
                }
            }
        }

    }

    companion object {
        /**
         * This single shared instance is used by all callers, so its stores are set once for every
         * caller.
         */
        val instance = BandDataHelper()
    }

}
