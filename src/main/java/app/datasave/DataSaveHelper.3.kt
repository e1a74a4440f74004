package app.datasave

import api.request.DataSync
import api.request.Spo2
import api.request.Steps
import api.request.StepsDetails
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.logging.Logger2
import app.model.TimeScale
import app.sync2.DailyOptimizerHelper
import app.sync2.TasksProgressValidation
import app.sync2.TreeMapUtils
import app.util2.CommonUtils
import app.util2.CommonUtils.isToday
import app.util2.CommonUtils.lastSevenDays
import app.util2.CommonUtils.startOfDay
import app.util2.startOfMonth
import app.util2.toCalendar
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import caldabex.reflex.api.model.ServerStepsModel
import caldabex.reflex.api.model.Spo2Model
import caldabex.reflex.db.AppDatabase
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object DataSaveHelper {


    /**
     * The work runs in the caller's scope. The callback is posted to mainScope after saving
     * finishes.
     */
    fun saveSteps(scope: CoroutineScope, json: JsonElement?, timeScale: TimeScale, date: Date, callback: Callback?) {

        scope.launch { StepsSaveJob(json, timeScale, date, callback).invoke() }

    }


    /**
     * The work runs in the caller's scope. The callback is posted to mainScope after saving
     * finishes.
     */
    fun saveSpo2(scope: CoroutineScope, json: JsonElement?, timeScale: TimeScale, date: Date, callback: Callback?) {

        scope.launch { Spo2SaveJob(json, timeScale, date, callback).invoke() }

    }


    class StepsSaveJob(
        private val json: JsonElement?,
        private val timeScale: TimeScale,
        private val date: Date,
        private val callback: Callback?
    ) {
        /**
         * The named TypeToken subclass keeps the List element type at runtime so Gson can build
         * ServerStepsModel items.
         */
        class ServerStepsListType : TypeToken<List<ServerStepsModel>>()
        suspend fun invoke() {
            json?.let { rsp ->
                val stepsList = Gson().fromJson<List<ServerStepsModel>>(
                    rsp,
                    ServerStepsListType().type
                )

                // An empty list skips all database work. The banner update and the callback below
                // still run.
                if (stepsList.isNotEmpty()) {
                    // Local records are keyed by date. If two records share a date, associateBy
                    // keeps the last one.
                    AppDatabase.getInstance().stepsDao().getAllSportRecords().associateBy { it.date }
                        .let { localStepsMap ->

                            val modifiedItems = arrayListOf<Steps>()
                            // This is normalised to the start of the day so that whole days
                            // compare against record dates in the save loop.
                            val dateOfRegistration =
                                CommonUtils.isoDateFormat().parse(
                                    SecurePrefs
                                        .getUserInfo()
                                        .dateOfRegistration
                                )?.let { startOfDay(it) }

                            for (serverStepsInfo in stepsList) {
                                // Records whose product is not in the supported list are ignored
                                // entirely.
                                if (ReflexPreferences.supportedProducts
                                        .contains(serverStepsInfo.product)
                                ) {

                                    // Duration is the divisor at the slot loop below and the
                                    // multiplier for slot start times. A value of zero or less
                                    // would divide by zero or produce negative times, so such
                                    // records are skipped.
                                    if (serverStepsInfo.duration <= 0) {
                                        Logger2.log("Steps slot time is 0")
                                        continue
                                    }
                                    val stepsModel = serverStepsInfo
                                    // This is normalised to the start of the day so it can match
                                    // the date keys of the local map. Only exact Date equality
                                    // finds a local record.
                                    val date =
                                        CommonUtils.isoDateFormat().parse(stepsModel.date)
                                            ?.let { startOfDay(it) }
                                    date?.run {
                                        this.toCalendar().let { serverCalendar ->
                                            val localSteps = localStepsMap[this]
                                            // The product comparison ignores case. The same day
                                            // with a different product falls to the else branch
                                            // and is built fresh from server data.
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
                                                            serverCalendar[Calendar.MINUTE] =
                                                                (min % 60)
                                                        }
                                                    }


                                                    // adding server steps details to local steps
                                                    val localStepsAtPosition =
                                                        localSteps.details[slotIndex]
                                                    // The sum of the four fields serves as the change
                                                    // check. A slot missing locally counts as 0, so any
                                                    // non-zero server slot gets written.
                                                    val localEntryTotal =
                                                        localStepsAtPosition?.run {
                                                            stepsInSlot + caloriesInSlot + distanceInSlot + activeTimeInSlot
                                                        } ?: 0L

                                                    // local and remote value are different
                                                    if (localEntryTotal != (slotSteps.s + slotSteps.t + slotSteps.c + slotSteps.d)) {
                                                        // The written entry is keyed by the slot start time
                                                        // in milliseconds, taken from the calendar set just
                                                        // above.
                                                        localSteps.details[serverCalendar.timeInMillis] =
                                                            StepsDetails(
                                                                serverCalendar.timeInMillis,
                                                                slotSteps.s,
                                                                slotSteps.c,
                                                                slotSteps.d,
                                                                slotSteps.t
                                                            )
                                                        // This marks the record for insert in the save loop.
                                                        localSteps.synced = true
                                                    }
                                                }


                                                // adding server valued to local steps
                                                if ((stepsModel.s + stepsModel.t + stepsModel.c + stepsModel.d) != (localSteps.totalSteps + localSteps.totalCalories + localSteps.totalDistance + localSteps.totalActiveTime)) {
                                                    localSteps.totalSteps = stepsModel.s
                                                    localSteps.totalCalories =
                                                        stepsModel.c
                                                    localSteps.totalDistance =
                                                        stepsModel.d
                                                    localSteps.totalActiveTime =
                                                        stepsModel.t
                                                    localSteps.synced = true

                                                }

                                                // This is set on every matched record. However, the
                                                // save loop persists a non-deleted record only when
                                                // synced is true, so a record whose values all
                                                // matched is not inserted.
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
                                                // forward before each write, so the first key is one
                                                // slot after midnight and the last key falls on the
                                                // next midnight.
                                                for (i in 0 until 1440 / stepsModel.duration) {
                                                    serverCalendar.add(
                                                        Calendar.MINUTE,
                                                        stepsModel.duration
                                                    )
                                                    // Slots absent from the server details are filled
                                                    // with zeros for every field.
                                                    TreeMapUtils.getValueAtTime(
                                                        i.toLong(),
                                                        stepsModel.details
                                                    ).let {
                                                        details[serverCalendar.timeInMillis] =
                                                            StepsDetails(
                                                                serverCalendar.timeInMillis,
                                                                it?.s ?: 0,
                                                                it?.c ?: 0,
                                                                it?.d ?: 0,
                                                                it?.t ?: 0
                                                            )
                                                    }
                                                }

                                                Steps(
                                                    this, stepsModel.product,
                                                    stepsModel.goal,
                                                    stepsModel.s,
                                                    stepsModel.c,
                                                    stepsModel.d,
                                                    stepsModel.t,
                                                    stepsModel.duration, details, true
                                                ).run {
                                                    // Records built only from server data are flagged
                                                    // deleted. The save loop therefore passes them to
                                                    // stepsDao().delete, not insert.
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
                                // Records dated before the registration day are never deleted.
                                if (item.deleted) {
                                    if (!item.date.before(dateOfRegistration)) {
                                        AppDatabase.getInstance().stepsDao().delete(item)
                                    }
                                } else {
                                    // Matched records are written back only when at least one slot
                                    // or total changed.
                                    if (item.synced) {
                                        AppDatabase.getInstance().stepsDao().insert(item)
                                    }
                                }


                                // updating daily optimizer of today or last seven days
                                if (isToday(item.date) || lastSevenDays().contains(item.date))
                                    DailyOptimizerHelper.instance.updateDailyOptimizer(item.date)


                                // Task progress is checked for every modified record, whatever its
                                // date.
                                TasksProgressValidation().validate(startOfDay(item.date))
                            }
                        }

                }

            }



            // mark DataSync banner time period as completed
            if (timeScale == TimeScale.MONTH) {


                // There is one banner row per month start. An existing row gets its tasks flag
                // updated, and otherwise a row is created with tasks set. This runs even when json
                // is null.
                date.startOfMonth().let { month ->
                    AppDatabase.getInstance().bannerDaoAccess().let { dao ->
                        dao.getDataSync(month)?.let {
                            dao.updateTasks(month)
                        } ?: kotlin.run {
                            dao.insert(
                                DataSync(
                                    month = month,
                                    tasks = true
                                )
                            )
                        }
                    }
                }
            }

            // calling callback after all job completed
            mainScope.launch { StepsCallbackJob(callback).invoke() }


        }


        class StepsCallbackJob(private val callback: Callback?) {
            suspend fun invoke() {
                // A null callback makes this a no-op.
                callback?.onComplete()
            }
        }
    }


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

                    AppDatabase.getInstance().spo2Dao().getAll().associateBy { it.date }
                        .let { localStressReadingsMap ->


                            val modifiedItems = arrayListOf<Spo2>()
                            val dateOfRegistration =
                                CommonUtils.isoDateFormat().parse(
                                    SecurePrefs
                                        .getUserInfo()
                                        .dateOfRegistration
                                )?.let { startOfDay(it) }


                            for (serverStress in spo2Items) {
                                if (ReflexPreferences.supportedProducts
                                        .contains(serverStress.product)
                                ) {


                                    // The date is normalised to the start of the day so it can
                                    // match the keys of the local map.
                                    serverStress.date.let { stressDate ->


                                        CommonUtils.isoDateFormat().parse(stressDate)
                                            ?.let { startOfDay(it) }?.let { calendarDate ->

                                                val localSpo2 = localStressReadingsMap[calendarDate]

                                                // The product match ignores case. Another product on
                                                // the same day builds a new record.
                                                if (localSpo2 != null && localSpo2.product.equals(
                                                        serverStress.product,
                                                        true
                                                    )
                                                ) {

                                                    // Server keys are multiplied by 1000 before they are
                                                    // used with the local details. For example, key 90
                                                    // becomes 90000.
                                                    for ((key, value) in serverStress.details) {
                                                        if (TreeMapUtils.getValueAtTime(
                                                                key * 1000,
                                                                localSpo2.details
                                                            ) != (TreeMapUtils.getValueAtTime(
                                                                key * 1000,
                                                                serverStress.details
                                                            ) ?: 0)
                                                        ) {
                                                            // Only the entries that differ are overwritten, and
                                                            // synced is raised so the save loop inserts the
                                                            // record.
                                                            localSpo2.details[key * 1000] =
                                                                value
                                                            localSpo2.synced = true
                                                        }
                                                    }
                                                    // This is set on every matched record. As with
                                                    // steps, insert happens only when synced is true.
                                                    localSpo2.uploaded = true

                                                    modifiedItems.add(localSpo2)
                                                } else {
                                                    // add a record as deleted local

                                                    val details =
                                                        TreeMap<Long, Int>()

                                                    for ((key, value) in serverStress.details) {
                                                        // Only readings from 1 to 100 are kept for a new
                                                        // record. Zero and out-of-range values are dropped.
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
                                                        // A record left with no readings in range is not
                                                        // added at all, so it reaches neither delete nor
                                                        // insert.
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
                                // Unlike the steps loop, this one runs no task progress
                                // validation.
                                if (item.deleted) {//delete  item

                                    // only deletes records after dateOfRegistration
                                    if (!item.date.before(dateOfRegistration)) {
                                        AppDatabase.getInstance().spo2Dao().delete(item)
                                    }
                                } else {//sync item

                                    if (item.synced) {
                                        AppDatabase.getInstance().spo2Dao().insert(item)
                                    }
                                }


                                // updating optimizer
                                if (isToday(item.date) || lastSevenDays().contains(item.date))
                                    // As with steps, the optimizer is refreshed only for today and
                                    // the last seven days.
                                    DailyOptimizerHelper.instance.updateDailyOptimizer(item.date)

                            }


                        }

                }

            }


            // mark DataSync banner time period as completed
            if (timeScale == TimeScale.MONTH) {


                // This mirrors the steps banner but sets the spo2 flag on the month's row.
                date.startOfMonth().let { month ->
                    AppDatabase.getInstance().bannerDaoAccess().let { dao ->
                        dao.getDataSync(month)?.let {
                            dao.updateSpo2(month)
                        } ?: kotlin.run {
                            dao.insert(
                                DataSync(
                                    month = month,
                                    spo2 = true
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


}
