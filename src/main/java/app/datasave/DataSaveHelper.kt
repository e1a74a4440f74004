package app.datasave

import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.DailyOptimizerHelper
import app.sync2.TreeMapUtils
import app.util2.CommonUtils
import api.request.BloodPressureReading
import api.request.BloodPressureRecord
import api.request.DataSync
import api.request.HeartRate
import caldabex.reflex.api.model.BloodPressureModel
import caldabex.reflex.api.model.ServerHeartRateModel
import caldabex.reflex.db.AppDatabase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TreeMap

object DataSaveHelper {

    /**
     * Merges the server's blood pressure list into local rows matched by day and product. The
     * month flag and the listener still run when data is null or the list is empty.
     */
    suspend fun saveBloodPressure(data: JsonElement?, date: Date, scale: TimeScale, listener: Callback) {
        data?.let {
            val type = object : TypeToken<List<BloodPressureModel>>() {}.type
            val list = Gson().fromJson<List<BloodPressureModel>>(it, type)
            val appDatabase = AppDatabase.getInstance().taskDao()
            if (list.isNotEmpty()) {
                // associateBy keeps only the last local row for a date, so one product per day is
                // matched.
                val entries = appDatabase.getAllSessions().associateBy { it.date }
                val allEntries = mutableListOf<BloodPressureRecord>()
                val registrationDate = CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)?.startOfDay()
                list.forEach { entity ->
                    if (entity.product in ReflexPreferences.supportedProducts) {
                        // The server date is cut to the start of the day so it matches the local
                        // row keys.
                        CommonUtils.isoDateFormat().parse(entity.date)?.startOfDay()?.let { date ->
                            entries[date]?.takeIf { it.product.equals(entity.product, ignoreCase = true) }?.let { entry ->
                                entity.details.forEach { record ->
                                    if (record.value.s > 0 && record.value.d > 0) {
                                        if (TreeMapUtils.getValueAtTime(record.key * 1000, entry.details) != TreeMapUtils.getValueAtTime(record.key * 1000, entity.details) ?: 0f) {
                                            // Server detail keys are seconds and local keys are
                                            // milliseconds, so 60 becomes 60000.
                                            entry.details[record.key * 1000] = BloodPressureReading(record.value.s, record.value.d)
                                            entry.dirty = true
                                        }
                                    }
                                }
                                entry.uploaded = true
                                allEntries.add(entry)
                            } ?: run {
                                val entry = BloodPressureRecord(
                                    date = date, product = entity.product, details = TreeMap(), synced = true
                                )
                                entity.details.forEach { record ->
                                    if (record.value.s > 0 && record.value.d > 0) {
                                        entry.details[record.key * 1000] = BloodPressureReading(record.value.s, record.value.d)
                                    }
                                }
                                // Only rows marked new take the insert path, and then only if they
                                // fall on or after the registration day.
                                entry.isNew = true
                                allEntries.add(entry)
                            }
                        }
                    }
                    // Every record collected so far is written again after each server item
                    allEntries.forEach { entry ->
                        if (entry.details.isNotEmpty()) {
                            if (entry.isNew) {
                                if (!entry.date.before(registrationDate)) {
                                    appDatabase.insertSession(entry)
                                }
                            } else if (entry.dirty) {
                                appDatabase.deleteSession(entry)
                            }
                        }

                        // The daily optimizer is recomputed only for today and the last seven
                        // days.
                        if (entry.date.isToday || entry.date in CommonUtils.lastSevenDays()) {
                            DailyOptimizerHelper.instance.updateDailyOptimizer(entry.date)
                        }
                    }
                }
            }
        }

        // Only a month-scale fetch records the month as synced, keyed by its first day. A new row
        // is created if none exists; otherwise only the blood pressure flag is set.
        if (scale == TimeScale.MONTH) {
            val monthStart = date.startOfMonth()
            val dataSyncDao = AppDatabase.getInstance().dataSyncDao()
            if (dataSyncDao.getByDate(monthStart) == null) {
                dataSyncDao.insert(DataSync(date = monthStart, bloodPressure = true))
            } else {
                dataSyncDao.setBloodPressureSynced(monthStart)
            }
        }

        // Runs after all database work, on mainScope.
        mainScope.launch {
            listener.onComplete()
        }
    }

    /**
     * Same merge for heart rate. The listener is optional here.
     */
    suspend fun saveHeartRate(data: JsonElement?, date: Date, scale: TimeScale, listener: Callback?) {
        data?.let {
            val type = object : TypeToken<List<ServerHeartRateModel>>() {}.type
            val list = Gson().fromJson<List<ServerHeartRateModel>>(it, type)
            val appDatabase = AppDatabase.getInstance().dataDao()
            if (list.isNotEmpty()) {
                val entries = appDatabase.listAllEntries().associateBy { it.date }
                val allEntries = mutableListOf<HeartRate>()
                val registrationDate = CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)?.startOfDay()
                list.forEach { entity ->
                    if (entity.product in ReflexPreferences.supportedProducts) {
                        CommonUtils.isoDateFormat().parse(entity.date)?.startOfDay()?.let { date ->
                            entries[date]?.takeIf { it.product.equals(entity.product, ignoreCase = true) }?.let { entry ->
                                entity.details.forEach { record ->
                                    if (TreeMapUtils.getValueAtTime(record.key * 1000, entry.details) != TreeMapUtils.getValueAtTime(record.key * 1000, entity.details) ?: 0) {
                                        entry.details[record.key * 1000] = record.value
                                        entry.dirty = true
                                    }
                                }
                                // Max and min are recomputed only when details changed. Empty
                                // details give 0.
                                if (entry.dirty) {
                                    entry.max = entry.details.values.maxOrNull() ?: 0
                                    entry.min = entry.details.values.minOrNull() ?: 0
                                }
                                // Resting heart rate is always replaced by the server value, even
                                // when no detail changed.
                                entry.restingHr = entity.resting_hr
                                entry.uploaded = true
                                allEntries.add(entry)
                            } ?: run {
                                // A new row takes its max and min from the server values, or 0
                                // when there are none.
                                val entry = HeartRate(
                                    date,
                                    entity.product,
                                    entity.details.values.maxOrNull() ?: 0,
                                    entity.details.values.minOrNull() ?: 0,
                                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                    TreeMap(),
                                    TreeMap(),
                                    true
                                )
                                entity.details.forEach { record ->
                                    entry.details[record.key * 1000] = record.value
                                }
                                entry.restingHr = entity.resting_hr
                                entry.synced = true
                                allEntries.add(entry)
                            }
                        }
                    }

                    // Every record collected so far is written again after each server item
                    allEntries.forEach { entry ->
                        if (entry.synced) {
                            if (!entry.date.before(registrationDate)) {
                                appDatabase.deleteEntry(entry)
                            }
                        } else if (entry.dirty) {
                            appDatabase.insertEntry(entry)
                        }

                        if (entry.date.isToday || entry.date in CommonUtils.lastSevenDays()) {
                            DailyOptimizerHelper.instance.updateDailyOptimizer(entry.date)
                        }
                    }
                }
            }
        }

        // Sets only the heart rate flag for the month, creating the row if it is missing.
        if (scale == TimeScale.MONTH) {
            val monthStart = date.startOfMonth()
            val dataSyncDao = AppDatabase.getInstance().dataSyncDao()
            if (dataSyncDao.getByDate(monthStart) == null) {
                dataSyncDao.insert(DataSync(date = monthStart, heartRate = true))
            } else {
                dataSyncDao.setHeartRateSynced(monthStart)
            }
        }

        mainScope.launch {
            listener?.onComplete()
        }
    }
}
