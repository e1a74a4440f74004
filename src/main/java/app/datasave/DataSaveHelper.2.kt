package app.datasave

import api.request.DataSync
import api.request.Levels
import api.request.MultiSport
import app.core.model.SportType
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.BandDataHelper
import app.sync2.DatePresenter
import app.sync2.HistoryData
import app.sync2.indexIntegersByPosition
import app.util2.CommonUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import caldabex.reflex.api.model.ServerLevelModel
import caldabex.reflex.api.model.ServerMultiSportModel
import caldabex.reflex.api.model.ServerSleepModel
import caldabex.reflex.db.AppDatabase
import java.util.Date
import kotlinx.coroutines.launch

suspend fun saveLevels(responseData: JsonElement) {
    val levelsDao = AppDatabase.getInstance().levelDao()
    val levels = Gson().fromJson<List<ServerLevelModel>>(responseData, LevelListType().type)
    val allLevels = levelsDao.getAll()
    // An empty server list leaves stored levels untouched.
    if (levels.isEmpty()) return

    for (levelModel in levels) {
        // Levels match by id; an existing row gets only min and max refreshed, keeping its name
        // and flag.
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
            // Keyed by exact session date, so a server item matches only a stored session starting
            // at the same millisecond; duplicate dates keep the last one.
            val activities = activityDao.listAllSessions().associateBy {it.date }
            val activityList = mutableListOf<MultiSport>()

            val isoDateTimeFormat = CommonUtils.isoDateFormat()
            // regDate is the start of the registration day, or null when parsing yields null.
            val regDate = isoDateTimeFormat
                    .parse(SecurePrefs.userInfo.dateOfRegistration)?.let { CommonUtils.startOfDay(it) }

            for (multiSportModel in multiModelList) {
                // Items from unsupported products are skipped entirely.
                if (multiSportModel.product in ReflexPreferences.supportedProducts) {
                    val sequenceId = multiSportModel.start_time
                    // start_time is in seconds; the Long multiply gives milliseconds without Int
                    // overflow, e.g. 86400 becomes 86,400,000.
                    val date = Date(sequenceId * 1000L)
                    val activity = activities[date]

                    // Product names are compared ignoring case.
                    if (activity == null || !activity.product.equals(multiSportModel.product, true)) {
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
                                                multiSportModel.steps_interval,
                                                indexIntegersByPosition(multiSportModel.dist)
                                        ),
                                        true
                                ).apply { isNew = true }
                        )
                    }
                }

                // All sessions collected so far are processed again after each server item.
                for (sport in activityList) {
                    if (sport.isNew) {
                        val isTooEarly = sport.date.before(regDate)
                        if (!isTooEarly) {
                            activityDao.deleteSession(sport)
                        }
                    }

                    // Only today and the last seven days refresh the daily optimizer.
                    if (CommonUtils.isToday(sport.date)) {
                        HistoryData.instance.updateDailyOptimizer(sport.date)
                    } else if (CommonUtils.lastSevenDays().contains(sport.date)) {
                        HistoryData.instance.updateDailyOptimizer(sport.date)
                    }

                    DatePresenter().validate(CommonUtils.startOfDay(sport.date))
                }
            }
        }
    }
    // This runs even when the response was null or empty.
    processPeriodLogs()
    // The month marker is keyed by the start of the selected month, inserted once and updated
    // afterwards.
    if (requestedInterval == TimeScale.MONTH) {
        val start = CommonUtils.startOfMonth(selectedDate)
        val dao = AppDatabase.getInstance().dataSyncDao()
        val dataSync = dao.getDataSync(start)
        if (dataSync == null) {
            dao.insert(DataSync(start, isMultisport = true))
        } else {
            dao.updateSteps(start)
        }
    }
    // The callback runs on mainScope and may be null.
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
 * Subclassing TypeToken keeps the generic list type, which erasure would otherwise lose for Gson.
 */
private class MultiSportListToken : TypeToken<List<ServerMultiSportModel>>()

private class SleepListToken : TypeToken<List<ServerSleepModel>>()
