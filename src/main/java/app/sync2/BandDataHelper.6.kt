package app.sync2

import api.request.HeartRate
import api.request.StepsDetails
import app.ble.RSDistanceCalorie
import app.core.model.HeartRateModel
import app.core.model.HeartRateModel2
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.util2.CommonUtils
import titan.commons.CoreHeartRate
import titan.commons.CoreSteps
import java.util.Calendar
import java.util.TreeMap

/**
 * Writes band readings into per-day records keyed by start of day and the band's product code.
 */
class BandDataHelper {

    private val stepsRepository = RoomModule.stepsRepository
    private val heartRateRepository = RoomModule.heartRateRepository
    private val spo2Repository = RoomModule.spo2Repository
    private val multiSportRepository = RoomModule.multiSportRepository
    private val heartRateRepository2 = RoomModule.heartRateRepository2
    private val activityStore = RoomModule.activityStore
    private val temperatureDao = RoomModule.temperatureDao
    private val bloodPressureDao = RoomModule.bloodPressureDao
    private val ioDispatcher = CoroutineModule.ioDispatcher
    private val defaultDispatcher = CoroutineModule.defaultDispatcher

    suspend fun saveDistanceAndCalories(steps: CoreSteps) {
        val reflexBand = ReflexPreferences.reflexBand
        val deviceName = reflexBand?.productCode ?: ""
        if (steps is RSDistanceCalorie) {
            val key = CommonUtils.startOfDay(steps.date)
            val stepsRecord = stepsRepository.getByDateAndProduct(key, deviceName)
            // If there is no steps record for this day and band, nothing is written, but the daily
            // optimizer is still updated below.
            if (stepsRecord != null) {
                if (steps.details != null) {
                    val cal = CommonUtils.calendar(key)
                    steps.details?.entries?.forEach {
                        val distance = it.value.first.toLong()
                        val calories = it.value.second.toLong()
                        // Slots where both values are zero are skipped, so they leave the stored
                        // values untouched.
                        if (distance != 0L || calories != 0L) {
                            // each slot covers 15 minutes of the day
                            val time = it.key * 15
                            // For example, slot 37 gives 555 minutes, which is 09:15.
                            val hour = time / 60
                            val minute = time % 60
                            cal.set(Calendar.HOUR_OF_DAY, hour)
                            cal.set(Calendar.MINUTE, minute)
                            val detail = TreeMapUtils.getValueAtTime(cal.timeInMillis, stepsRecord.details)
                            // Per slot, the larger of the stored and the new calories and distance
                            // is kept, so a repeated or partial sync never lowers a value. Steps
                            // in the slot come from the stored record, and the last field is
                            // always 0.
                            stepsRecord.details[cal.timeInMillis] = StepsDetails(cal.timeInMillis,TreeMapUtils.getValueAtTime(cal.timeInMillis, stepsRecord.details)?.stepsInSlot ?: 0L, if ((detail?.caloriesInSlot ?: 0L) > calories) detail?.caloriesInSlot ?: 0L else calories, if ((detail?.distanceInSlot ?: 0L) > distance) detail?.distanceInSlot ?: 0L else distance, 0L)
                        }
                    }
                    stepsRecord.uploaded = false
                    stepsRepository.insert(stepsRecord)
                }
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(key)
        }
    }

    suspend fun saveHeartRate(steps: CoreHeartRate) {
        val reflexBand = ReflexPreferences.reflexBand
        // Without a paired band, heart rate is not saved at all.
        val deviceName = reflexBand?.productCode ?: return
        val dateOfRegistration = CommonUtils.isoDateFormat.parse(SecurePrefs.userInfo.dateOfRegistration)
        val dateDayOfRegistration = dateOfRegistration?.let { CommonUtils.startOfDay(it) }
        if (steps is HeartRateModel) {
            val key = CommonUtils.startOfDay(steps.date)
            val heartRate = heartRateRepository.getEntryByDateAndName(key, deviceName)
            if (heartRate != null) {
                val calendar = CommonUtils.calendar(key)
                // Max and min are taken over all incoming slots, including zero ones, so min can
                // be 0 even though zero slots are not stored.
                heartRate.max = steps.details.values.maxOrNull() ?: 0
                heartRate.min = steps.details.values.minOrNull() ?: 0
                // The day's readings are replaced, not merged, unlike the steps data above.
                heartRate.details.clear()
                val details = TreeMap<Long, Int>()
                // each slot covers 5 minutes, 12 slots per hour
                steps.details.entries.forEach {
                    if (it.value > 0) {
                        // For example, slot 100 gives hour 8 and minute 20. Only readings above
                        // zero are stored.
                        calendar.set(Calendar.HOUR_OF_DAY, it.key / 12)
                        calendar.set(Calendar.MINUTE, it.key % 12 * 5)
                        details[calendar.timeInMillis] = it.value
                    }
                }
                heartRate.details = details
                var rest = computeHeartRateTotal(key, details)
                heartRate.rest = rest
                // Clearing the flag marks the record to be sent again.
                heartRate.uploaded = false
                heartRateRepository.insertEntry(heartRate)
            } else {
                val calendar = CommonUtils.calendar(key)
                val details = TreeMap<Long, Int>()
                steps.details.entries.forEach {
                    if (it.value > 0) {
                        calendar.set(Calendar.HOUR_OF_DAY, it.key / 12)
                        calendar.set(Calendar.MINUTE, it.key % 12 * 5)
                        details[calendar.timeInMillis] = it.value
                    }
                }
                val max = steps.details.values.maxOrNull() ?: 0
                val min = steps.details.values.minOrNull() ?: 0
                val rest = computeHeartRateTotal(key, details)
                val hrDetails = TreeMap<String, TreeMap<Long, Int>>()
                val heartRate = HeartRate(key, deviceName, max, min, rest, details, hrDetails)
                heartRateRepository.addEntry(heartRate)
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(key)
        } else if(steps is HeartRateModel2) {
            val key = CommonUtils.startOfDay(steps.date)
            val heartRate = heartRateRepository.getEntryByDateAndName(key, deviceName)
            // Days before the registration day are ignored. The lookup above still runs first.
            if(key.before(dateDayOfRegistration)) return

            // Keys from this model are already timestamps, so no slot conversion is needed.
            val details = TreeMap<Long, Int>()
            steps.heartRateDetails.entries.forEach {
                details[it.key] = it.value
            }

            if (heartRate != null){ // 存在
                heartRate.details.clear()
                val max = details.values.maxOrNull() ?: 0
                val min = details.values.minOrNull() ?: 0
                heartRate.max = max
                heartRate.min = min
                heartRate.rest = steps.silentHR
                heartRate.fatBurningThreshold = steps.burnFatThreshold
                heartRate.aerobicExerciseThreshold = steps.aerobicThreshold
                heartRate.extremeExerciseThreshold = steps.limitExtremeExerciseThreshold
                heartRate.fatBurningTime = steps.burnFatMinutes
                heartRate.aerobicExerciseTime = steps.aerobicMinutes
                heartRate.extremeExerciseTime = steps.limitExerciseMinutes

                heartRate.details = details
                heartRate.msHRDetails = heartRate.msHRDetails
                heartRate.uploaded = false

                heartRateRepository.insertEntry(heartRate)
            }else{ // 不存在
                val max = details.values.maxOrNull() ?: 0
                val min = details.values.minOrNull() ?: 0
                val hrDetails = TreeMap<String, TreeMap<Long, Int>>()
                val heartRate = HeartRate(key, deviceName, max, min,
                    0, 0, 0, 0,
                    0, steps.burnFatThreshold,
                    steps.aerobicThreshold, steps.limitExtremeExerciseThreshold,
                    steps.burnFatMinutes, steps.aerobicMinutes,
                    steps.limitExerciseMinutes, steps.silentHR,
                    details, hrDetails, false)
                heartRateRepository.addEntry(heartRate)
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(key)
        }
    }

    companion object {
        /**
         * One shared instance is used by all callers.
         */
        val instance = BandDataHelper()
    }

}
