package app.datasave

import com.google.gson.Gson
import com.google.gson.JsonElement
import app.sync2.HistoryData
import app.sync2.TasksProgressValidation
import app.sync2.getValueAtTime
import app.util2.CommonUtils
import caldabex.reflex.api.model.ServerTasksModel
import caldabex.reflex.api.model.StressModel
import caldabex.reflex.db.AppDatabase
import app.model.TimeScale
import kotlinx.coroutines.launch
import api.request.DataSync
import api.request.Stress
import api.request.Tasks
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.core.model.DeviceModel
import java.util.Date
import java.util.TreeMap

object DataSaveHelper {

    /**
     * Without stress data, only the month sync bookkeeping and the callback run. The callback
     * fires even when stressData is null or the list is empty.
     */
    suspend fun saveStress(stressData: JsonElement?, scale: TimeScale, date: Date, callback: Callback?) {
        stressData?.let {

            // The TypeToken subclass keeps the element type, which erasure would otherwise lose.
            val stressList = Gson().fromJson<List<StressModel>>(it, StressListType().type)
            val stressDao = AppDatabase.getInstance().watchFaceDao()
            if (stressList.isNotEmpty()) {
                val sList = stressDao.getAll()
                // Indexes local records by day. If two records share a date, the later one wins.
                val dates = sList.associateBy({ stress -> stress.date }, { stress -> stress })
                val stresses = mutableListOf<Stress>()
                val registrationDate =
                    CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)?.let { d -> CommonUtils.startOfDay(d) }
                for (stressModel in stressList) {
                    // Entries for products not in the supported set are ignored.
                    if (ReflexPreferences.supportedProducts.contains(stressModel.product)) {
                        val stressDate = CommonUtils.isoDateFormat().parse(stressModel.date)
                        val startOfDay = stressDate?.let { date -> CommonUtils.startOfDay(date) }

                        if (startOfDay != null) {

                            val stress = dates[startOfDay]
                            // The product is compared case-insensitively. A mismatch builds a new
                            // record instead.
                            if (stress != null && stress.product.equals(stressModel.product, true)) {

                                for (entry in stressModel.details.entries) {
                                    // Server keys are seconds and stored keys are milliseconds, so
                                    // key "60" becomes 60000.
                                    val value = getValueAtTime(entry.key.toLong() * 1000, stress.details)
                                    // A missing server value counts as 0. Only differing values
                                    // overwrite and flag the record as changed.
                                    if (value != (getValueAtTime(entry.key.toLong() * 1000, stressModel.details) ?: 0)) {
                                        stress.details[entry.key.toLong() * 1000] = entry.value
                                        stress.synced = true
                                    }
                                }
                                // The bounds are recomputed only after a change. Empty details
                                // give 0 for both.
                                if (stress.synced) {
                                    stress.maxStress = stress.details.values.maxOrNull() ?: 0
                                    stress.minStress = stress.details.values.minOrNull() ?: 0
                                }
                                stress.uploaded = true
                                stresses.add(stress)
                            } else {
                                val stress = Stress(
                                    startOfDay, ReflexPreferences.reflexBand?.productCode ?: "", TreeMap<Long, Int>(), true
                                )
                                for (entry in stressModel.details.entries) {
                                    stress.details[entry.key.toLong() * 1000] = entry.value
                                }
                                // Here, deleted marks a freshly built record that must be inserted
                                // rather than updated.
                                stress.deleted = true
                                stresses.add(stress)
                            }
                        }
                    }
                    for (s in stresses) {
                        if (s.deleted) {
                            // records older than the registration day are not stored
                            if (!s.date.before(registrationDate)) {
                                stressDao.insert(s)
                            }
                        } else if (s.synced) {
                            stressDao.update(s) //update stress
                        }

                        // Only today and the last seven days refresh the daily optimizer.
                        if (CommonUtils.isToday(s.date) || CommonUtils.lastSevenDays().contains(s.date)) {
                            HistoryData.instance.updateDailyOptimizer(s.date)
                        }
                    }
                }
            }
        }
        // For month scale, the month's sync row is created if it is absent, otherwise
        // updateHeartRate is applied to it.
        if (scale == TimeScale.MONTH) {
            val start = CommonUtils.startOfMonth(date)
            val dataSyncDao = AppDatabase.getInstance().bannerDaoAccess()
            if (dataSyncDao.getDataSync(start) == null) {
                val dataSync = DataSync(start, false, false, false, false, false, false, false, true, false)
                dataSyncDao.insert(dataSync)
            } else dataSyncDao.updateHeartRate(start)
        }
        // The callback is launched on mainScope, after all database writes above.
        mainScope.launch {
            callback?.onComplete()
        }
    }

    suspend fun saveTasks(tasksModel: ServerTasksModel, date: Date) {
        val productStressDao = AppDatabase.getInstance().productStressDao()
        for (task in tasksModel.tasks) {
            // Progress fields start at zero and both flags start false. The product falls back to
            // REFLEX_3.
            val tasks = Tasks(task.scheduledTaskId,
                ReflexPreferences.reflexBand?.productCode ?: DeviceModel.REFLEX_3.code,
                date,
                task.title,
                task.description,
                task.points,
                task.taskFor,
                task.taskCondition,
                task.tag,
                0.0f,
                0L,
                task.getTaskGoal(),
                false,
                false)
            productStressDao.insert(tasks)
        }

        // Validation runs only after every task of the batch is inserted.
        TasksProgressValidation().validate(date)
    }

}
