/*
 * Parses a JSON list of server sleep entries and merges each entry for a supported product into
 * the stored record for its day, then writes the records through the women-health dao. Stored
 * records are indexed by date once. Records built during the loop are collected in lst, so a later
 * entry can find a previous-day record that an earlier entry produced. Detail segments whose
 * timestamp falls outside the entry's day are also copied, with capped minutes, into the previous
 * day's spillDetails. For a month-scale save the month's sync row is then created or updated, and
 * the callback is posted to the main scope.
 */
package app.datasave

import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.DailyOptimizerHelper
import app.util2.CommonUtils
import api.request.DataSync
import api.request.Sleep as HistoryData
import api.request.SleepDetails
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.launch
import caldabex.reflex.api.model.ServerSleepModel
import caldabex.reflex.db.AppDatabase
import java.util.Date
import java.util.TreeMap
import kotlin.math.absoluteValue

/**
 * A null data, an empty list or entries for unsupported products skip the merge, but the sync-row
 * step and the callback still run.
 */
internal suspend fun saveSleep(data: JsonElement?, time: TimeScale, date: Date, callback: Callback?) {

    if (data != null) {
        val database = AppDatabase.getInstance().womenHealthDao()
        // The TypeToken subclass keeps the List element type at runtime, so Gson builds
        // ServerSleepModel objects and not maps.
        val sleepList: List<ServerSleepModel> = Gson().fromJson(data, SleepListToken().type)
        if (sleepList.isNotEmpty()) {
            val all = database.getAllRecords()
            // If two stored records share a date, associateBy keeps the last one.
            val map = all.associateBy { it.date }

            val lst = mutableListOf<HistoryData>()
            val df = CommonUtils.isoDateFormat()
            // The registration date is truncated to start of day and later used as the earliest
            // date a marked record may be written.
            val regDate = df.parse(
                SecurePrefs.userInfo.dateOfRegistration
            )?.run { CommonUtils.startOfDay(this) }
            sleepList.forEach { serverSleep ->
                if (ReflexPreferences.supportedProducts
                        .contains(serverSleep.product)
                ) {

                    // This shadows the date parameter; an entry whose date does not parse is
                    // skipped by the null-safe run.
                    val date = df.parse(serverSleep.date)?.run { CommonUtils.startOfDay(this) }

                    date?.run {
                        // The lookup needs exact Date equality, so it matches only stored records
                        // whose dates are also at start of day.
                        val recordSameDay = map[this]
                        var add = false

                        // Look for the previous day's record, first stored, then among those collected so far
                        var recordPrevDay = map[CommonUtils.yesterday(this)]
                        if (recordPrevDay == null) {
                            for (it in lst) {
                                // Once a match is found the null check stops further matches.
                                // Setting add means that record is already in lst and must not be
                                // appended again.
                                if (recordPrevDay == null && it.date == CommonUtils.yesterday(this)
                                    && it.product.equals(serverSleep.product, true)
                                ) {
                                    recordPrevDay = it
                                    add = true
                                }
                            }
                        }

                        // Without any previous-day record, an all-zero placeholder for yesterday
                        // is created, so spill segments always have a target.
                        val prevDayRecord = (recordPrevDay ?: HistoryData(
                            CommonUtils.yesterday(this), serverSleep.product,
                            0, 0, 0, 0, 0, 0, 0, TreeMap(),
                            TreeMap(), true
                        ).also { it.marked = true })

                        // Products are compared ignoring case; a same-day record for a different
                        // product takes the else branch and builds a new record.
                        if (recordSameDay != null && recordSameDay.product.equals(
                                serverSleep.product,
                                true
                            )
                        ) {
                            serverSleep.details.forEach { (timeStamp, sleep) ->
                                val tsInMilliSec = timeStamp * 1000

                                recordSameDay.details[tsInMilliSec] =
                                    SleepDetails(sleep.s, sleep.d)

                                // Sleep that started on the previous day is also kept on that day's record
                                if (!CommonUtils.isSameDay(Date(tsInMilliSec), this)) {
                                    // These are the minutes between this day's start and the
                                    // segment start, capped by the segment length. A 90-minute
                                    // segment starting at 23:00 the day before gives 60 minutes,
                                    // so 60 is kept for the previous day.
                                    var mins = CommonUtils.minutesBetween(
                                        this.time,
                                        tsInMilliSec
                                    ).toInt().absoluteValue
                                    mins = minOf(mins, sleep.d)

                                    // If the record's spillDetails is null, the safe call skips
                                    // the put.
                                    prevDayRecord.spillDetails?.put(
                                        tsInMilliSec,
                                        SleepDetails(sleep.s, mins)
                                    )
                                }
                            }

                            // The summary fields are refreshed only when the total changed; with
                            // an equal total, a new goal or score from the server is not applied.
                            if (serverSleep.t != recordSameDay.total) {
                                recordSameDay.target = serverSleep.goal
                                recordSameDay.score = serverSleep.score
                                recordSameDay.awake = serverSleep.a
                                recordSameDay.deep = serverSleep.d
                                recordSameDay.light = serverSleep.l
                                recordSameDay.rem = serverSleep.r
                                recordSameDay.total = serverSleep.t
                            }

                            // Adding to lst lets later entries find this record as their previous
                            // day and puts it in the write loop.
                            lst.add(recordSameDay)
                            if (!add) {
                                lst.add(prevDayRecord)
                            }
                        } else {

                            // Without a matching same-day record, a new one is built from the
                            // server values alone.
                            val details = TreeMap<Long, SleepDetails>()
                            val spillDetails = TreeMap<Long, SleepDetails>()
                            serverSleep.details.forEach { (timeStamp, sleep) ->
                                val tsInMilliSec = timeStamp * 1000
                                details[tsInMilliSec] =
                                    SleepDetails(sleep.s, sleep.d)
                                if (!CommonUtils.isSameDay(Date(tsInMilliSec), this)) {
                                    var mins =
                                        CommonUtils.minutesBetween(this.time, tsInMilliSec)
                                            .toInt().absoluteValue
                                    mins = minOf(mins, sleep.d)
                                    spillDetails[tsInMilliSec] = SleepDetails(
                                        sleep.s, mins
                                    )
                                }
                            }

                            val response = HistoryData(
                                this,
                                serverSleep.product,
                                serverSleep.goal,
                                serverSleep.score,
                                serverSleep.a,
                                serverSleep.d,
                                serverSleep.l,
                                serverSleep.r,
                                serverSleep.t,
                                details,
                                TreeMap(),
                                true
                            )
                            // This replaces any spill map prevDayRecord already held, including
                            // one loaded from storage, with this entry's spills only.
                            prevDayRecord.spillDetails = spillDetails
                            // Marking routes the new record to updateRecord in the write loop.
                            response.marked = true

                            lst.add(response)
                            if (!add) {
                                lst.add(prevDayRecord)
                            }
                        }
                    }

                    // The loop sits inside the per-entry forEach, so every record collected so far
                    // is written again after each later entry.
                    lst.forEach {
                        if (it.marked) {
                            // Marked records dated before registration are not written.
                            if (!it.date.before(regDate))
                                database.updateRecord(it)
                        } else if (it.checked) {
                            database.insertRecord(it)
                        }

                        // The daily optimizer is refreshed only for records dated today or within
                        // the last seven days.
                        if (CommonUtils.isToday(it.date) || CommonUtils.lastSevenDays()
                                .contains(it.date)
                        ) {
                            DailyOptimizerHelper.instance.updateDailyOptimizer(it.date)
                        }
                    }
                }
            }
        }
    }

    // The first save in a month inserts its sync row with sleep set; later saves call
    // updateSleep.
    if (time == TimeScale.MONTH) {
        // The sync row is keyed on the month of the date parameter, not on the dates of the server
        // entries.
        val firstDayOfMonth = CommonUtils.startOfMonth(date)
        val sync = AppDatabase.getInstance().bannerDaoAccess()
        if (sync.getDataSync(firstDayOfMonth) == null) {
            sync.insert(DataSync(firstDayOfMonth, true, false, false, false, false, false, false, false, false))
        } else {
            sync.updateSleep(firstDayOfMonth)
        }
    }

    // The callback runs on the main scope, and only when a callback is given.
    DataSaveHelper.mainScope.launch { callback?.onComplete() }
}
