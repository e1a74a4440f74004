package app.sync2

import com.google.gson.Gson
import caldabex.reflex.UserPersonalInfo
import titan.commons.CoreSteps
import titan.commons.FavouriteContactsConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import kotlin.math.roundToLong
import app.core.model.CoreSleep2
import app.core.model.Marker
import app.core.model.StepsModel
import app.core.model.StepsSleepData
import app.storage.SportRecordDao
import app.storage.EntryDao
import app.storage.StressDao
import app.storage.BloodPressureDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.HistoryDao
import app.storage.UsageSessionDao
import app.dashboard.data.SecurePrefs
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import app.network.ApiClient
import api.request.Steps
import api.request.StepsDetails
import health.StepsData
import device.protocol.ExtendedSupportedFeatures
import device.protocol.AlarmMaxCountResponse

class BandDataHelper {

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

    suspend fun saveSteps(steps: CoreSteps) {
        // Without a band or a user id, nothing is saved and no merge runs.
        val band = ReflexPreferences.getReflexBand() ?: return
        val userId =  band.userId ?: return

        // The registration date is only checked in the StepsModel branch.
        val dor = SecurePrefs.getUserInfo().dateOfRegistration
        val isoFormat : SimpleDateFormat = CommonUtils.isoDateFormat()
        val regDate: Date?=  isoFormat.parse(dor)
        val startDate = regDate?.let {
           CommonUtils.startOfDay(it)
        }
        // Only the first matching type is handled. A value of any other CoreSteps type is ignored.
        if (steps is StepsSleepData) {
            var targetDate = CommonUtils.startOfDay(steps.date)
            var stepsn: Steps? =
                stepsRepository.getByDateAndProduct(targetDate, userId)
            if (stepsn == null) {
                val details = TreeMap<Long, StepsDetails>()

                val cal = CommonUtils.toCalendar(targetDate)
                val userInfo: UserPersonalInfo = SecurePrefs.getUserInfo()
                // Stride length estimated from the user's height
                val strideCm = AgeUtils.heightInUnitSystem(userInfo.height, userInfo.heightUnitSystem) * 0.413
                // Truncated, not rounded, so a height of 170 gives 70.21, which is stored as 70.
                val strideMeters = strideCm.toInt()
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * 5) / 60).toInt()
                    val min = ((key * 5) % 60).toInt()
                    // One Calendar is reused for every slot. Only hour and minute are overwritten,
                    // so the other fields keep their start-of-day values.
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    val weightKg = AgeUtils.weightInUnitSystem(userInfo.weight, userInfo.weightUnitSystem)
                    val very = value * weightKg
                    // Calories scale with steps, weight and stride. For example, 1000 steps at 70
                    // kg with stride 70 gives 1000*70*70*0.00072/100 = 35.28, rounded to 35.
                    val calories = (very * strideMeters * 0.00072 / 100).roundToLong()
                    // With stride 70, 1000 steps give 1000*70/100 = 700 for the slot.
                    val distance = (value * strideMeters) / 100
                    // The TreeMap is keyed by slot time, so details stay sorted by time and two
                    // keys mapping to the same minute keep only the last one.
                    details[time] = StepsDetails(
                        time,
                        value,
                        calories,
                        distance,
                        0L
                    )
                }


                val myStep = Steps(
                    targetDate,
                    userId,
                    SecurePrefs.getUserInfo().stepsGoal,
                    steps.steps,
                    steps.calories,
                    steps.distance,
                    steps.activeTime,
                    5,
                    details
                )
                stepsRepository.delete(myStep)
            } else {
                stepsn.target = SecurePrefs.getUserInfo().stepsGoal
                stepsn.totalSteps = steps.steps
                stepsn.totalCalories = steps.calories
                stepsn.totalDistance = steps.distance
                stepsn.totalActiveTime = steps.activeTime
                // Cleared first so that slots missing from the new payload do not survive from an
                // earlier save.
                stepsn.details.clear()
                val cal = CommonUtils.toCalendar(targetDate)
                val userInfo: UserPersonalInfo = SecurePrefs.getUserInfo()
                // Stride length estimated from the user's height
                val strideCm = AgeUtils.heightInUnitSystem(userInfo.height, userInfo.heightUnitSystem) * 0.413
                val strideMeters = strideCm.toInt()
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * 5) / 60).toInt()
                    val min = ((key * 5) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    val weightKg = AgeUtils.weightInUnitSystem(userInfo.weight, userInfo.weightUnitSystem)
                    val very = value * weightKg
                    val calories = (very * strideMeters * 0.00072 / 100).roundToLong()
                    val distance = (value * strideMeters) / 100
                    stepsn.details[time] = StepsDetails(
                        time,
                        value,
                        calories,
                        distance,
                        0L
                    )
                }
                // Reset so that the rewritten day is treated as not yet uploaded.
                stepsn.uploaded = false
                stepsRepository.insert(stepsn)
            }
            // The merge runs whether the day was new or already stored.
            DataMerger.instance.merge(targetDate)
        }else
        if (steps is StepsModel) {
            var targetDate = CommonUtils.startOfDay(steps.date)
            var stepsn: Steps? =
                stepsRepository.getByDateAndProduct(targetDate, userId)
            // Days before the user's registration are ignored
            if (targetDate.before(startDate)) return
            if (stepsn == null) {
                val details = TreeMap<Long, StepsDetails>()

                val cal = CommonUtils.toCalendar(targetDate)
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * steps.slotDuration) / 60).toInt()
                    val min = ((key * steps.slotDuration) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    details[time] = StepsDetails(
                        time,
                        value.steps,
                        value.calories,
                        value.distance,
                        value.activeTime
                    )
                }


                val myStep = Steps(
                    targetDate,
                    userId,
                    SecurePrefs.getUserInfo().stepsGoal,
                    steps.totalSteps,
                    steps.totalCalories,
                    steps.totalDistance,
                    steps.totalActiveTime,
                    steps.slotDuration,
                    details
                )
                stepsRepository.delete(myStep)
            } else {
                stepsn.target = SecurePrefs.getUserInfo().stepsGoal
                stepsn.slotTime = steps.slotDuration
                stepsn.totalSteps = steps.totalSteps
                stepsn.totalCalories = steps.totalCalories
                stepsn.totalDistance = steps.totalDistance
                stepsn.totalActiveTime = steps.totalActiveTime
                stepsn.details.clear()
                val cal = CommonUtils.toCalendar(targetDate)
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * steps.slotDuration) / 60).toInt()
                    val min = ((key * steps.slotDuration) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    stepsn.details[time] = StepsDetails(
                        time,
                        value.steps,
                        value.calories,
                        value.distance,
                        value.activeTime
                    )
                }
                stepsn.uploaded = false
                stepsRepository.insert(stepsn)
            }
            DataMerger.instance.merge(targetDate)
        } else if (steps is CoreSleep2) {
            var targetDate = CommonUtils.startOfDay(steps.date)
            var stepsn: Steps? =
                stepsRepository.getByDateAndProduct(targetDate, userId)
            if (stepsn == null) {
                // A new day with no details stores nothing, but the merge below still runs for the
                // date.
                if (steps.details != null) {
                    val details = TreeMap<Long, StepsDetails>()

                    val cal = CommonUtils.toCalendar(targetDate)
                    steps.details?.forEach { (key, value) ->
                        val hour = ((key * steps.slotDuration) / 60).toInt()
                        val min = ((key * steps.slotDuration) % 60).toInt()
                        cal[Calendar.HOUR_OF_DAY] = hour
                        cal[Calendar.MINUTE] = min
                        val time = cal.timeInMillis
                        details[time] = StepsDetails(
                            time,
                            value,
                            0L,
                            0L,
                            0L
                        )
                    }



                    val myStep = Steps(
                        targetDate,
                        userId,
                        SecurePrefs.getUserInfo().stepsGoal,
                        steps.steps,
                        steps.calories,
                        steps.distance,
                        0,
                        slotTime = steps.slotDuration,
                        details
                    )
                    stepsRepository.delete(myStep)
                }
            } else {
                stepsn.target = SecurePrefs.getUserInfo().stepsGoal
                stepsn.totalSteps = steps.steps
                stepsn.totalCalories = steps.calories
                stepsn.totalDistance = steps.distance
                // The CoreSleep2 payload carries no active time, so the day total is zeroed.
                stepsn.totalActiveTime = 0
                stepsn.slotTime = steps.slotDuration
                stepsn.details.clear()
                val cal = CommonUtils.toCalendar(targetDate)
                // Null details leave the day with no slots after the clear above.
                steps.details?.forEach { (key, value) ->
                    val hour = ((key * steps.slotDuration) / 60).toInt()
                    val min = ((key * steps.slotDuration) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis

                    stepsn.details[time] = StepsDetails(
                        time,
                        value,
                        0L,
                        0L,
                        0L
                    )
                }
                stepsn.uploaded = false
                stepsRepository.insert(stepsn)
            }
            DataMerger.instance.merge(targetDate)
        } else if (steps is StepsData) {
            throw NullPointerException()
        }
    }

    fun handleResponse(response: Marker) {
        // Only the alarm limit is persisted. ExtendedSupportedFeatures and any other Marker are
        // accepted without effect.
        when(response) {
            is AlarmMaxCountResponse -> {
                val ctx = ReflexPreferences
                ctx.setAlarmMaxCount(response.maxCount)
            }
            is ExtendedSupportedFeatures -> {
            }

        }
    }

    fun saveFavouriteContactsConfig(data: FavouriteContactsConfig) {
        val ctx = ReflexPreferences
        // Stored as JSON under a single key, so each call replaces the previous config. apply()
        // writes in the background.
        ctx.prefs.edit().putString(KEY_FAV_CONTACTS, Gson().toJson(data)).apply()
    }

    companion object {
        private const val KEY_FAV_CONTACTS = "pref_favourite_contacts_config"

        /**
         * Exposed as a plain static field so Java callers can read it without a getter.
         */
        @JvmField
        val instance = BandDataHelper()
    }
}
