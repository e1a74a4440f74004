package app.sync2

import app.core.model.StepsDaily
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.storage.BloodPressureDao
import app.storage.HistoryDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import app.storage.StressDao
import app.storage.UsageSessionDao
import app.util2.CommonUtils
import api.request.Spo2
import api.request.Steps
import api.request.StepsDetails
import app.remote.ApiClient
import titan.commons.CoreSp02
import titan.commons.CoreSteps
import titan.commons.RDaFitSpo2
import titan.commons.RETSpo2
import java.util.TreeMap

/**
 * Writes band readings into one record per day, keyed by start-of-day date and product code. The
 * lateinit repositories must be set on INSTANCE before any save runs, or access throws.
 */
class BandDataHelper {
    lateinit var stepsRepository: SportRecordDao
    lateinit var spo2Repository: StressDao
    lateinit var multiSportRepository: BloodPressureDao
    lateinit var heartRateRepository2: RecordDao
    lateinit var activityStore: SessionDao
    lateinit var temperatureDao: HistoryDao
    lateinit var bloodPressureDao: UsageSessionDao
    lateinit var ioDispatcher: ApiClient
    lateinit var defaultDispatcher: ApiClient
    companion object {
        val INSTANCE: BandDataHelper = BandDataHelper()
    }

    suspend fun saveAllDaySteps(list: ArrayList<CoreSteps>?) {
        val band = ReflexPreferences.reflexBand ?: return
        val productCode = band.productCode ?: return


        // Registration is reduced to the start of its day, so readings from any time on that day
        // still pass the check below.
        val regDate = CommonUtils.isoDateFormat.parse(
            SecurePrefs.userInfo.dateOfRegistration
        )?.let {
            CommonUtils.startOfDay(
                it
            )
        }
        // Nothing is saved unless a band with a product code is stored and the list has items.
        if (list.isNullOrEmpty()) return
        for (item in list) {
            // Only StepsDaily items are saved; other CoreSteps types are skipped.
            if (item is StepsDaily) {
                val isoDate = CommonUtils.startOfDay(item.date)
                var stepsRecord =
                    stepsRepository.getByDateAndProduct(isoDate, productCode)
                // An item dated before the registration day ends the whole call, not just this
                // item, so later items in the list are not saved.
                if (isoDate.before(regDate)) return

                if (stepsRecord == null) {
                    val map = TreeMap<Long, StepsDetails>()
                    val calendar = CommonUtils.toCalendar(isoDate)

                    item.stepsDetails.forEach { (key, value) ->
                        val details = StepsDetails(
                            calendar.timeInMillis,
                            value.steps,
                            value.calories,
                            value.distance,
                            value.activeTime
                        )
                        map[key] = details
                    }
                    stepsRecord = Steps(
                        isoDate,
                        productCode,
                        SecurePrefs.userInfo.stepsGoal,
                        item.totalSteps,
                        item.totalCalories,
                        item.totalDistance,
                        item.totalActiveTime,
                        item.slotDuration,
                        map
                    )
                    stepsRepository.delete(stepsRecord)
                } else {
                    // Only today's record picks up the current steps goal
                    stepsRecord.target =
                        if (CommonUtils.isToday(isoDate)) SecurePrefs.userInfo.stepsGoal else stepsRecord.target
                    stepsRecord.slotTime = item.slotDuration
                    stepsRecord.totalSteps = item.totalSteps
                    stepsRecord.totalCalories = item.totalCalories
                    stepsRecord.totalDistance = item.totalDistance
                    stepsRecord.totalActiveTime = item.totalActiveTime
                    // Details are cleared before refilling, so slots missing from the new batch
                    // are dropped rather than merged.
                    stepsRecord.details.clear()

                    item.stepsDetails.forEach { (key, value) ->
                        val details = StepsDetails(
                            key.toLong(),
                            value.steps,
                            value.calories,
                            value.distance,
                            value.activeTime
                        )
                        stepsRecord.details[key.toLong()] = details
                    }
                    // Marks the changed record for upload again.
                    stepsRecord.uploaded = false
                    stepsRepository.insert(stepsRecord)
                }
                DailyOptimizerHelper.INSTANCE.updateDailyOptimizer(isoDate)
            }
        }
    }

    /**
     * RETSpo2 replaces a day's readings with its whole batch, while RDaFitSpo2 adds one reading to
     * what is stored.
     */
    suspend fun saveAllDaySpo2(list: ArrayList<CoreSp02>?) {
        val band = ReflexPreferences.reflexBand ?: return
        val productCode = band.productCode ?: return
        val regDate = CommonUtils.isoDateFormat.parse(
            SecurePrefs.userInfo.dateOfRegistration
        )?.let { CommonUtils.startOfDay(it) }
        if (list.isNullOrEmpty()) return
        for (item in list) {
            if (item is RETSpo2) {

                val isoDate = CommonUtils.startOfDay(item.date)
                var stepsRecord = multiSportRepository.getByDateAndProduct(isoDate, productCode)
                // As with steps, an early item ends the whole call.
                if (isoDate.before(regDate)) return

                // Sorted copy; an empty batch writes nothing and leaves any stored record
                // unchanged.
                val map = TreeMap(item.details)

                if (map.isNotEmpty()) {
                    if (stepsRecord == null) {
                        stepsRecord = Spo2(isoDate, productCode, map, false)
                        multiSportRepository.delete(stepsRecord)
                    } else {
                        stepsRecord.details = map
                        stepsRecord.uploaded = false
                        multiSportRepository.insert(stepsRecord)
                    }
                    DailyOptimizerHelper.INSTANCE.updateDailyOptimizer(isoDate)
                }
            }
            if (item is RDaFitSpo2) {
                val isoDate = CommonUtils.startOfDay(item.date)
                var stepsRecord = multiSportRepository.getByDateAndProduct(isoDate, productCode)
                if (isoDate.before(regDate)) return
                // Stored readings are kept, so single readings build up over the day. A reading in
                // the same minute replaces the earlier one.
                var map = stepsRecord?.details ?: TreeMap<Long, Int>()
                // Single readings are keyed by their time truncated to the minute
                val time =  CommonUtils.truncateToMinute(item.date).time
                map[time] = item.value

                if (map.isNotEmpty()) {
                    if (stepsRecord == null) {
                        stepsRecord = Spo2(isoDate, productCode, map, false)
                        multiSportRepository.delete(stepsRecord)
                    } else {
                        stepsRecord.details = map
                        stepsRecord.uploaded = false
                        multiSportRepository.insert(stepsRecord)
                    }
                }
            }
        }
    }

}
