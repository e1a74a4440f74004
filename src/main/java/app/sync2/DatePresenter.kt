/*
 * Recomputes the progress of one day's tasks and writes each task back to the database. validate
 * reads the band's product code and then starts a coroutine on the IO scope. That coroutine loads
 * the day's tasks and sends each unfinished task, by its tag, to one of the per-metric methods.
 * Each of those methods sets achieved from TasksDataAPI, derives progress from achieved and
 * target, and saves the row through progressDao. Callers of validate get control back before any
 * of this work has run.
 */
package app.sync2

import api.request.Tasks
import app.core.model.SportType
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.media.TasksDataAPI
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

open class DatePresenter {
    /**
     * validate launches its work here on the IO dispatcher without waiting, so its updates land
     * after it has already returned.
     */
    private val converter = CoroutineScope(Dispatchers.IO)
    /**
     * All task updates in this class go through this DAO, which is fetched once when the presenter
     * is built.
     */
    private val progressDao = AppDatabase.getInstance().musicDao()

    suspend fun isMultiSportActivityDone(task: Tasks, date: Date) {
        task.achieved = TasksDataAPI().getMultiSportCount(date).toLong()
        // Progress is achieved over target. For example, 4 of a target of 10 gives 0.4, and 12 of
        // 10 gives 1.2, since the ratio is not capped. A target of zero or less yields 1.0, so
        // such a task counts as done.
        task.progress = if (task.target > 0) task.achieved.toFloat() / task.target else 1.0f
        progressDao.update(task)
    }

    suspend fun caloriesVsTarget(task: Tasks, date: Date) {
        task.achieved = TasksDataAPI().getCalories(date).toLong()
        task.progress = if (task.target > 0) task.achieved.toFloat() / task.target else 1.0f
        progressDao.update(task)
    }

    suspend fun activeTimeVsTarget(task: Tasks, date: Date) {
        task.achieved = TasksDataAPI().getActiveTime(date).toLong()
        task.progress = if (task.target > 0) task.achieved.toFloat() / task.target else 1.0f
        progressDao.update(task)
    }

    suspend fun multiSportActivityVsTarget(task: Tasks, date: Date) {
        // taskFor is upper-cased with the default locale before matching. A null or unmatched
        // value falls to else and counts 0. INDOOR_WALK_RUN is added to both RUN and WALK, so one
        // session counts toward either kind of task. For example, RUN with 1 indoor, 2 outdoor and
        // 0 walk-run sessions gives 3.
        val count = when (task.taskFor?.uppercase(Locale.getDefault())) {
            "RUN" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.INDOOR_RUNNING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.OUTDOOR_RUNNING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.INDOOR_WALK_RUN, date)
            }
            "WALK" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.INDOOR_WALK, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.OUTDOOR_WALK, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.INDOOR_WALK_RUN, date)
            }
            "ELLIPTICAL" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.ELLIPTICAL_MACHINE, date)
            }
            // misspelled key is counted the same as "CYCLING"
            "CYCLYING" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.CYCLING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.IN_DOOR_CYCLING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.OUTDOOR_CYCLING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.RIDING, date)
            }
            "CYCLING" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.CYCLING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.IN_DOOR_CYCLING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.OUTDOOR_CYCLING, date) +
                        TasksDataAPI().getMultiSportTypeCount(SportType.RIDING, date)
            }
            "HIIT" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.HIIT, date)
            }
            "HIKING" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.HIKING, date)
            }
            "ROWING" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.ROWING_MACHINE, date)
            }
            "SPINNING" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.SPINNING, date)
            }
            "YOGA" -> {
                TasksDataAPI().getMultiSportTypeCount(SportType.YOGA, date)
            }

            else -> 0
        }
        task.achieved = count.toLong()
        task.progress = if (task.target > 0) task.achieved.toFloat() / task.target else 1.0f
        progressDao.update(task)
    }

    suspend fun multiSportDurationVsTarget(task: Tasks, date: Date) {
        task.achieved = TasksDataAPI().getMultiSportDuration(date).toLong()
        task.progress = if (task.target > 0) task.achieved.toFloat() / task.target else 1.0f
        progressDao.update(task)
    }

    suspend fun totalStepsVsGoal(task: Tasks, date: Date) {
        // Only for today is the target replaced by the user's current steps goal; past days keep
        // their stored target. For example, a goal of 8000 with 6000 steps gives 0.75.
        if (CommonUtils.isToday(date)) {
            val stepsGoal = SecurePrefs.userInfo.stepsGoal
            if (task.target != stepsGoal) {
                task.target = stepsGoal
            }
        }
        task.achieved = TasksDataAPI().getSteps(date).toLong()
        task.progress = if (task.target > 0) task.achieved.toFloat() / task.target else 1.0f
        progressDao.update(task)
    }

    suspend fun stepsVsTarget(task: Tasks, date: Date) {
        task.achieved = TasksDataAPI().getSteps(date).toLong()
        task.progress = if (task.target > 0) task.achieved.toFloat() / task.target else 1.0f
        progressDao.update(task)
    }

    /**
     * A visit to the dashboard on date: its tasks are checked, so today's app check-in counts as
     * done (validate).
     */
    fun record(date: Date) = validate(date)

    fun validate(date: Date) {
        val productCode: String? = app.dashboard.data.ReflexPreferences.reflexBand?.productCode
        // Without a band product code the tasks cannot be looked up, so nothing is launched.
        if (productCode == null) return
        converter.launch {
            // Tasks are fetched by the start of the given day together with the band's product
            // code, so only tasks for that band and day are updated.
            progressDao.getByDate(CommonUtils.startOfDay(date), productCode).forEach {
                // Tasks already at 1 or above are skipped, so a finished task is not recounted
                // even if its data or target later changes.
                if (it.progress < 1f) {
                    val convertedDate = CommonUtils.startOfDay(date)
                    when (it.tag) {
                        HealthDataType.APP_CHECK_IN -> {
                            // A check-in is set complete only when the day is today. Earlier days
                            // stay below 1 and are checked again on each later call.
                            if (CommonUtils.isToday(convertedDate)) {
                                it.achieved = 1
                                it.progress = 1f
                                progressDao.update(it)
                            }
                        }

                        // Tasks are handled one after another inside the single coroutine, and
                        // each call suspends until its update has been made. Tags with no branch
                        // are left unchanged.
                        HealthDataType.STEP_GOAL -> totalStepsVsGoal(it, convertedDate)
                        HealthDataType.STEPS -> stepsVsTarget(it, convertedDate)
                        HealthDataType.ACTIVE_TIME -> activeTimeVsTarget(it, convertedDate)
                        HealthDataType.CALORIES -> caloriesVsTarget(it, convertedDate)
                        HealthDataType.ANY_MULTI_SPORT_ACTIVITY -> isMultiSportActivityDone(
                            it,
                            convertedDate
                        )

                        HealthDataType.MULTI_SPORT_ACTIVITY -> multiSportActivityVsTarget(
                            it,
                            convertedDate
                        )

                        HealthDataType.MULTI_SPORT_ACTIVITY_TIME -> multiSportDurationVsTarget(
                            it,
                            convertedDate
                        )

                        else -> Unit
                    }
                }
            }
        }
    }
}
