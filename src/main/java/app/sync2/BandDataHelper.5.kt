package app.sync2

import api.client.ApiClient
import api.request.MultiSport
import api.request.Temperature
import app.core.model.BaseResponse
import app.core.model.RcDeviceInfo
import app.core.model.RdDeviceInfo
import app.core.model.TemperatureDaily
import app.core.model.TemperatureRecord
import app.ble.RSDeviceStatus
import app.dashboard.data.DecisionPrefs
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
import java.util.Date
import java.util.TreeMap
import titan.commons.CoreMultiSport
import titan.commons.DaFitMultiSport
import titan.commons.RETMultiSport

class BandDataHelper {
    val ioDispatcher: ApiClient = ApiClient.Io()
    val defaultDispatcher: ApiClient = ApiClient.Default()
    val bloodPressureDao: UsageSessionDao = AppDatabase.getInstance().provideBloodPressureDao()
    val temperatureDao: HistoryDao = AppDatabase.getInstance().provideTemperatureDao()
    val activityStore: SessionDao = AppDatabase.getInstance().provideSessionDao()
    val heartRateRepository2: RecordDao = AppDatabase.getInstance().provideRecordDao()
    val multiSportRepository: BloodPressureDao = AppDatabase.getInstance().provideSportRecordDao()
    val spo2Repository: StressDao = AppDatabase.getInstance().provideStressDao()
    val stepsRepository: SportRecordDao = AppDatabase.getInstance().providePressureDao()

    companion object {
        // Shared instance, so the DAOs and clients below are obtained from the database once, when
        // this object is built.
        val INSTANCE: BandDataHelper = BandDataHelper()
    }

    suspend fun saveAllDayTemperature(list: ArrayList<TemperatureRecord>?) {
        val band = ReflexPreferences.getReflexBand()
        // Without a paired band nothing is saved, since every stored row is keyed by band id.
        val bandId = band?.bandId ?: return
        val registration = CommonUtils.isoDateFormat.parse(SecurePrefs.getUserInfo().getDateOfRegistration())
        val date = registration?.let { CommonUtils.startOfDay(it) }
        // A null or empty list returns here, before any DAO lookup.
        if (!list.orEmpty().isNotEmpty()) return
        for (next in list.orEmpty()) {
            val daily = next as? TemperatureDaily ?: continue
            val day: Date = CommonUtils.startOfDay(daily.date)
            val existing = temperatureDao.getHistoryForDate(day, bandId)
            // Records from before the registration day are not stored.
            if (day.before(date)) return
            // TreeMap keeps the readings sorted by key, and a repeated key keeps its last value.
            val map = TreeMap<Int, Int>()
            for (entry in daily.details) {
                map[entry.key] = entry.value
            }
            if (map.isNotEmpty()) {
                if (existing == null) {
                    temperatureDao.insertHistory(Temperature(day, bandId, map, false))
                } else {
                    // The stored row is updated in place, and the uploaded flag is cleared so the
                    // new details count as not yet uploaded.
                    existing.details = map
                    existing.uploaded = false
                    temperatureDao.updateHistory(existing)
                }
            }
        }
    }

    suspend fun saveAllMultiSport(list: ArrayList<CoreMultiSport>?) {
        val band = ReflexPreferences.getReflexBand()
        val bandId = band?.bandId ?: return
        val registration = CommonUtils.isoDateFormat.parse(SecurePrefs.getUserInfo().getDateOfRegistration())
        val date = registration?.let { CommonUtils.startOfDay(it) }
        for (sport in list.orEmpty()) {
            if (sport is DaFitMultiSport) {
                val motionType = sport.motionType
                val existing = activityStore.getSessionByKey(sport.date, motionType, bandId)
                val day = CommonUtils.startOfDay(sport.date)
                // Hitting a session dated before the registration day returns from the whole call,
                // so later sessions in the list are skipped too.
                if (day.before(date)) return
                val record = MultiSport(sport.date, null, bandId, sport.steps,
                    sport.calories, sport.distance, sport.duration, 0, sport.hrIntervalInSec, motionType, 0, 0, 0,
                    TreeMap(), sport.details, TreeMap(), TreeMap(), TreeMap(), false
                )
                if (existing == null) {
                    activityStore.deleteSession(record)
                } else {
                    // Nothing changed since the stored session.
                    if (sport.steps == existing.steps && sport.calories == existing.calories
                        && sport.duration == existing.duration && sport.details.size == existing.hrDetails.size) {
                        continue
                    }
                    // An incoming session without heart-rate details keeps the ones already
                    // stored.
                    if (record.hrDetails.isEmpty()) {
                        val hrDetails = existing.hrDetails
                        record.hrDetails = hrDetails
                    }
                    activityStore.insertSession(record)
                }
                // The daily summary and the day's optimizer are recomputed only after the session
                // row has been written.
                processDailySummary(record)
                DailyOptimizerHelper.INSTANCE.updateDailyOptimizer(day)
            } else if (sport is RETMultiSport) {
                val motionType = sport.motionType
                val existing = activityStore.getSessionByKey(sport.date, motionType, bandId)
                val day = CommonUtils.startOfDay(sport.date)
                if (day.before(date)) return
                // The band reports the interval in minutes and the record stores seconds, so 5
                // becomes 300.
                val dataInterval = sport.dataIntervalInMins * 60
                val record = MultiSport(sport.date, null, bandId, sport.steps,
                    sport.calories, sport.distance, sport.duration, dataInterval, sport.hrIntervalInSec, motionType, sport.fatBurningTime,
                    sport.aerobicExerciseTime, sport.extremeExerciseTime, TreeMap(), sport.details, TreeMap(), TreeMap(), TreeMap(), false
                )
                if (existing == null) {
                    activityStore.deleteSession(record)
                } else {
                    // Nothing changed since the stored session.
                    if (sport.steps == existing.steps && sport.calories == existing.calories) {
                        continue
                    }
                    activityStore.insertSession(record)
                }
                processDailySummary(record)
                DailyOptimizerHelper.INSTANCE.updateDailyOptimizer(day)
            }
        }
    }

    fun handleResponse(response: BaseResponse) {
        // This DeviceInfo type is handled apart from the when block and never touches
        // bandSetUpDone.
        if (response is app.DeviceInfo) {
            ReflexPreferences.setBatteryStatus(response.getBatteryLevel())
            ReflexPreferences.setModelNumber(response.getModelNumber())
            ReflexPreferences.setAlarmMaxCount(5)
            ReflexPreferences.setFirmwareVersion(response.getFirmwareVersion())
            ReflexPreferences.setHardwareVersion(response.getHardwareVersion())
            DecisionPrefs.bandInfoRetrieved = true
        } else {
            val bandRebooted: Boolean
            // Each branch that reaches the code after the when assigns bandRebooted, and the
            // others return early, so the val is always set when it is read.
            when (response) {
                is app.response.DeviceInfo -> {
                    ReflexPreferences.setBatteryStatus(response.getBatteryLevel())
                    ReflexPreferences.setModelNumber("")
                    ReflexPreferences.setFirmwareVersion(response.getFirmwareVersion())
                    ReflexPreferences.setHardwareVersion("")
                    bandRebooted = response.isBandRebooted()
                }
                is RSDeviceStatus -> {
                    ReflexPreferences.setFirmwareVersion(response.getSoftwareVersion())
                    ReflexPreferences.setHardwareVersion(response.getHardwareVersion())
                    DecisionPrefs.bandInfoRetrieved = true
                    ReflexPreferences.setAlarmMaxCount(5)
                    return
                }
                is app.core.model.DeviceInfo -> {
                    ReflexPreferences.setBatteryStatus(response.getBatteryLevel())
                    ReflexPreferences.setModelNumber("")
                    ReflexPreferences.setFirmwareVersion(response.getFirmwareVersion())
                    ReflexPreferences.setHardwareVersion("")
                    bandRebooted = response.getBandRebooted()
                }
                is RcDeviceInfo -> {
                    var firmwareVersion: String = response.getFirmwareVersion()
                    // Both model prefixes are removed wherever they occur, so "RH112WC1.0.3" is
                    // stored as "1.0.3".
                    firmwareVersion = firmwareVersion.replace("RH112WC", "", false)
                    ReflexPreferences.setFirmwareVersion(firmwareVersion.replace("RB307D", "", false))
                    DecisionPrefs.bandInfoRetrieved = true
                    ReflexPreferences.setAlarmMaxCount(3)
                    return
                }
                is RdDeviceInfo -> {
                    ReflexPreferences.setFirmwareVersion(response.getFirmwareVersion().replace("MOY-", "", false))
                    DecisionPrefs.bandInfoRetrieved = true
                    ReflexPreferences.setAlarmMaxCount(3)
                    return
                }
                else -> return
            }
            // Setup stays marked done only when the band reports no reboot. The alarm limit of 10
            // applies to these two types only, while the other types set 5 or 3.
            DecisionPrefs.bandSetUpDone = !bandRebooted
            ReflexPreferences.setAlarmMaxCount(10)
        }
    }
}
