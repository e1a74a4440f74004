package app.datasave

import android.content.Context
import app.sync2.CyclePhase
import app.sync2.HealthDataType
import app.sync2.getFertileDayOffset
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.startOfDay
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import caldabex.reflex.api.model.BloodPressureModel
import caldabex.reflex.api.model.GetPeriodLogsModel
import caldabex.reflex.api.model.GetPeriodTrackCommonModel
import caldabex.reflex.api.model.ServerBadgeModel
import caldabex.reflex.api.model.ServerTasksModel
import caldabex.reflex.api.model.TaskDetails
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.db.entity.WomenHealthState
import app.model.TimeScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.request.BadgeModel
import api.request.HeartRate
import api.request.MultiSport
import app.dashboard.data.SecurePrefs
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

object DataSaveHelper {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)
    class BloodPressureListType : TypeToken<List<BloodPressureModel>>()

    // Groups the readings into one-minute buckets, keyed by the bucket's start time
    fun buildDailyFlowMap(entry: MultiSport): TreeMap<Long, Int> {
        val timestampMapFlow = entry.readings
        val timeIntervalInSeconds = entry.intervalSeconds

        // Seconds are zeroed so bucket keys start on a minute boundary, while calendar2 keeps the
        // exact start time.
        val calendar = newEnglishCalendar().apply { time = entry.date; set(Calendar.SECOND, 0) }
        val calendar2 = newEnglishCalendar().apply { time = entry.date }

        val endCalendar = newEnglishCalendar().apply { time = calendar.time; add(Calendar.MINUTE, 1) }

        val flowMap = TreeMap<Long, Int>()
        val collectedValues = mutableListOf<Int>()

        val totalEntries = timestampMapFlow.size
        var index = 1

        // Each reading's time is the entry's date plus its index times the interval, so the map
        // keys are ignored. With a 20 s interval starting at 10:00:30, the readings fall at
        // 10:00:30, 10:00:50 and 10:01:10.
        timestampMapFlow.forEach { (_, value) ->
            if (calendar2 >= calendar && calendar2 < endCalendar) {
                collectedValues.add(value)
                if (index == totalEntries) {
                    collectedValues.sort()
                    // Sorting and taking the first element stores the bucket's minimum. An empty
                    // bucket stores 0.
                    flowMap[calendar.timeInMillis] = collectedValues.firstOrNull() ?: 0
                }
            } else {
                // A reading outside the window closes the current bucket. In the 20 s example, the
                // 10:01:10 reading stores the minimum of the first two readings under 10:00:00 and
                // starts the 10:01 bucket.
                collectedValues.sort()
                flowMap[calendar.timeInMillis] = collectedValues.firstOrNull() ?: 0
                collectedValues.clear()
                collectedValues.add(value)

                // The window moves forward by exactly one minute per out-of-window reading.
                calendar.add(Calendar.MINUTE, 1)
                endCalendar.add(Calendar.MINUTE, 1)
                // the last reading opens a new bucket that has to be stored too
                if (index == totalEntries) {
                    flowMap[calendar.timeInMillis] = value
                }
            }
            calendar2.add(Calendar.SECOND, timeIntervalInSeconds)
            index++
        }

        return flowMap
    }

    suspend fun processPeriodLogs(scope: DataSaveHelper) {
        val womenHealthDao = AppDatabase.getInstance().womenHealthDao
        val periodLogs = AppDatabase.getInstance().activityDao.listAllEntries()
        // With no rows, nothing is read or written.
        if (periodLogs.isEmpty()) return

        periodLogs.forEach { entry ->
            val date = entry.date.startOfDay()
            val deviceId = entry.product

            val flowMap = scope.buildDailyFlowMap(entry)

            val existingEntry = womenHealthDao.getEntryByDateAndName(date, deviceId)
            if (existingEntry != null) {
                // This replaces the map for this data type only. Maps of other types already on
                // the row are kept.
                existingEntry.valuesByType[entry.dataType] = flowMap
                womenHealthDao.updateEntry(existingEntry)
            } else {
                val newEntry = HeartRate(
                    date, deviceId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    TreeMap<Long, Int>(),
                    TreeMap<String, TreeMap<Long, Int>>().apply {
                        put(entry.dataType, flowMap)
                    },
                    false
                )
                // Only newly inserted rows are flagged here. Updated rows keep whatever flag they
                // already had.
                newEntry.needsSync = true
                womenHealthDao.insertEntry(newEntry)
            }
        }
    }

    fun saveNotes(data: JsonArray) {
        ioScope.launch {
        }
    }

    fun savePeriodLogs(list: ArrayList<GetPeriodLogsModel>) {
        ioScope.launch {
        }
    }

    fun saveCommonPeriodData(context: Context, list: ArrayList<GetPeriodTrackCommonModel>, callback: CompletionCallback?) {
        ioScope.launch {
            callback?.onTaskCompleted()
        }
    }

    fun saveCycleEvents(json: JsonObject, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveSleep(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveMoods(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveSymptoms(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveHeartRate(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveWeight(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveWorkouts(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveBodyTemperature(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun saveBloodPressure(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    fun getDayState(dayIndex: Int, lutealLength: Int, derivedCycleLength: Int,
                    isNewCycleSoon: Boolean): WomenHealthState {
        val advancedBy = getFertileDayOffset(lutealLength)
        val advanceBy3 = advancedBy - 1
        // The order of the checks matters. Day 0 always wins, and any day before
        // derivedCycleLength, or any day when isNewCycleSoon is set, is PERIOD. So the ovulation
        // checks only see later days.
        return if (dayIndex == 0) {
            // Only the START_PERIOD state carries the cycle and luteal lengths.
            WomenHealthState(CyclePhase.START_PERIOD, Pair(derivedCycleLength, lutealLength))
        } else if (dayIndex < derivedCycleLength || isNewCycleSoon) {
            WomenHealthState(CyclePhase.PERIOD, null)
        } else if (dayIndex == advanceBy3) {
            WomenHealthState(CyclePhase.OVULATION, null)
        } else if (dayIndex > advanceBy3 + 2 || dayIndex < advanceBy3 - 2) {
            WomenHealthState(CyclePhase.NORMAL, null)
        } else {
            WomenHealthState(CyclePhase.PEAK_OVULATION, null)
        }
    }

    fun getTaskGoal(it: TaskDetails): Long =
        when (it.tag) {
            HealthDataType.STEPS -> {
                SecurePrefs.userInfo.stepsGoal.toLong()
            }

            HealthDataType.RESTING_HEART_RATE, HealthDataType.HEART_RATE,
            HealthDataType.OXYGEN, HealthDataType.AMBIENT_TEMPERATURE,
            HealthDataType.HRV, HealthDataType.STRESS -> {
                // A missing taskFor gives a goal of 0.
                it.taskFor?.toLong() ?: 0
            }

            HealthDataType.ACTIVE_MINUTES -> it.taskFor?.toLong() ?: 0
            HealthDataType.SLEEP -> SecurePrefs.userInfo.sleepGoal.toLong()
            else -> 1
        }

    fun saveTasks(model: ServerTasksModel, date: Date) {
        ioScope.launch {
        }
    }


    fun saveBadges(json: JsonObject, callback: Callback?) {
        ioScope.launch {
            val badgeDao = AppDatabase.getInstance().appNotificationDao
            // This snapshot is taken before any inserts, so badges added below are never
            // considered for deletion.
            val badgeList = badgeDao.listAllProfiles()
            val validIds = mutableListOf<Int>()
            // Categories are read from the "order" array. A listed category with no array of its
            // own is skipped.
            json.getAsJsonArray("order")?.forEach {
                val category = it.asString
                val categoryJson = json.getAsJsonArray(category)
                categoryJson?.forEach { item ->
                    val itemBadge = Gson().fromJson(item, ServerBadgeModel::class.java)
                    validIds += itemBadge.id
                    val existing = badgeList.find { it.id == itemBadge.id }
                    // An existing badge is matched by id only. Its name and category are left as
                    // stored, and only order, points and texts are refreshed.
                    if (existing != null) {
                        existing.order = itemBadge.order
                        existing.points = itemBadge.points
                        existing.description = itemBadge.description
                        existing.appreciation = itemBadge.appreciation
                        badgeDao.updateProfile(existing)
                    } else {
                        val model = BadgeModel(
                            itemBadge.id, itemBadge.name, category, itemBadge.order,
                            itemBadge.points, 0, null, null,
                            itemBadge.description, itemBadge.appreciation, null, false
                        )
                        badgeDao.insertProfile(model)
                    }
                }
            }
            // Any stored badge whose id was not in the response is deleted, so a response that
            // omits a category removes all of its badges.
            badgeList.forEach {
                if (!validIds.contains(it.id)) {
                    badgeDao.deleteProfileById(it.id)
                }
            }

            // The callback is posted to the main thread after all database work has finished.
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }
}
