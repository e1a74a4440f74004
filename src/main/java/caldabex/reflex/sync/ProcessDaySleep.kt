/*
 * Builds the one-day sleep graph for the view model's selected day and hands it to the view model
 * for publishing. process() finds or creates the DAY-scale SleepGraphModel in
 * viewModel.sleepRecords and picks the session for that day. It then sets a start and end minute
 * around the session's stages and walks it one minute at a time, recording each minute's stage and
 * grouping stages into segments. Before overwriting the model, it compares the new values with the
 * old ones to set the changed flag. Without a usable session, only the goal fields are set, from
 * the day's first stored record or the user's goal.
 */
package caldabex.reflex.sync

import api.request.Sleep
import api.request.SleepDetails
import app.callbacks.SleepStage
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.sync2.TreeMapUtils
import app.sync2.findActiveEntryForDate
import app.util2.CommonUtils
import caldabex.reflex.viewmodel.SleepViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * viewModel supplies the selected day, the graph list, the repository and the scope used to
 * publish; a null sleepSessions takes the goal-only path.
 */
class ProcessDaySleep(
    private val viewModel: SleepViewModel,
    private val sleepSessions: List<Sleep>?
) : suspend (CoroutineScope) -> Unit {

    /** The form ViewModelUpdater starts it in (the continuation is the coroutine's own). */
    constructor(viewModel: SleepViewModel, sleepSessions: List<Sleep>?, completion: Continuation<Unit>?) :
        this(viewModel, sleepSessions)

    /**
     * The scope argument is not used; process() runs in the caller's coroutine until its final
     * publish is launched elsewhere.
     */
    override suspend fun invoke(scope: CoroutineScope) = process()

    suspend fun process() {
        val productCode = ReflexPreferences.reflexBand?.productCode
        val defaultGoal = SecurePrefs.userInfo.sleepGoal

        // Matching on the exact day instant and DAY scale means repeated runs update one model
        // object instead of appending duplicates to sleepRecords.
        var mGraphModel = viewModel.sleepRecords.find {
            it.date == viewModel.dayCalendar.time && it.scope == TimeScale.DAY
        }
        if (mGraphModel == null) {
            mGraphModel = SleepGraphModel(viewModel.dayCalendar.time, TimeScale.DAY)
            viewModel.sleepRecords.add(mGraphModel)
        }
        // Cleared here and set true only where something differs, so the flag describes this run
        // alone.
        mGraphModel.changed = false
        // Only the goal-only paths read this record, for its target.
        val firstDayRecord = viewModel.sleepRepository.getFirstRecordBetween(
            viewModel.dayCalendar.time,
            CommonUtils.endOfDay(Date())
        )
        if (sleepSessions != null) {
            val record = findActiveEntryForDate(sleepSessions.toMutableList(),
                viewModel.dayCalendar.time,
                productCode
            )
            // Only a session with some sleep is drawn; a missing session or a zero total falls
            // through to the goal-only path.
            if (record != null && record.totalSleep > 0) {
                val rangesByIndex = mutableMapOf<Int, Pair<Long, SleepStage>>()
                val sleepDetails = mutableListOf<SleepSegment>()
                var startIndex = 0
                val cal = CommonUtils.toCalendar(record.date)
                val calTime = CommonUtils.newEnglishCalendar()
                // The first and last keys of details bound the graph and are treated as stage
                // start times in epoch millis; setting and reading back calTime leaves the value
                // unchanged.
                var firstStatusTime = record.details.keys.firstOrNull()
                if (firstStatusTime != null) {
                    calTime.timeInMillis = firstStatusTime
                    firstStatusTime = calTime.timeInMillis
                    val firstDate = Date(firstStatusTime)
                    val startTimeCalendar = CommonUtils.newEnglishCalendar()
                    // Graph starts at the full hour before the first stage, one hour earlier if the stage begins early in the hour
                    startIndex = if (
                        (CommonUtils.dateMinutesOfDay(firstDate) % 60) < 15 && CommonUtils.dateMinutesOfDay(firstDate) < 60
                    ) {
                        startTimeCalendar.time = record.date
                        startTimeCalendar.add(Calendar.MINUTE, -60)
                        -60
                    } else {
                        if ((CommonUtils.dateMinutesOfDay(firstDate) % 60) < 15) {
                            startTimeCalendar.timeInMillis = firstStatusTime
                            startTimeCalendar.set(Calendar.MINUTE, 0)
                            startTimeCalendar.add(Calendar.MINUTE, -60)
                            CommonUtils.calendarMinutesOfDay(startTimeCalendar)
                        } else {
                            startTimeCalendar.timeInMillis = firstStatusTime
                            startTimeCalendar.set(Calendar.MINUTE, 0)
                            CommonUtils.calendarMinutesOfDay(startTimeCalendar)
                        }
                    }
                    // Starts on an earlier calendar day than record.date go below zero, so indices
                    // stay ordered across midnight.
                    startIndex -= if (CommonUtils.isSameDay(firstDate, record.date)) 0 else 1440
                    // cal becomes the clock that the minute loop advances.
                    cal.time = startTimeCalendar.time
                }

                val lastStatusTime = record.details.keys.lastOrNull()
                var endIndex = 0
                if (lastStatusTime != null) {
                    val lastCal = CommonUtils.newEnglishCalendar()
                    lastCal.timeInMillis = lastStatusTime
                    // The graph must cover the end of the last stage, so its duration in minutes
                    // is added; a missing entry counts as zero.
                    val lastDuration = (TreeMapUtils.getValueAtTime(lastStatusTime, record.details) as SleepDetails?)?.duration ?: 0
                    lastCal.add(Calendar.MINUTE, lastDuration)
                    val lastEndTime = lastCal.timeInMillis
                    val sleepStartTime = record.date
                    val lastDate = Date(lastEndTime)
                    val endTimeCalendar = CommonUtils.newEnglishCalendar()
                    // Graph ends at the next full hour after the last stage, one hour later if the stage ends late in the hour
                    val endMinute = if ((CommonUtils.dateMinutesOfDay(lastDate) % 60) > 45 && CommonUtils.dateMinutesOfDay(lastDate) > 1380) {
                        1500
                    } else {
                        if ((CommonUtils.dateMinutesOfDay(lastDate) % 60) > 45) {
                            endTimeCalendar.timeInMillis = lastEndTime
                            endTimeCalendar.add(Calendar.HOUR_OF_DAY, 2)
                            endTimeCalendar.set(Calendar.MINUTE, 0)

                            // Days are counted from the day of record.date, the same origin as
                            // startIndex. An end on the following day therefore becomes, for
                            // example, 480 + 1440 = 1920.
                            val days = TimeUnit.MILLISECONDS.toDays(
                                CommonUtils.toMillis(CommonUtils.startOfDay(endTimeCalendar.time)) -
                                        CommonUtils.toMillis(CommonUtils.startOfDay(sleepStartTime))
                            )
                            val dayOffset = if (days >= 1) 1440 else 0
                            CommonUtils.calendarMinutesOfDay(endTimeCalendar) + dayOffset
                        } else {
                            endTimeCalendar.timeInMillis = lastEndTime
                            endTimeCalendar.add(Calendar.HOUR_OF_DAY, 1)
                            endTimeCalendar.set(Calendar.MINUTE, 0)
                            val days = TimeUnit.MILLISECONDS.toDays(
                                CommonUtils.toMillis(CommonUtils.startOfDay(endTimeCalendar.time)) -
                                        CommonUtils.toMillis(CommonUtils.startOfDay(sleepStartTime))
                            )
                            val dayOffset = if (days >= 1) 1440 else 0
                            CommonUtils.calendarMinutesOfDay(endTimeCalendar) + dayOffset
                        }
                    }
                    endIndex = endMinute
                }

                // minute counts the minutes plotted so far. statusRecordCount counts down the 60
                // stage-less minutes that close a segment. statusFrom and statusFromTime hold the
                // open segment's first minute and time, or -1 when none is open. durationCount
                // holds the minutes left in the current stage.
                var minute = 0
                var statusRecordCount = 60
                var status = SleepStage.NONE
                var statusFrom = -1
                var statusFromTime = -1L
                var durationCount = 0
                var index = 1
                // Runs once for every minute from startIndex to endIndex inclusive, using
                // startIndex itself as the counter; -120 to 420 gives 541 iterations.
                if (startIndex <= endIndex) {
                    while (true) {
                        // A found entry restarts the stage and its countdown; minutes without one
                        // keep the previous stage until the countdown runs out.
                        val statusAtTime = TreeMapUtils.getValueAtTime(cal.timeInMillis, record.details) as SleepDetails?
                        if (statusAtTime != null) {
                            durationCount = statusAtTime.duration
                            // Codes 1 and 2 both count as light sleep; any unknown code gives
                            // NONE, which never opens a segment.
                            status = when (statusAtTime.sleepStatus) {
                                0 -> SleepStage.AWAKE
                                1 -> SleepStage.LIGHT_SLEEP
                                2 -> SleepStage.LIGHT_SLEEP
                                3 -> SleepStage.REM_SLEEP
                                4 -> SleepStage.DEEP_SLEEP
                                else -> SleepStage.NONE
                            }
                        }

                        if (statusFrom == -1) {
                            if (status != SleepStage.NONE) {
                                statusFrom = minute
                                statusFromTime = cal.timeInMillis
                            }
                        } else {
                            // On the final minute, an open segment is closed and trimmed back by
                            // the stage-less minutes already counted (60 - statusRecordCount). Its
                            // end time is 1 ms before that point, so after 20 such minutes the
                            // segment ends 20 minutes before the last one.
                            if (startIndex == endIndex) {
                                if (statusFrom != -1) {
                                    val updatedStatusRecordCount = 60 - statusRecordCount
                                    statusRecordCount = 60
                                    val entryCal = CommonUtils.toCalendar(cal.time)
                                    entryCal.add(Calendar.MINUTE, -updatedStatusRecordCount)
                                    sleepDetails.add(
                                        SleepSegment(
                                            statusFrom,
                                            minute - updatedStatusRecordCount,
                                            statusFromTime,
                                            entryCal.timeInMillis - 1L
                                        )
                                    )
                                }
                            } else if (status == SleepStage.NONE) {
                                // A segment closes after 60 minutes without any stage
                                statusRecordCount--
                                if (statusRecordCount == 0) {
                                    // After sixty consecutive stage-less minutes, the segment ends
                                    // where the gap began, and the next stage opens a new segment.
                                    statusRecordCount = 60
                                    val entryCal = CommonUtils.toCalendar(cal.time)
                                    entryCal.add(Calendar.MINUTE, -60)
                                    sleepDetails.add(
                                        SleepSegment(
                                            statusFrom,
                                            minute - 60,
                                            statusFromTime,
                                            entryCal.timeInMillis
                                        )
                                    )
                                    statusFrom = -1
                                    statusFromTime = -1
                                }
                            } else {
                                // Any stage minute resets the gap count, so gaps shorter than 60
                                // minutes stay inside one segment.
                                statusRecordCount = 60
                            }
                        }

                        // A stage of duration d is recorded on exactly d minutes. The check sees
                        // the count after each earlier minute's decrement, so the d-th minute
                        // after the entry becomes NONE.
                        if (durationCount == 0) {
                            status = SleepStage.NONE
                        } else {
                            durationCount--
                        }

                        val rindex = index + 1
                        // Each iteration adds one entry, so after the loop the keys run from 1 to
                        // minute.
                        rangesByIndex[index] = Pair(cal.timeInMillis, status)
                        cal.add(Calendar.MINUTE, 1)
                        minute++

                        if (startIndex == endIndex) {
                            break
                        } else {
                            startIndex++
                            index = rindex
                        }
                    }
                }

                // With a target of 480 and a total of 420, max is 60; a total above the target
                // clamps max to 0.
                var max = record.target - record.totalSleep
                val min = record.totalSleep
                val spanEnd = if (record.totalSleep == 0) 0 else record.target
                if (max <= 0) max = 0

                mGraphModel.title = record.product

                val iterate = rangesByIndex.entries.iterator()
                while (iterate.hasNext()) {
                    val entry = iterate.next()

                    // A new minute whose time or stage differs marks the model changed. Old keys
                    // beyond the new range are not visited here. selectedIndex equals the number
                    // of minutes, so the check below catches a shorter range.
                    val current = mGraphModel.rangesByIndex[entry.key]
                    if (current == null || current.first != entry.value.first || current.second != entry.value.second) {
                        mGraphModel.changed = true
                    }
                }
                if (mGraphModel.startIndexValue != min || mGraphModel.endIndexValue != spanEnd ||
                    mGraphModel.maxValue != max || mGraphModel.selectedIndex != minute
                ) {
                    mGraphModel.changed = true
                }
                // The contents are replaced only after the comparisons, which need the previous
                // values.
                mGraphModel.rangesByIndex.clear()
                mGraphModel.rangesByIndex.putAll(rangesByIndex)
                mGraphModel.sleepDetails.clear()
                mGraphModel.sleepDetails.addAll(sleepDetails)

                mGraphModel.startIndexValue = min
                mGraphModel.endIndexValue = spanEnd
                mGraphModel.minValue = spanEnd
                mGraphModel.maxValue = max
                mGraphModel.selectedIndex = minute
                // True only when total sleep reaches the target; for 420 of 480 it is false.
                mGraphModel.hasData = min >= spanEnd

                mGraphModel.updateLayout(
                    record.deep,
                    record.light,
                    record.awake,
                    record.rem,
                    record.score
                )
            } else {
                mGraphModel.changed = true
                // The goal comes from the first record stored between this day and the end of
                // today when its target is positive, otherwise from the user's sleep goal.
                var target = if (firstDayRecord != null && firstDayRecord.target > 0) {
                    firstDayRecord.target
                } else {
                    defaultGoal
                }
                mGraphModel.endIndexValue = target
                mGraphModel.minValue = target
            }
        } else {
            // A null session list is handled like a missing record and is always flagged as
            // changed.
            mGraphModel.changed = true
            var target = if (firstDayRecord != null && firstDayRecord.target > 0) {
                firstDayRecord.target
            } else {
                defaultGoal
            }
            mGraphModel.endIndexValue = target
            mGraphModel.minValue = target
        }

        // Publishing is launched on the view model's main scope and not awaited, so process() can
        // return before the record is published.
        viewModel.mainScope.launch {
            viewModel.publishRecord(mGraphModel)
        }
    }
}
