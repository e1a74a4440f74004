/*
 * Splits one day's 5-minute sleep samples between the sample day's record and the following day's
 * record, then recomputes totals and scores for both. Both records must be loaded or created
 * before the sample loop runs. The stage sums must follow the loop, because they read the details
 * maps the loop has just filled.
 */
package app.sync2

import api.request.Sleep
import api.request.SleepDetails
import app.core.model.SleepStage
import app.core.model.StepsSleepData
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.Callback
import app.media.ScoreTable
import app.util2.CommonUtils
import java.util.Calendar
import java.util.TreeMap
import kotlinx.coroutines.launch
import titan.commons.CoreSteps

/**
 * Suspend implementation of [saveSleep].
 * Persists raw sleep samples into the per-day records: the trailing run of samples (counted
 * back from the latest one up to the first gap) goes into the following day's record and into
 * this day's spill-over map, the rest into this day's record. Then recomputes deep / light /
 * awake totals and sleep scores, marks both records as not uploaded, refreshes the daily
 * optimizer, and notifies the caller's completion callback.
 */
suspend fun saveSleepCoroutine(
    stepsSleepData: CoreSteps,
    bandDataHelper: BandDataHelper,
    cb: Callback?,
) {
    // Any other CoreSteps type returns here, and the callback is not called.
    if (stepsSleepData !is StepsSleepData) return
    val userInfo = SecurePrefs.userInfo
    val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
    val date = CommonUtils.startOfDay(stepsSleepData.date)

    var totalSamples: Int
    val interval = 5
    // For today, only the slots up to now are read: at 09:37 that is 577 / 5 = 115, so indices 115
    // down to 0. For a past day the top index is 24*60/5 - 1 = 287, the 23:55 slot.
    if (CommonUtils.isToday(date)) {
        totalSamples = CommonUtils.calendarMinutesOfDay(CommonUtils.newEnglishCalendar()) / interval
    } else {
        totalSamples = 24 * 60 / interval - 1
    }

    val dao = bandDataHelper.heartRateRepository2

    // Record of the sample day.
    var record = dao.getRecordOnDate(date, productCode)
    // A new record is stored at once through updateRecord. The full record is written later by
    // insertRecord.
    if (record == null) {
        val goal = SecurePrefs.userInfo.sleepGoal
        record = Sleep(date, productCode, goal, TreeMap(), TreeMap())
        dao.updateRecord(record)
    } else {
        // For a past day the details are rebuilt from the samples. For today the old entries stay,
        // and any sample at the same timestamp key overwrites them.
        if (!CommonUtils.isToday(CommonUtils.startOfDay(stepsSleepData.date))) {
            record.details.clear()
        }
    }

    // Record of the following day.
    val cal2 = CommonUtils.toCalendar(date)
    cal2.add(Calendar.DATE, 1)
    val nextDayStart = cal2.time
    var nextDayRecord = dao.getRecordOnDate(nextDayStart, productCode)
    if (nextDayRecord == null) {
        val goal = SecurePrefs.userInfo.sleepGoal
        nextDayRecord = Sleep(nextDayStart, productCode, goal, TreeMap(), TreeMap())
        dao.updateRecord(nextDayRecord)
    } else {
        // Only the following day's spill map is reset. Its details keep earlier entries, and
        // entries at the same keys are replaced.
        nextDayRecord.spillDetails.clear()
    }

    val cal = CommonUtils.toCalendar(date)

    // Stays true from the top index down to the first NONE sample, then stays false for the rest
    // of the loop. Example: if 287 and 286 are sleep and 285 is NONE, then 287 and 286 go to the
    // next-day and spill maps, and sleep samples at 284 and below go to this day's details.
    var inSleep = true
    for (i in totalSamples downTo 0) {

        val sleepStatus = stepsSleepData.sleepDetails[i] ?: SleepStage.NONE
        val minutes = i * interval

        // Time of the sample within the day.
        cal.set(Calendar.HOUR_OF_DAY, minutes / 60)
        cal.set(Calendar.MINUTE, minutes % 60)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        if (sleepStatus != SleepStage.NONE) {
            val key = cal.timeInMillis
            val data = sleepStatus.value
            if (inSleep) {
                nextDayRecord.details[key] = SleepDetails(data, interval)
                record.spillDetails[key] = SleepDetails(data, interval)
            } else record.details[cal.timeInMillis] = SleepDetails(data, interval)
        } else {
            inSleep = false
        }
    }

    // The totals are zeroed before summing, so reused records are not counted twice. REM, shallow
    // and very shallow all count as light, and any other stage value is left out of every total.
    record.deep = 0
    record.light = 0
    record.awake = 0
    for (entry in record.details.entries) {
        val sleepStatus = entry.value.sleepStatus
        if (sleepStatus == SleepStage.DEEP_SLEEP.value) {
            record.deep += entry.value.duration
        } else if (sleepStatus == SleepStage.REM_SLEEP.value ||
            sleepStatus == SleepStage.SHALLOW_SLEEP.value ||
            sleepStatus == SleepStage.VERY_SHALLOW_SLEEP.value
        ) {
            record.light += entry.value.duration
        } else if (sleepStatus == SleepStage.AWAKE_SLEEP.value) {
            record.awake += entry.value.duration
        }
    }
    record.total = record.deep + record.light + record.awake

    nextDayRecord.deep = 0
    nextDayRecord.light = 0
    nextDayRecord.awake = 0
    // These totals come from the following day's full details map, including entries kept from
    // earlier saves.
    for (entry in nextDayRecord.details.entries) {
        val sleepStatus = entry.value.sleepStatus
        if (sleepStatus == SleepStage.DEEP_SLEEP.value) {
            nextDayRecord.deep += entry.value.duration
        } else if (sleepStatus == SleepStage.REM_SLEEP.value ||
            sleepStatus == SleepStage.SHALLOW_SLEEP.value ||
            sleepStatus == SleepStage.VERY_SHALLOW_SLEEP.value
        ) {
            nextDayRecord.light += entry.value.duration
        } else if (sleepStatus == SleepStage.AWAKE_SLEEP.value) {
            nextDayRecord.awake += entry.value.duration
        }
    }
    nextDayRecord.total = nextDayRecord.deep + nextDayRecord.light + nextDayRecord.awake
    // When the following day has no counted sleep, its stored score is left unchanged. This day's
    // score below is always recomputed, even at a total of zero.
    if (nextDayRecord.total > 0) {
        val birthDate = CommonUtils.isoDateFormat().parse(userInfo.dateOfBirth)
        // When the birth date parses to null, the score uses an age of 30.
        val age = if (birthDate != null) calculateAge(birthDate.time) else 30
        nextDayRecord.score = ScoreTable.computeScore(
            age,
            nextDayRecord.total,
            nextDayRecord.deep,
            nextDayRecord.light,
            nextDayRecord.awake
        )
    }
    val birthDate = CommonUtils.isoDateFormat().parse(userInfo.dateOfBirth)
    val age = if (birthDate != null) calculateAge(birthDate.time) else 30
    record.score = ScoreTable.computeScore(
        age,
        record.total,
        record.deep,
        record.light,
        record.awake
    )

    // Both records may have changed in this call, so both are flagged as not uploaded.
    record.uploaded = false
    nextDayRecord.uploaded = false

    dao.insertRecord(record)
    dao.insertRecord(nextDayRecord)

    //update daily optimizer
    DailyOptimizerHelper.instance.updateDailyOptimizer(date)

    // The callback runs in a coroutine on defaultDispatcher, so it may fire after this function
    // returns. A null cb means nothing is notified.
    bandDataHelper.defaultDispatcher.launch { cb?.onComplete() }
}
