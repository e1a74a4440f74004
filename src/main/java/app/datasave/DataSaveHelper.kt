/*
 * Turns server JSON for blood pressure, heart rate, steps, SpO2-style readings, stress,
 * temperature, workout sessions, levels, tasks, badges and menstrual cycles into rows of the local
 * AppDatabase. Most savers follow one path. Gson parses the list through a TypeToken, and items of
 * products outside ReflexPreferences.supportedProducts are dropped. Each remaining item is matched
 * to a local row by start-of-day date and product, then merged into it or turned into a new row
 * that is stored only from the registration day on. Rows for today or the last seven days refresh
 * DailyOptimizerHelper, a month-scale fetch sets that month's DataSync flag, and the callback is
 * finally posted to mainScope. The process entry points run these savers on ioScope, so a caller's
 * callback fires on the main dispatcher after the writes.
 */
package app.datasave

import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.DailyOptimizerHelper
import app.sync2.TreeMapUtils
import app.util2.CommonUtils
import api.request.DailyEntry as BloodPressureReading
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
import api.request.Levels
import api.request.MultiSport
import app.core.model.SportType
import app.sync2.BandDataHelper
import app.sync2.DatePresenter
import app.sync2.DailyOptimizerHelper as HistoryData
import app.sync2.indexIntegersByPosition
import caldabex.reflex.api.model.ServerLevelModel
import caldabex.reflex.api.model.ServerMultiSportModel
import caldabex.reflex.api.model.ServerSleepModel
import api.request.Spo2
import api.request.Steps
import api.request.StepsDetails
import app.logging.Logger2
import app.sync2.TasksProgressValidation
import app.util2.CommonUtils.isToday
import app.util2.CommonUtils.lastSevenDays
import app.util2.CommonUtils.startOfDay
import app.util2.startOfMonth
import app.util2.toCalendar
import caldabex.reflex.api.model.ServerStepsModel
import caldabex.reflex.api.model.ServerStepsDetails
import caldabex.reflex.api.model.Spo2Model
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import app.sync2.TreeMapUtils.getValueAtTime
import caldabex.reflex.api.model.ServerTasksModel
import caldabex.reflex.api.model.StressModel
import api.request.Stress
import api.request.Tasks
import app.core.model.DeviceModel
import android.content.Context
import api.request.CycleDay
import app.sync2.DischargeType
import app.sync2.FlowIntensity
import app.sync2.MoodType
import app.sync2.ProtectionStatus
import app.sync2.addDays
import caldabex.reflex.api.model.GetPeriodLogsModel
import caldabex.reflex.api.model.GetPeriodTrackCommonModel
import caldabex.reflex.db.entity.WomenHealthLog
import titan.commons.WomenHealthInfo
import app.sync2.CyclePhase
import app.sync2.HealthDataType
import app.sync2.getFertileDayOffset
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.startOfDay
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import caldabex.reflex.api.model.ServerBadgeModel
import caldabex.reflex.api.model.TaskDetails
import caldabex.reflex.db.entity.WomenHealthState
import kotlinx.coroutines.Dispatchers
import api.request.Badge2 as BadgeModel
import java.util.ArrayList
import api.request.Temperature
import caldabex.reflex.api.model.TemperatureModel

object DataSaveHelper {

    /**
     * Merges server blood-pressure days into the rows from taskDao(). A local day with the same
     * product (case ignored) gets each reading whose systolic and diastolic are both above zero
     * written at key * 1000 when the comparison finds a difference, and is then marked dirty. An
     * unknown day becomes a new record with isNew set. New rows are inserted only from the
     * registration day on, dirty ones are updated, and rows with no readings are skipped. A null
     * data goes straight to the month flag and the callback.
     */
    suspend fun saveBloodPressure(data: JsonElement?, date: Date, scale: TimeScale, listener: Callback) {
        data?.let {
            val type = object : TypeToken<List<BloodPressureModel>>() {}.type
            val list = Gson().fromJson<List<BloodPressureModel>>(it, type)
            val appDatabase = AppDatabase.getInstance().taskDao()
            if (list.isNotEmpty()) {
                // associateBy keeps the last row for a repeated date, so each server day can match
                // at most one local row.
                val entries = appDatabase.getAllSessions().associateBy { it.date }
                val allEntries = mutableListOf<BloodPressureRecord>()
                // Start of the registration day, parsed once per call. New rows dated before it
                // are never inserted.
                val registrationDate = CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)?.startOfDay()
                list.forEach { entity ->
                    if (entity.product in ReflexPreferences.supportedProducts) {
                        // Server dates are ISO text. Cutting them to the start of the day makes
                        // them equal to the Date keys of the local map. An unparsable date drops
                        // the item without a log.
                        CommonUtils.isoDateFormat().parse(entity.date)?.startOfDay()?.let { date ->
                            entries[date]?.takeIf { it.product.equals(entity.product, ignoreCase = true) }?.let { entry ->
                                entity.details.forEach { record ->
                                    if (record.value.s > 0 && record.value.d > 0) {
                                        /**
                                         * Local keys are milliseconds, so the server's second key
                                         * is scaled by 1000. The elvis binds tighter than !=, so a
                                         * missing value on the right compares as 0f. A slot is
                                         * rewritten, and the row marked dirty, only when this
                                         * comparison reports a difference.
                                         */
                                        if (TreeMapUtils.getValueAtTime(record.key * 1000, entry.details) != TreeMapUtils.getValueAtTime(record.key * 1000, entity.details) ?: 0f) {
                                            entry.details[record.key * 1000] = BloodPressureReading(record.value.s, record.value.d)
                                            entry.dirty = true
                                        }
                                    }
                                }
                                // uploaded is set on every matched day, changed or not. dirty
                                // alone decides whether it is written back.
                                entry.uploaded = true
                                allEntries.add(entry)
                            } ?: run {
                                // No local row for that day and product: the valid readings go
                                // into a fresh TreeMap, which keeps the keys in time order.
                                val entry = BloodPressureRecord(
                                    date, entity.product, TreeMap(), true
                                )
                                entity.details.forEach { record ->
                                    if (record.value.s > 0 && record.value.d > 0) {
                                        entry.details[record.key * 1000] = BloodPressureReading(record.value.s, record.value.d)
                                    }
                                }
                                // isNew sends the row to insertSession rather than updateSession
                                // in the write loop below.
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
                                appDatabase.updateSession(entry)
                            }
                        }

                        // Only recent days feed the daily optimizer. Older rows are stored without
                        // recalculation.
                        if (isToday(entry.date) || entry.date in CommonUtils.lastSevenDays()) {
                            DailyOptimizerHelper.instance.updateDailyOptimizer(entry.date)
                        }
                    }
                }
            }
        }

        // Completion is recorded per month start. A new DataSync row gets its seventh boolean set
        // for this saver, while an existing one is changed through updateBloodPressure.
        if (scale == TimeScale.MONTH) {
            val monthStart = date.startOfMonth()
            val dataSyncDao = AppDatabase.getInstance().bannerDaoAccess()
            if (dataSyncDao.getDataSync(monthStart) == null) {
                dataSyncDao.insert(DataSync(monthStart, false, false, false, false, false, false, true, false, false))
            } else {
                dataSyncDao.updateBloodPressure(monthStart)
            }
        }

        // The callback always runs, on the main dispatcher, even when data was null or every item
        // was skipped.
        mainScope.launch {
            listener.onComplete()
        }
    }

    /**
     * Applies the same merge to the rows from dataDao(). A matched day takes the per-slot values
     * that differ and recomputes max and min only when something changed. It is also marked dirty
     * when resting_hr differs. A new day gets max and min from the server values and synced =
     * true. Both kinds are written through insertEntry, and new ones only from the registration
     * day on.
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
                                    if (TreeMapUtils.getValueAtTime(record.key * 1000, entry.details) != TreeMapUtils.getValueAtTime(record.key, entity.details) ?: 0) {
                                        entry.details[record.key * 1000] = record.value
                                        entry.dirty = true
                                    }
                                }
                                // max and min are recomputed over every stored slot, not just the
                                // changed ones. An empty map gives 0 for both.
                                if (entry.dirty) {
                                    entry.max = entry.details.values.maxOrNull() ?: 0
                                    entry.min = entry.details.values.minOrNull() ?: 0
                                }
                                // A change in resting rate alone makes the row dirty, even when no
                                // slot changed. Example: with 62 stored and 60 from the server,
                                // dirty becomes true and rest is set to 60.
                                if (entry.rest != entity.resting_hr) {
                                    entry.dirty = true
                                }
                                entry.rest = entity.resting_hr
                                entry.uploaded = true
                                allEntries.add(entry)
                            } ?: run {
                                // The zeros and the two empty TreeMaps fill fields this saver does
                                // not receive. The detail map is filled just below, with keys
                                // scaled to milliseconds.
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
                                entry.rest = entity.resting_hr
                                // synced marks a row first built from server data. The write loop
                                // inserts such rows only from the registration day on.
                                entry.synced = true
                                allEntries.add(entry)
                            }
                        }
                    }

                    // Every record collected so far is written again after each server item
                    allEntries.forEach { entry ->
                        if (entry.synced) {
                            if (!entry.date.before(registrationDate)) {
                                appDatabase.insertEntry(entry)
                            }
                        } else if (entry.dirty) {
                            // Changed matched rows also go through insertEntry, which serves as
                            // the write path for both kinds.
                            appDatabase.insertEntry(entry)
                        }

                        if (isToday(entry.date) || entry.date in CommonUtils.lastSevenDays()) {
                            DailyOptimizerHelper.instance.updateDailyOptimizer(entry.date)
                        }
                    }
                }
            }
        }

        // A newly created month row gets its third boolean set for this saver.
        if (scale == TimeScale.MONTH) {
            val monthStart = date.startOfMonth()
            val dataSyncDao = AppDatabase.getInstance().bannerDaoAccess()
            if (dataSyncDao.getDataSync(monthStart) == null) {
                dataSyncDao.insert(DataSync(monthStart, false, false, true, false, false, false, false, false, false))
            } else {
                dataSyncDao.updateHeartRate(monthStart)
            }
        }

        mainScope.launch {
            listener?.onComplete()
        }
    }

    /**
     * Upserts level ranges by id through heartRateDao(). An existing id takes only the server's
     * min and max and keeps its name. An unknown id is inserted with its name and false as the
     * last argument. Nothing is deleted. An empty list returns after the table has already been
     * read.
     */
    suspend fun saveLevels(responseData: JsonElement) {
        val levelsDao = AppDatabase.getInstance().heartRateDao()
        val levels = Gson().fromJson<List<ServerLevelModel>>(responseData, LevelListType().type)
        val allLevels = levelsDao.getAll()
        if (levels.isEmpty()) return

        for (levelModel in levels) {
            // Linear search per server item, so the cost grows with the local count times the
            // server count.
            val level = allLevels.find {levelModel.id == it.id }
            if (level != null) {
                level.max = levelModel.max
                level.min = levelModel.min
                levelsDao.update(level)
            } else {
                levelsDao.insert(Levels(levelModel.id, levelModel.name,
                        levelModel.min, levelModel.max, false))
            }
        }
    }

    /**
     * Stores workout sessions that are not yet local. A session is keyed by its start_time
     * (seconds, turned into a Date), and one already present with the same product is left as it
     * is, never merged. New sessions carry per-position series for steps, heart rate, calories and
     * distance, plus a speed-per-distance list from BandDataHelper. They are inserted only from
     * the registration day on. Afterwards processMultiSportHeartRates runs over every stored
     * session, then the month flag and the callback follow.
     */
    suspend fun saveMultiSport(
            responseData: JsonElement?,
            requestedInterval: TimeScale,
            selectedDate: Date,
            callback: Callback?
    ) {
        if (responseData != null) {
            val multiModelList =
                    Gson().fromJson<List<ServerMultiSportModel>>(responseData, MultiSportListToken().type)

            val activityDao = AppDatabase.getInstance().activityDao()
            if (multiModelList.isNotEmpty()) {
                val activities = activityDao.listAllSessions().associateBy {it.date }
                val activityList = mutableListOf<MultiSport>()

                val isoDateTimeFormat = CommonUtils.isoDateFormat()
                val regDate = isoDateTimeFormat
                        .parse(SecurePrefs.userInfo.dateOfRegistration)?.let { CommonUtils.startOfDay(it) }

                for (multiSportModel in multiModelList) {
                    if (multiSportModel.product in ReflexPreferences.supportedProducts) {
                        val sequenceId = multiSportModel.start_time
                        // Sessions are matched by their exact start instant, not by day, so two
                        // sessions on one day stay separate rows.
                        val date = Date(sequenceId * 1000L)
                        val activity = activities[date]

                        // true makes equals ignore case. A session at the same instant from
                        // another product counts as new.
                        if (activity == null || !activity.product.equals(multiSportModel.product, true)) {
                            // SportType.valueOf throws IllegalArgumentException for a type name it
                            // does not know, and that ends the whole save before the callback.
                            activityList.add(
                                    MultiSport(
                                            date,
                                            multiSportModel.id,
                                            multiSportModel.product,
                                            multiSportModel.total_steps,
                                            multiSportModel.total_cal,
                                            multiSportModel.total_dist,
                                            multiSportModel.dur,
                                            multiSportModel.steps_interval,
                                            multiSportModel.hr_interval,
                                            SportType.valueOf(multiSportModel.type),
                                            0, 0, 0,
                                            indexIntegersByPosition(multiSportModel.steps),
                                            indexIntegersByPosition(multiSportModel.hr),
                                            indexIntegersByPosition(multiSportModel.cal),
                                            indexIntegersByPosition(multiSportModel.dist),
                                            BandDataHelper.instance.computeSpeedPerDistance(
                                                    multiSportModel.dur,
                                                    multiSportModel.steps_interval.toLong(),
                                                    indexIntegersByPosition(multiSportModel.dist)
                                            ),
                                            true
                                    ).apply { isNew = true }
                            )
                        }
                    }

                    // All sessions collected so far are processed again after each server item.
                    for (sport in activityList) {
                        // Every session added above has isNew set by apply, so each one is
                        // inserted unless it is dated before the registration day.
                        if (sport.isNew) {
                            val isTooEarly = sport.date.before(regDate)
                            if (!isTooEarly) {
                                activityDao.insertSession(sport)
                            }
                        }

                        // Both branches do the same refresh. A session dated today or within
                        // lastSevenDays updates its day's optimizer.
                        if (CommonUtils.isToday(sport.date)) {
                            HistoryData.instance.updateDailyOptimizer(sport.date)
                        } else if (CommonUtils.lastSevenDays().contains(sport.date)) {
                            HistoryData.instance.updateDailyOptimizer(sport.date)
                        }

                        // Each session in the list re-runs DatePresenter validation for its day.
                        DatePresenter().validate(CommonUtils.startOfDay(sport.date))
                    }
                }
            }
        }
        // Runs on every call, even for null or empty input, so the heart-rate series are rebuilt
        // from all stored sessions.
        processMultiSportHeartRates(this)
        if (requestedInterval == TimeScale.MONTH) {
            val start = CommonUtils.startOfMonth(selectedDate)
            val dao = AppDatabase.getInstance().bannerDaoAccess()
            val dataSync = dao.getDataSync(start)
            if (dataSync == null) {
                // A newly created month row gets its fourth boolean set for this saver.
                dao.insert(DataSync(start, false, false, false, true, false, false, false, false, false))
            } else {
                dao.updateMultiSport(start)
            }
        }
        mainScope.launch {
            callback?.onComplete()
        }
    }

    private fun saveSleepCallback(callback: Callback?) {
        mainScope.launch {
            callback?.onComplete()
        }
    }

    /**
     * Subclassing TypeToken lets Gson keep the List element type at run time.
     */
    private class MultiSportListToken : TypeToken<List<ServerMultiSportModel>>()

    private class LevelListType : TypeToken<List<ServerLevelModel>>()

    /** The date the given number of days later, as the cycle predictions step through days. */
    private fun Date.addDays(days: Int): Date = app.sync2.addDays(this, days)

    /** Cycles in the order of their start dates (ISO text, so text order is date order). */
    private val PERIOD_START_ORDER = compareBy<GetPeriodTrackCommonModel> { it.start }

    private class SleepListToken : TypeToken<List<ServerSleepModel>>()



    /**
     * Starts StepsSaveJob in the caller's scope and returns at once. The returned Job is dropped,
     * so the caller learns of completion only through the callback.
     */
    fun saveSteps(scope: CoroutineScope, json: JsonElement?, timeScale: TimeScale, date: Date, callback: Callback?) {

        scope.launch { StepsSaveJob(json, timeScale, date, callback).invoke() }

    }


    /**
     * Starts Spo2SaveJob in the caller's scope and returns at once. Completion is reported only
     * through the callback.
     */
    fun saveSpo2(scope: CoroutineScope, json: JsonElement?, timeScale: TimeScale, date: Date, callback: Callback?) {

        scope.launch { Spo2SaveJob(json, timeScale, date, callback).invoke() }

    }


    /**
     * Holds one steps fetch. invoke merges the server days into stepsDao() rows slot by slot,
     * writes them, sets the month flag and posts the callback, in that order.
     */
    class StepsSaveJob(
        private val json: JsonElement?,
        private val timeScale: TimeScale,
        private val date: Date,
        private val callback: Callback?
    ) {
        class ServerStepsListType : TypeToken<List<ServerStepsModel>>()
        suspend fun invoke() {
            json?.let { rsp ->
                val stepsList = Gson().fromJson<List<ServerStepsModel>>(
                    rsp,
                    ServerStepsListType().type
                )

                // An empty list skips every write. The month flag and the callback below still
                // run.
                if (stepsList.isNotEmpty()) {
                    AppDatabase.getInstance().stepsDao().getAllSportRecords().associateBy { it.date }
                        .let { localStepsMap ->

                            val modifiedItems = arrayListOf<Steps>()
                            // Start of the registration day. Records built from server data are
                            // not inserted when they are dated before it.
                            val dateOfRegistration =
                                CommonUtils.isoDateFormat().parse(
                                    SecurePrefs
                                        .userInfo
                                        .dateOfRegistration
                                )?.let { startOfDay(it) }

                            for (serverStepsInfo in stepsList) {
                                if (ReflexPreferences.supportedProducts
                                        .contains(serverStepsInfo.product)
                                ) {

                                    // A duration of zero or less would make the slot times
                                    // meaningless and make 1440 / duration divide by zero, so such
                                    // days are logged and skipped.
                                    if (serverStepsInfo.duration <= 0) {
                                        Logger2.log("Steps slot time is 0")
                                        continue
                                    }
                                    val stepsModel = serverStepsInfo
                                    val date =
                                        CommonUtils.isoDateFormat().parse(stepsModel.date)
                                            ?.let { startOfDay(it) }
                                    date?.run {
                                        // serverCalendar starts at the day's start. The matched
                                        // path sets its hour and minute for each slot, and the
                                        // new-record path advances it one slot at a time.
                                        this.toCalendar().let { serverCalendar ->
                                            val localSteps = localStepsMap[this]
                                            if (localSteps != null && localSteps.product.equals(
                                                    stepsModel.product,
                                                    true
                                                )
                                            ) {
                                                // Step product found in local db
                                                stepsModel.details.forEach { (slotIndex, slotSteps) ->

                                                    // calculating start time
                                                    // based on slot index
                                                    slotIndex.toInt().let {
                                                        (it * stepsModel.duration).let { min ->
                                                            serverCalendar[Calendar.HOUR_OF_DAY] =
                                                                (min / 60)
                                                            // A slot starts slotIndex * duration minutes after
                                                            // midnight. Example: duration 15 and slot 5 give 75
                                                            // minutes, so hour 1 and minute 15.
                                                            serverCalendar[Calendar.MINUTE] =
                                                                (min % 60)
                                                        }
                                                    }


                                                    // adding server steps details to local steps
                                                    val localStepsAtPosition =
                                                        localSteps.details[serverCalendar.timeInMillis]
                                                    // Only the sum of the four slot fields is compared
                                                    // with the server's sum. A slot is replaced when the
                                                    // totals differ and kept when they are equal.
                                                    // Example: a local 100 + 4 + 70 + 2 = 176 against a
                                                    // server 120 + 5 + 80 + 3 = 208 replaces the slot.
                                                    val localEntryTotal =
                                                        localStepsAtPosition?.run {
                                                            stepsInSlot + caloriesInSlot + distanceInSlot + activeTimeInSlot
                                                        } ?: 0L

                                                    // local and remote value are different
                                                    if (localEntryTotal != (slotSteps.s + slotSteps.t + slotSteps.c + slotSteps.d)) {
                                                        // The whole slot takes the server's four values, and
                                                        // synced marks the day for writing.
                                                        localSteps.details[serverCalendar.timeInMillis] =
                                                            StepsDetails(
                                                                serverCalendar.timeInMillis,
                                                                slotSteps.s,
                                                                slotSteps.c,
                                                                slotSteps.d,
                                                                slotSteps.t
                                                            )
                                                        localSteps.synced = true
                                                    }
                                                }


                                                // adding server valued to local steps
                                                if ((stepsModel.s + stepsModel.t + stepsModel.c + stepsModel.d) != (localSteps.totalSteps + localSteps.totalCalories + localSteps.totalDistance + localSteps.totalActiveTime)) {
                                                    // The day totals use the same sum test. When it
                                                    // differs, all four totals take the server's values.
                                                    localSteps.totalSteps = stepsModel.s
                                                    localSteps.totalCalories =
                                                        stepsModel.c
                                                    localSteps.totalDistance =
                                                        stepsModel.d
                                                    localSteps.totalActiveTime =
                                                        stepsModel.t
                                                    localSteps.synced = true

                                                }

                                                // uploaded is set on every matched day. Whether the
                                                // day is written depends on synced.
                                                localSteps.uploaded = true

                                                // all changes done
                                                modifiedItems.add(localSteps)


                                            } else {

                                                // Step product not found in local db
                                                // so create a new record
                                                val details =
                                                    TreeMap<Long, StepsDetails>()
                                                // A day is split into 1440 / duration slots, so a
                                                // duration of 15 gives 96 slots. Integer division
                                                // drops any remainder: a duration of 7 gives 205
                                                // slots covering 1435 minutes. The calendar moves
                                                // forward after each write, so the first key is
                                                // midnight and each key is its slot's start time.
                                                for (i in 0 until 1440 / stepsModel.duration) {
                                                    // Slots are looked up by index 0, 1, 2 and so on,
                                                    // and the result is cast to ServerStepsDetails. A
                                                    // missing slot is stored as all zeros, so the new
                                                    // record holds a key for every slot of the day.
                                                    TreeMapUtils.getValueAtTime(
                                                        i.toLong(),
                                                        stepsModel.details
                                                    ).let { it as ServerStepsDetails?
                                                        details[serverCalendar.timeInMillis] =
                                                            StepsDetails(
                                                                serverCalendar.timeInMillis,
                                                                it?.s ?: 0,
                                                                it?.c ?: 0,
                                                                it?.d ?: 0,
                                                                it?.t ?: 0
                                                            )
                                                    }
                                                    serverCalendar.add(
                                                        Calendar.MINUTE,
                                                        stepsModel.duration
                                                    )
                                                }

                                                // The trailing true and the deleted flag set below
                                                // mark a record built from server data. The save
                                                // loop inserts such records only from the
                                                // registration day on.
                                                Steps(
                                                    this, stepsModel.product,
                                                    stepsModel.goal,
                                                    stepsModel.s,
                                                    stepsModel.c,
                                                    stepsModel.d,
                                                    stepsModel.t,
                                                    stepsModel.duration, details, true
                                                ).run {
                                                    deleted = true
                                                    modifiedItems.add(this)
                                                }

                                            }
                                        }
                                    }
                                }
                            }


                            // Save all changes
                            for (item in modifiedItems) {
                                // Server-built records are inserted from the registration day on.
                                // Matched ones are inserted only when a slot or total changed.
                                // Both paths use insert.
                                if (item.deleted) {
                                    if (!item.date.before(dateOfRegistration)) {
                                        AppDatabase.getInstance().stepsDao().insert(item)
                                    }
                                } else {
                                    if (item.synced) {
                                        AppDatabase.getInstance().stepsDao().insert(item)
                                    }
                                }


                                // updating daily optimizer of today or last seven days
                                if (isToday(item.date) || lastSevenDays().contains(item.date))
                                    DailyOptimizerHelper.instance.updateDailyOptimizer(item.date)


                                // Task progress is re-validated for every listed day, not only
                                // recent ones.
                                TasksProgressValidation().validate(startOfDay(item.date))
                            }
                        }

                }

            }



            // mark DataSync banner time period as completed
            if (timeScale == TimeScale.MONTH) {


                // There is one banner row per month start. An existing row gets its steps flag
                // updated, and otherwise a row is created with steps set. This runs even when json
                // is null.
                date.startOfMonth().let { month ->
                    AppDatabase.getInstance().bannerDaoAccess().let { dao ->
                        dao.getDataSync(month)?.let {
                            dao.updateSteps(month)
                        } ?: kotlin.run {
                            dao.insert(
                                DataSync(
                                    month, false, true, false, false, false, false, false, false,
                                    false
                                )
                            )
                        }
                    }
                }
            }

            // calling callback after all job completed
            mainScope.launch { StepsCallbackJob(callback).invoke() }


        }


        /**
         * Wraps the completion call so it can be launched on mainScope.
         */
        class StepsCallbackJob(private val callback: Callback?) {
            suspend fun invoke() {
                callback?.onComplete()
            }
        }
    }


    /**
     * Follows the same flow as StepsSaveJob for per-reading values from stressDao(). Matched days
     * take the values that differ at key * 1000. New days keep only values from 1 to 100 and are
     * kept only if any remain. Writes, the optimizer refresh and the fifth DataSync flag follow.
     */
    class Spo2SaveJob(
        private val json: JsonElement?,
        private val timeScale: TimeScale,
        private val date: Date,
        private val callback: Callback?
    ) {

        suspend fun invoke() {

            json?.let { rsp ->
                val type = object : TypeToken<List<Spo2Model>>() {}.type
                val spo2Items = Gson().fromJson<List<Spo2Model>>(rsp, type)

                if (spo2Items.isNotEmpty()) {

                    // Local rows indexed by date. associateBy keeps the last row for a repeated
                    // date.
                    AppDatabase.getInstance().stressDao().getAllSessions().associateBy { it.date }
                        .let { localStressReadingsMap ->


                            val modifiedItems = arrayListOf<Spo2>()
                            val dateOfRegistration =
                                CommonUtils.isoDateFormat().parse(
                                    SecurePrefs
                                        .userInfo
                                        .dateOfRegistration
                                )?.let { startOfDay(it) }


                            for (serverStress in spo2Items) {
                                if (ReflexPreferences.supportedProducts
                                        .contains(serverStress.product)
                                ) {


                                    serverStress.date.let { stressDate ->


                                        CommonUtils.isoDateFormat().parse(stressDate)
                                            ?.let { startOfDay(it) }?.let { calendarDate ->

                                                val localSpo2 = localStressReadingsMap[calendarDate]

                                                if (localSpo2 != null && localSpo2.product.equals(
                                                        serverStress.product,
                                                        true
                                                    )
                                                ) {

                                                    // Keys are seconds on the server and milliseconds
                                                    // locally. A differing value is copied as is,
                                                    // without the 1..100 check applied to new days.
                                                    for ((key, value) in serverStress.details) {
                                                        if (TreeMapUtils.getValueAtTime(
                                                                key * 1000,
                                                                localSpo2.details
                                                            ) != (TreeMapUtils.getValueAtTime(
                                                                key,
                                                                serverStress.details
                                                            ) ?: 0)
                                                        ) {
                                                            localSpo2.details[key * 1000] =
                                                                value
                                                            localSpo2.synced = true
                                                        }
                                                    }
                                                    // uploaded is set and the row listed even when
                                                    // nothing changed. synced alone decides the update
                                                    // below.
                                                    localSpo2.uploaded = true

                                                    modifiedItems.add(localSpo2)
                                                } else {
                                                    // add a record as deleted local

                                                    val details =
                                                        TreeMap<Long, Int>()

                                                    for ((key, value) in serverStress.details) {
                                                        // Only readings from 1 to 100 are kept. Example:
                                                        // {60: 97, 120: 0, 180: 101} keeps only 60000 → 97.
                                                        if (value in 1..100) {

                                                            details[key * 1000] =
                                                                value // int
                                                        }
                                                    }


                                                    Spo2(
                                                        calendarDate, serverStress.product,
                                                        details, true
                                                    ).let { spo2 ->

                                                        spo2.deleted = true
                                                        // A day whose readings were all dropped is not
                                                        // stored at all.
                                                        if (spo2.details.isNotEmpty()) {
                                                            modifiedItems.add(spo2)
                                                        }

                                                    }
                                                }
                                            }

                                    }


                                }
                            }



                            // Save all changes
                            for (item in modifiedItems) {
                                if (item.deleted) {//delete  item

                                    // only deletes records after dateOfRegistration
                                    if (!item.date.before(dateOfRegistration)) {
                                        // Rows flagged deleted here are the ones built from server
                                        // data, and they go through insertSession.
                                        AppDatabase.getInstance().stressDao().insertSession(item)
                                    }
                                } else {//sync item

                                    if (item.synced) {
                                        // Matched rows go through updateSession, and only when a
                                        // value changed.
                                        AppDatabase.getInstance().stressDao().updateSession(item)
                                    }
                                }


                                // updating optimizer
                                if (isToday(item.date) || lastSevenDays().contains(item.date))
                                    DailyOptimizerHelper.instance.updateDailyOptimizer(item.date)

                            }


                        }

                }

            }


            // mark DataSync banner time period as completed
            if (timeScale == TimeScale.MONTH) {


                date.startOfMonth().let { month ->
                    AppDatabase.getInstance().bannerDaoAccess().let { dao ->
                        dao.getDataSync(month)?.let {
                            // A newly created month row gets its fifth boolean set for this job.
                            dao.updateSpo2(month)
                        } ?: kotlin.run {
                            dao.insert(
                                DataSync(
                                    month, false, false, false, false,
                                    true, false, false, false, false
                                )
                            )
                        }
                    }
                }

            }



            // calling callback after all job completed
            mainScope.launch { callback?.onComplete() }


        }

    }




    /**
     * Merges stress values into the rows from spo2Dao() with the same per-day, per-product
     * matching. Matched days take the values that differ, and maxStress and minStress are
     * recomputed when anything changed. New days keep every server value and are flagged deleted,
     * so the write loop inserts them from the registration day on. Matched rows are updated only
     * when synced.
     */
    suspend fun saveStress(stressData: JsonElement?, scale: TimeScale, date: Date, callback: Callback?) {
        stressData?.let {

            val stressList = Gson().fromJson<List<StressModel>>(it, StressListType().type)
            val stressDao = AppDatabase.getInstance().spo2Dao()
            if (stressList.isNotEmpty()) {
                val sList = stressDao.getAll()
                // Local rows indexed by date. The later of two rows with the same date wins.
                val dates = sList.associateBy({ stress -> stress.date }, { stress -> stress })
                val stresses = mutableListOf<Stress>()
                val registrationDate =
                    CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)?.let { d -> CommonUtils.startOfDay(d) }
                for (stressModel in stressList) {
                    if (ReflexPreferences.supportedProducts.contains(stressModel.product)) {
                        val stressDate = CommonUtils.isoDateFormat().parse(stressModel.date)
                        val startOfDay = stressDate?.let { date -> CommonUtils.startOfDay(date) }

                        if (startOfDay != null) {

                            val stress = dates[startOfDay]
                            if (stress != null && stress.product.equals(stressModel.product, true)) {

                                for (entry in stressModel.details.entries) {
                                    // toLong() widens the key before the multiplication by 1000,
                                    // so the product is computed in Long and cannot overflow Int.
                                    val value = getValueAtTime(entry.key.toLong() * 1000, stress.details)
                                    if (value != (getValueAtTime(entry.key.toLong(), stressModel.details) ?: 0)) {
                                        stress.details[entry.key.toLong() * 1000] = entry.value
                                        stress.synced = true
                                    }
                                }
                                // The extremes are recomputed over every stored value. An empty
                                // map gives 0.
                                if (stress.synced) {
                                    stress.maxStress = stress.details.values.maxOrNull() ?: 0
                                    stress.minStress = stress.details.values.minOrNull() ?: 0
                                }
                                stress.uploaded = true
                                stresses.add(stress)
                            } else {
                                // A new day keeps every server value as is, with no range filter.
                                val stress = Stress(
                                    startOfDay, stressModel.product, TreeMap<Long, Int>(), true
                                )
                                for (entry in stressModel.details.entries) {
                                    stress.details[entry.key.toLong() * 1000] = entry.value
                                }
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

                        if (CommonUtils.isToday(s.date) || CommonUtils.lastSevenDays().contains(s.date)) {
                            HistoryData.instance.updateDailyOptimizer(s.date)
                        }
                    }
                }
            }
        }
        // For month scale, the month's sync row is created with stress set if it is absent,
        // otherwise updateStress is applied to it.
        if (scale == TimeScale.MONTH) {
            val start = CommonUtils.startOfMonth(date)
            val dataSyncDao = AppDatabase.getInstance().bannerDaoAccess()
            if (dataSyncDao.getDataSync(start) == null) {
                val dataSync = DataSync(start, false, false, false, false, false, false, false, true, false)
                dataSyncDao.insert(dataSync)
            } else dataSyncDao.updateStress(start)
        }
        mainScope.launch {
            callback?.onComplete()
        }
    }

    /**
     * Inserts one Tasks row per server task for the given date through musicDao(), with progress
     * fields zeroed and both trailing flags false. It then re-validates task progress for that
     * date. The product code comes from the paired band, or from the REFLEX_3 code when none is
     * set.
     */
    suspend fun saveTasksNow(tasksModel: ServerTasksModel, date: Date) {
        val productStressDao = AppDatabase.getInstance().musicDao()
        for (task in tasksModel.tasks) {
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
                getTaskGoal(task),
                false,
                false)
            productStressDao.insert(tasks)
        }

        TasksProgressValidation().validate(date)
    }



    /**
     * Rebuilds the cycle calendar from scratch. The cycles are sorted by start and the latest one
     * is saved to SecurePrefs. Every stored day is then deleted and one CycleDay is inserted for
     * each day of each recorded cycle. Finally, predicted days run from the end of the latest
     * cycle to at least a year from now.
     */
    suspend fun saveWomenHealthData(
        response: ArrayList<GetPeriodTrackCommonModel>,
        context: Context,
        callback: CompletionCallback?
    ) {
        val dao = AppDatabase.getInstance().badgeDao()
        // Sorting first makes index + 1 the next cycle and the last element the current one.
        response.sortWith(PERIOD_START_ORDER)
        // An empty list makes the index -1, and the lookup throws before anything is stored or
        // deleted.
        val currentCycle = response[response.size - 1]
        val date = CommonUtils.isoDateFormat().parse(currentCycle.start)
        // Keeps the current cycle's start in epoch millis, plus its cl and pl, in SecurePrefs.
        // This is skipped when the start does not parse.
        date?.let {SecurePrefs.womenHealth = WomenHealthInfo(date.time, currentCycle.cl, currentCycle.pl)}
        dao.deleteAll()


        // saving calendar data in DB
        val calendarList = arrayListOf<CycleDay>()
        response.forEachIndexed { index, cycle ->
            val cycletDate = CommonUtils.isoDateFormat().parse(cycle.start)
            cycletDate?.let {
                val calendar = Calendar.getInstance().apply {
                    time = cycletDate
                }

                // A recorded cycle's days run up to the next cycle's start, and the last cycle
                // uses its declared cl. Example: starts 30 days apart give 30 rows, even when cl
                // says 28.
                val nextCycle = if (index+1 < response.size) CommonUtils.isoDateFormat().parse(response[index+1].start) else null
                val cycleLength = nextCycle?.let {
                    CommonUtils.daysBetween(calendar.time, CommonUtils.startOfDay(nextCycle))
                } ?: cycle.cl
                // repeat's index is the day within the cycle, 0 on the start day, and the calendar
                // advances one day per row. cycleLength goes in as lutealLength and pl as
                // derivedCycleLength. A day listed in cycle.dates is classed as a period day.
                repeat(cycleLength){
                    calendarList.add(
                        CycleDay(
                            calendar.time,
                            cycle.id,
                            getDayState(
                                dayIndex = it,
                                lutealLength = cycleLength,
                                derivedCycleLength = cycle.pl,
                                isNewCycleSoon = cycle.dates.contains(CommonUtils.isoDateFormat().format(calendar.time))
                            )
                        )
                    )
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }
            }
        }
        dao.insertAll(calendarList)


        // creating and saving predictive data in DB to show predictive calendar
        val predictiveCalendarList = arrayListOf<CycleDay>()
        val processedDate = CommonUtils.isoDateFormat().parse(currentCycle.start)
        // Predictions start one cl after the current cycle's start, where the next cycle falls by
        // that length.
        var currentCycleDate = processedDate.addDays(currentCycle.cl)
        // The span to a year from now is rounded up to whole cycles. Example: cl 28 and 300 days
        // give 300 % 28 = 20, so 300 + 8 = 308 days, eleven full predicted cycles. index % cl
        // restarts the day numbering for each predicted cycle.
        val daysDiff = CommonUtils.daysBetween(currentCycleDate, Date().addDays(365))
        (0 until (if(daysDiff % currentCycle.cl != 0) daysDiff + (currentCycle.cl - daysDiff % currentCycle.cl) else daysDiff ) step 1).forEach { index ->
            predictiveCalendarList.add(
                CycleDay(
                    currentCycleDate,
                    null,
                    getDayState(
                        dayIndex = index % currentCycle.cl,
                        lutealLength = currentCycle.cl,
                        derivedCycleLength = currentCycle.pl,
                        isNewCycleSoon = currentCycle.dates.contains(CommonUtils.isoDateFormat().format(currentCycleDate.time))
                    )
                )
            )
            currentCycleDate = currentCycleDate.addDays(1)
        }
        // Predicted days are inserted after the recorded ones. done then runs on this coroutine's
        // dispatcher, not on mainScope.
        dao.insertAll(predictiveCalendarList)
        callback?.done()
    }

    /**
     * Applies each server log to its date through updateLog, with true as the last argument.
     * Missing fields become NONE, an empty list, or an empty medication text. Logs with unparsable
     * dates are skipped.
     */
    suspend fun saveWomenHealthLogData(logs: ArrayList<GetPeriodLogsModel>) {
        val dao = AppDatabase.getInstance().badgeDao()
        logs.forEach { log ->
            val date = CommonUtils.isoDateFormat().parse(log.date)
            date?.let {
                dao.updateLog(date,
                    WomenHealthLog(
                        log.flow ?: FlowIntensity.NONE,
                        log.signs ?: emptyList(),
                        log.mood ?: MoodType.NONE,
                        log.sex ?: ProtectionStatus.NONE,
                        log.discharge ?: DischargeType.NONE,
                        log.medication ?: ""
                    ), true)
            }
        }
    }

    /**
     * Scope used by the entry points that return at once. Work launched here runs on the IO
     * dispatcher and is not tied to any screen's lifecycle.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Completion callbacks are posted here so that they run on the main dispatcher after the
     * database work that precedes each launch.
     */
    val mainScope = CoroutineScope(Dispatchers.Main)
    class BloodPressureListType : TypeToken<List<BloodPressureModel>>()

    // Groups the readings into one-minute buckets, keyed by the bucket's start time
    fun buildDailyFlowMap(entry: MultiSport): TreeMap<Long, Int> {
        // Reads the samples in map order, as if spaced hrInterval seconds apart from the session
        // start, and each bucket keeps its smallest value. Example: start 10:00:30, interval 20 s,
        // values 70, 80, 75, 90. The first two fall in 10:00 and give 70. 75 opens 10:01, and 90
        // joins it. The result is {10:00 → 70, 10:01 → 75}.
        val timestampMapFlow = entry.hrDetails
        val timeIntervalInSeconds = entry.hrInterval

        // calendar is the bucket start and calendar2 the running sample time. Only the seconds are
        // cleared, so any milliseconds of entry.date stay in the bucket keys.
        val calendar = newEnglishCalendar().apply { time = entry.date; set(Calendar.SECOND, 0) }
        val calendar2 = newEnglishCalendar().apply { time = entry.date }

        val endCalendar = newEnglishCalendar().apply { time = calendar.time; add(Calendar.MINUTE, 1) }

        val flowMap = TreeMap<Long, Int>()
        val collectedValues = mutableListOf<Int>()

        val totalEntries = timestampMapFlow.size
        var index = 1

        timestampMapFlow.forEach { (_, value) ->
            if (calendar2 >= calendar && calendar2 < endCalendar) {
                collectedValues.add(value)
                // The last sample must close its bucket here, because no later sample will reach
                // the store in the else branch.
                if (index == totalEntries) {
                    collectedValues.sort()
                    flowMap[calendar.timeInMillis] = collectedValues.firstOrNull() ?: 0
                }
            } else {
                collectedValues.sort()
                flowMap[calendar.timeInMillis] = collectedValues.firstOrNull() ?: 0
                collectedValues.clear()
                collectedValues.add(value)

                // The bucket moves by exactly one minute, whatever the gap to this sample.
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

    /**
     * Rebuilds the per-minute heart-rate series of every stored session. Each series is filed
     * under the session's activityId in msHRDetails of the dataDao() row for that day and product.
     * When no such row exists, a dirty zero-filled HeartRate row is created. The scope argument
     * supplies buildDailyFlowMap.
     */
    @JvmStatic
    suspend fun processMultiSportHeartRates(scope: DataSaveHelper) {
        val womenHealthDao = AppDatabase.getInstance().dataDao()
        val periodLogs = AppDatabase.getInstance().activityDao().listAllSessions()
        // With no stored sessions there is nothing to attach.
        if (periodLogs.isEmpty()) return

        periodLogs.forEach { entry ->
            // A band's workout has its id (the key of its series) once uploaded; until then it is
            // left for a later pass.
            val activityId = entry.activityId ?: return@forEach
            // Cutting to the start of the day puts all sessions of one day and product into the
            // same heart-rate row.
            val date = entry.date.startOfDay()
            val deviceId = entry.product

            // When called from saveMultiSport, scope is this object itself.
            val flowMap = scope.buildDailyFlowMap(entry)

            val existingEntry = womenHealthDao.getEntryByDateAndName(date, deviceId)
            if (existingEntry != null) {
                // put replaces any earlier map for this activity, so repeated runs overwrite a
                // series rather than adding a second one.
                existingEntry.msHRDetails[activityId] = flowMap
                womenHealthDao.updateEntry(existingEntry)
            } else {
                val newEntry = HeartRate(
                    date, deviceId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    TreeMap<Long, Int>(),
                    TreeMap<String, TreeMap<Long, Int>>().apply {
                        put(activityId, flowMap)
                    },
                    false
                )
                // dirty marks the created row. The last constructor argument is false, while
                // saveHeartRate passes true for server-built rows.
                newEntry.dirty = true
                womenHealthDao.insertEntry(newEntry)
            }
        }
    }

    /**
     * Launches saveLevels on ioScope with the array. It returns before anything is stored and
     * reports no completion.
     */
    fun saveNotes(data: JsonArray) {
        ioScope.launch {
            saveLevels(data)
        }
    }

    fun savePeriodLogs(list: ArrayList<GetPeriodLogsModel>) {
        ioScope.launch {
        }
    }

    /**
     * Runs the cycle rebuild on ioScope. The callback's done then runs on that IO coroutine.
     */
    fun saveCommonPeriodData(context: Context, list: ArrayList<GetPeriodTrackCommonModel>, callback: CompletionCallback?) {
        ioScope.launch {
            saveWomenHealthData(list, context, callback)
        }
    }

    /**
     * Stores nothing. It only posts the callback to mainScope from an ioScope coroutine.
     */
    fun saveCycleEvents(json: JsonObject, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * Stores nothing. The callback is posted to mainScope.
     */
    fun saveSleep(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * Stores nothing. The callback is posted to mainScope.
     */
    fun saveMoods(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * Stores nothing. The callback is posted to mainScope.
     */
    fun saveSymptoms(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * This JsonArray overload stores nothing and only completes the callback. The suspend
     * saveHeartRate taking JsonElement? is the one that saves.
     */
    fun saveHeartRate(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * Stores nothing. The callback is posted to mainScope.
     */
    fun saveWeight(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * Stores nothing. The callback is posted to mainScope.
     */
    fun saveWorkouts(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * Stores nothing. The callback is posted to mainScope.
     */
    fun saveBodyTemperature(data: JsonArray, date: Date, scope: TimeScale, callback: Callback?) {
        ioScope.launch {
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * The upcast to JsonElement makes the call resolve to the suspend saver instead of back to
     * this overload.
     */
    fun saveBloodPressure(data: JsonArray, date: Date, scope: TimeScale, callback: Callback) {
        ioScope.launch { saveBloodPressure(data as JsonElement, date, scope, callback) }
    }

    /**
     * Classes one day of a cycle by its index from the cycle start. Day 0 is START_PERIOD and
     * carries the pair (derivedCycleLength, lutealLength). Days before derivedCycleLength, or any
     * day with isNewCycleSoon, are PERIOD. Otherwise the day one before
     * getFertileDayOffset(lutealLength) is OVULATION, the two days on each side are
     * PEAK_OVULATION, and the rest are NORMAL. Example: with pl 5 and an offset of 15, days 1 to 4
     * are PERIOD, day 14 is OVULATION, and days 12, 13, 15 and 16 are PEAK_OVULATION.
     */
    fun getDayState(dayIndex: Int, lutealLength: Int, derivedCycleLength: Int,
                    isNewCycleSoon: Boolean): WomenHealthState {
        val advancedBy = getFertileDayOffset(lutealLength)
        val advanceBy3 = advancedBy - 1
        return if (dayIndex == 0) {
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

    /**
     * Returns the goal for a task tag. Steps and sleep come from the user's saved goals. The
     * listed reading tags and ACTIVE_MINUTES use the task's taskFor, or 0 when it is null. Any
     * other tag gets 1.
     */
    fun getTaskGoal(it: TaskDetails): Long =
        when (it.tag) {
            HealthDataType.STEPS -> {
                SecurePrefs.userInfo.stepsGoal.toLong()
            }

            HealthDataType.RESTING_HEART_RATE, HealthDataType.HEART_RATE,
            HealthDataType.OXYGEN, HealthDataType.AMBIENT_TEMPERATURE,
            HealthDataType.HRV, HealthDataType.STRESS -> {
                it.taskFor?.toLong() ?: 0
            }

            HealthDataType.ACTIVE_MINUTES -> it.taskFor?.toLong() ?: 0
            HealthDataType.SLEEP -> SecurePrefs.userInfo.sleepGoal.toLong()
            else -> 1
        }

    /**
     * Performs the same insert as saveTasksNow, run on ioScope without a callback.
     */
    fun saveTasks(model: ServerTasksModel, date: Date) {
        ioScope.launch {
            saveTasksNow(model, date)
        }
    }


    /**
     * Syncs the badge table to the server's categories. "order" lists category names, and each
     * name keys an array of badges. Known ids get order, points, description and appreciation
     * refreshed. Unknown ids are inserted with their category and zeroed progress. Every local
     * badge whose id no category listed is deleted, so a missing "order" array removes them all.
     */
    fun saveBadges(json: JsonObject, callback: Callback?) {
        ioScope.launch {
            val badgeDao = AppDatabase.getInstance().appNotificationDao()
            // Snapshot taken before any write. The lookups and the delete pass below use it.
            val badgeList = badgeDao.listAllProfiles()
            val validIds = mutableListOf<Int>()
            // A missing key gives null, which ?. turns into no iteration. A value that is not an
            // array makes getAsJsonArray throw ClassCastException.
            json.getAsJsonArray("order")?.forEach {
                val category = it.asString
                val categoryJson = json.getAsJsonArray(category)
                categoryJson?.forEach { item ->
                    val itemBadge = Gson().fromJson(item, ServerBadgeModel::class.java)
                    validIds += itemBadge.id
                    val existing = badgeList.find { it.id == itemBadge.id }
                    if (existing != null) {
                        existing.order = itemBadge.order
                        existing.points = itemBadge.points
                        existing.description = itemBadge.description
                        existing.appreciation = itemBadge.appreciation
                        badgeDao.insertProfile(existing)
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
            badgeList.forEach {
                if (!validIds.contains(it.id)) {
                    badgeDao.deleteProfileById(it.id)
                }
            }

            // The callback runs only after the deletes, on the main dispatcher.
            mainScope.launch {
                callback?.onComplete()
            }
        }
    }

    /**
     * The month screens' entry points: each hands the server's month list to its saver on the IO
     * scope, and the callback runs on mainScope once the rows and the month flag are stored.
     */
    fun processBloodPressureData(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback) {
        ioScope.launch { saveBloodPressure(data, date, scale, callback) }
    }

    /**
     * The cast makes the call resolve to the suspend saveHeartRate rather than the JsonArray
     * overload, which stores nothing.
     */
    fun processHeartData(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback?) {
        ioScope.launch { saveHeartRate(data as JsonElement?, date, scale, callback) }
    }

    /**
     * Passes ioScope as the scope, so StepsSaveJob runs on the IO dispatcher.
     */
    fun processFitnessData(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback?) {
        saveSteps(ioScope, data, scale, date, callback)
    }

    /**
     * The package-qualified name picks the top-level saveSleep rather than this object's member of
     * the same name. It takes scale before date.
     */
    fun processSleepData(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback?) {
        ioScope.launch { app.datasave.saveSleep(data, scale, date, callback) }
    }

    /**
     * Passes ioScope as the scope, so Spo2SaveJob runs on the IO dispatcher.
     */
    fun processSpo2Data(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback?) {
        saveSpo2(ioScope, data, scale, date, callback)
    }

    /**
     * Runs saveTemperature on ioScope. Its callback is posted to mainScope when it finishes.
     */
    fun processTemperatureData(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback?) {
        ioScope.launch { saveTemperature(data, date, scale, callback) }
    }

    /**
     * saveStress takes scale before date, so the two arguments appear swapped here.
     */
    fun processStressData(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback?) {
        ioScope.launch { saveStress(data, scale, date, callback) }
    }

    /**
     * saveMultiSport takes scale before date, so the two arguments appear swapped here.
     */
    fun processMultiSportData(data: JsonArray?, date: Date, scale: TimeScale, callback: Callback?) {
        ioScope.launch { saveMultiSport(data, scale, date, callback) }
    }

    /** The month's tasks: stored, then the callback runs on mainScope. */
    fun processTasksData(data: JsonObject?, date: Date, scale: TimeScale, callback: Callback?) {
        // A null object skips the insert, but the callback still runs. The callback is posted only
        // after saveTasksNow returns.
        ioScope.launch {
            if (data != null) saveTasksNow(Gson().fromJson(data, ServerTasksModel::class.java), date)
            mainScope.launch { callback?.onComplete() }
        }
    }

    /**
     * Stores the server's daily temperature readings of the supported products (keys in seconds,
     * kept in milliseconds as the band's rows are), from the registration day on; a day already
     * stored takes the server's readings. A month-scale fetch marks the month as synced.
     */
    suspend fun saveTemperature(data: JsonElement?, date: Date, scale: TimeScale, callback: Callback?) {
        if (data != null) {
            val type = object : TypeToken<List<TemperatureModel>>() {}.type
            val list = Gson().fromJson<List<TemperatureModel>>(data, type)
            val dao = AppDatabase.getInstance().historyDao()
            val registrationDate = CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)?.startOfDay()
            list.forEach { entity ->
                if (entity.product !in ReflexPreferences.supportedProducts) return@forEach
                val day = CommonUtils.isoDateFormat().parse(entity.date)?.startOfDay() ?: return@forEach
                // A registration date that fails to parse lets every day through.
                if (registrationDate != null && day.before(registrationDate)) return@forEach
                val details = TreeMap<Long, Float>()
                // Second keys become milliseconds, and the values are stored as Float.
                entity.details.forEach { (second, value) -> details[second * 1000] = value.toFloat() }
                // A day with no readings is skipped, so it never replaces stored readings with an
                // empty map.
                if (details.isEmpty()) return@forEach
                val existing = dao.getHistoryForDate(day, entity.product)
                if (existing == null) {
                    dao.insertHistory(Temperature(day, entity.product, details, true))
                } else {
                    // The stored readings are replaced as a whole, not merged slot by slot as in
                    // the other savers.
                    existing.details = details
                    existing.uploaded = true
                    dao.updateHistory(existing)
                }
            }
        }
        if (scale == TimeScale.MONTH) {
            val monthStart = date.startOfMonth()
            val dataSyncDao = AppDatabase.getInstance().bannerDaoAccess()
            if (dataSyncDao.getDataSync(monthStart) == null) {
                // A newly created month row gets its sixth boolean set for this saver.
                dataSyncDao.insert(DataSync(monthStart, false, false, false, false, false, true, false, false, false))
            } else {
                dataSyncDao.updateTemperature(monthStart)
            }
        }
        mainScope.launch {
            callback?.onComplete()
        }
    }
}
