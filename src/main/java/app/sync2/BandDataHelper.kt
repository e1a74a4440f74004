/*
 * Turns band data (steps, heart rate, sleep, SpO2, blood pressure, temperature, sport sessions and
 * device info) into per-day records keyed by start of day and the paired band's product code,
 * written through the database DAOs. Most saves read the band and the registration date from
 * preferences, stop at days before registration, replace or merge the day's detail map, set the
 * uploaded flag to false and then refresh that day through DailyOptimizerHelper. Sport saves feed
 * processDailySummary, which folds session heart rate into the day's heart-rate record, and some
 * sport types add calories to the steps record. Sleep saves split sessions crossing midnight
 * between two days' records.
 */
package app.sync2

import api.request.HeartRate
import api.request.MultiSport
import api.request.StepsDetails
import app.core.model.DayData
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.util.Log
import app.dashboard.data.SecurePrefs
import app.sync2.WearableDevice as Band
import api.request.BloodPressureRecord
import api.request.DailyEntry
import app.core.model.BloodPressureDayRecord
import app.core.model.BloodPressureReading
import app.core.model.BloodPressure as MeasureBase
import app.storage.BloodPressureDao
import app.storage.EntryDao
import app.storage.HistoryDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import app.storage.StressDao
import app.storage.UsageSessionDao
import titan.commons.CoreHeartRate
import titan.commons.RETHeartRate
import api.request.Sleep
import api.request.SleepDetails
import app.core.model.SleepStage
import app.media.ScoreTable
import app.util2.ISO_DATE_FORMAT
import app.util2.getMinutes
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.sameDay
import app.util2.startOfDay
import titan.commons.CoreSleep
import titan.commons.RDTSleep
import titan.commons.RETSleep
import app.core.model.StepsDaily
import api.request.Spo2
import api.request.Steps
import titan.commons.CoreSp02
import titan.commons.CoreSteps
import titan.commons.RDaFitSpo2
import titan.commons.RETSpo2
import api.request.Temperature
import app.core.model.DeviceInfoModel as BaseResponse
import app.core.model.RcDeviceInfo
import app.core.model.RdDeviceInfo
import app.core.model.TemperatureDaily
import app.core.model.TemperatureRecord
import app.ble.RSDeviceStatus
import app.dashboard.data.DecisionPrefs
import titan.commons.CoreMultiSport
import titan.commons.DaFitMultiSport
import titan.commons.RETMultiSport
import app.ble.RSDistanceCalorie
import app.core.model.HeartRateModel
import app.core.model.HeartRateModel2
import app.core.model.CoreSleep2
import app.core.model.SportType
import app.util2.CommonUtils.isoDateFormat
import app.util2.CommonUtils.startOfDay
import app.util2.CommonUtils.toCalendar
import device.protocol.MultiSportData
import device.protocol.MultiSportRecord
import device.protocol.SleepSession
import app.ble.RSSpO2
import app.core.model.SleepStage as CoreSleepMode
import caldabex.reflex.UserPersonalInfo
import health.Spo2Data2
import com.google.gson.Gson
import titan.commons.FavouriteContactsConfig
import java.text.SimpleDateFormat
import kotlin.math.roundToLong
import app.core.model.Marker
import app.core.model.StepsModel
import app.core.model.StepsSleepData
import health.StepsData
import device.protocol.ExtendedSupportedFeatures
import device.protocol.AlarmMaxCountResponse

/**
 * Each DAO below is fetched once from the AppDatabase singleton when the helper is built; the
 * companion builds one shared instance, so all callers going through it use these same references.
 */
class BandDataHelper {

    /**
     * Daily Steps records, looked up by start of day and product code; the steps saves and both
     * calorie merges read and write here.
     */
    val stepsRepository: SportRecordDao = AppDatabase.getInstance().stepDao()
    /**
     * Daily HeartRate entries, one per day and product code; insertEntry is used for both new and
     * changed entries, and updateEntry only in saveAllDayHeartRate.
     */
    val heartRateRepository: EntryDao = AppDatabase.getInstance().dataDao()
    val spo2Repository: StressDao = AppDatabase.getInstance().spo2Dao()
    /**
     * Holds the daily Spo2 records in every use below: saveAllDaySpo2 and saveSpo2 read them with
     * getSessionOn and write them with insertSession or updateSession.
     */
    val multiSportRepository: BloodPressureDao = AppDatabase.getInstance().stressDao()
    /**
     * Holds the daily Sleep records in every use below, including the lookup getRestingHeartRate
     * makes to drop the minutes spent asleep.
     */
    val heartRateRepository2: RecordDao = AppDatabase.getInstance().womenHealthDao()
    /**
     * MultiSport sessions, looked up by exact start time, sport type and product code, so two
     * sessions of different types at the same moment are looked up separately.
     */
    val activityStore: SessionDao = AppDatabase.getInstance().activityDao()
    /**
     * Daily Temperature records, used only by saveAllDayTemperature.
     */
    val temperatureDao: HistoryDao = AppDatabase.getInstance().musicAnalyticsDao()
    /**
     * Daily BloodPressureRecord sessions, used only by saveAllDayBloodPressure.
     */
    val bloodPressureDao: UsageSessionDao = AppDatabase.getInstance().taskDao()

    val ioDispatcher = CoroutineScope(Dispatchers.IO)
    val defaultDispatcher = CoroutineScope(Dispatchers.Main)


    /**
     * Builds a pace value for each distance slot: slot k starts at k * distancePerGpsMs and lasts
     * that long, except the last one, which is cut to what remains of durationMs. Pace is 1000 (or
     * 1609 when the units preference is false) divided by the slot's distance per time unit, then
     * by 60. Example with width 300 and duration 700: slot 2 starts at 600 and lasts 100, and 50
     * gives 1000 / (50 / 100) / 60 = 33.3. Both times must use the same unit; saveMultiSport
     * passes the session duration and 300.
     */
    fun computeSpeedPerDistance(durationMs: Long, distancePerGpsMs: Long, distanceSlots: TreeMap<Int,Int>): TreeMap<Int,Float> {
        val speedMap = TreeMap<Int,Float>()
        for (entry in distanceSlots.entries) {
            val startTimeMs = entry.key * distancePerGpsMs
            // A slot that starts at or after the end of the session gets a zero or negative length
            // here, which the check below turns into 0.
            val distIntervalDurationMs = if (durationMs - startTimeMs > distancePerGpsMs) {
                distancePerGpsMs
            } else {
                durationMs - startTimeMs
            }
            val isMetric = ReflexPreferences.isUnitsPreference
            // Zero length or zero distance maps to 0, so no slot divides by zero into an infinite
            // pace.
            if(distIntervalDurationMs > 0 && entry.value > 0) {
                // Time per kilometre (metric) or per mile
                speedMap[entry.key] = (if (isMetric) 1000 else 1609) / (entry.value.toFloat() / distIntervalDurationMs) / 60
            } else {
                speedMap[entry.key] = 0f
            }
        }
        return speedMap
    }

    /**
     * Returns the lowest heart rate of the day once the minutes covered by that day's sleep record
     * are removed, or 0 when nothing remains or the lowest is 100 or more. Example: readings of 58
     * during a sleep slot and 64 outside any slot give 64.
     */
    suspend fun getRestingHeartRate(
        date: Date,
        heartRateList: TreeMap<Long, Int>
    ): Int {
        val data = ReflexPreferences.reflexBand
        // Every caller here passes the start of the day, matching how the sleep records are stored
        // by day and band.
        val sleepEntity = heartRateRepository2.getRecordOnDate(date, data?.productCode?: "")
        // Works on a copy so the caller's map, which the callers store as the day's details, keeps
        // the sleeping minutes.
        val hr = TreeMap<Long, Int>()
        heartRateList.entries.forEach {
            hr[it.key] = it.value
        }
        // Drop heart rate samples recorded during sleep
        if(sleepEntity != null){
            // Each sleep slot maps its start time to a duration in minutes; the loop removes
            // start, start + 1 minute, up to start + duration, so a slot at 23:00 of length 2
            // removes 23:00, 23:01 and 23:02. Only readings whose timestamps fall exactly on those
            // minute marks are removed.
            sleepEntity.details?.entries?.forEach {
                val itCal = CommonUtils.newEnglishCalendar()
                itCal.timeInMillis = it.key
                val duration = it.value.duration
                if(duration >= 0 ){
                    for(i in 0..duration){
                        // The calendar is reset to the slot start on each pass because add is
                        // cumulative.
                        itCal.timeInMillis = it.key
                        itCal.add(Calendar.MINUTE, i)
                        hr.remove(itCal.timeInMillis)
                    }
                }
            }
        }
        val hrValues = hr.values
        // No readings left gives 0.
        val min = hrValues.minOrNull()?: 0
        return if(min < 100){
            min
        } else 0 // Max resting heart rate can't be more than 100
    }

    /** The day's average heart rate: the mean of its readings, rounded; 0 when it has none. */
    fun calculateAverageHeartRate(date: Date, readings: TreeMap<Long, Int>): Int =
        if (readings.isEmpty()) 0 else Math.round(readings.values.average()).toInt()

    /**
     * Adds each quarter-hour calorie value into the matching slot of the day's steps record. Slots
     * that already exist keep their steps, distance and active time and get the sum of their old
     * and new calories; new keys become calorie-only slots. Example: a stored slot with 12
     * calories plus 5 becomes 17. When the day has no steps record, nothing is stored.
     */
    suspend fun insertMergedCaloriesIntoDB(timeStamp: Date, calorieMap: TreeMap<Long, Int>){
        val startOfDay = CommonUtils.startOfDay(timeStamp)
        val data = ReflexPreferences.reflexBand
        val stepsEntity = stepsRepository.getByDateAndProduct(startOfDay, data?.productCode?: "")
            ?: return
        // The record's own map is changed in place, so the insert below writes the merged slots.
        val stepsDetailMap = stepsEntity.details
        calorieMap.entries.forEach {
            // A key must equal a stored slot's timestamp to merge; a key that differs by any
            // millisecond becomes a separate slot.
            val stepsDetail = stepsDetailMap[it.key]
            stepsDetailMap[it.key] = StepsDetails(
                timeStamp = it.key,
                stepsInSlot = stepsDetail?.stepsInSlot?: 0,
                caloriesInSlot = (stepsDetail?.caloriesInSlot?: 0L) + it.value,
                distanceInSlot = stepsDetail?.distanceInSlot?: 0,
                activeTimeInSlot = stepsDetail?.activeTimeInSlot?: 0
            )
        }
        stepsRepository.insert(stepsEntity)
    }

    /**
     * Sums a sport session's calorie entries into quarter-hour buckets and merges them into the
     * steps records of the day the session started and, when it runs past midnight, of the next
     * day. The entries' keys are not read: the first entry is placed at dayData.date and each next
     * one five minutes later, so the map's iteration order must match time order.
     */
    suspend fun mergeCalories(dayData: DayData){
        val resultFirstDay = TreeMap<Long,Int>()
        val resultSecondDay = TreeMap<Long,Int>()
        val currentDayCal = CommonUtils.newEnglishCalendar()
        currentDayCal.timeInMillis = dayData.date.time
        val tempCal = CommonUtils.newEnglishCalendar()
        tempCal.timeInMillis = dayData.date.time
        dayData.caloriesDetails.entries.forEach {
            // minutes is floored to a multiple of 15 and split into hour and minute, e.g. 1432
            // becomes 1425, hour 23 and minute 45, on tempCal's date.
            var minutes = minutesOfDay(tempCal)
            val remainder = minutes % 15
            minutes -= remainder
            val time = tempCal.time
            val timeInQuarter = CommonUtils.newEnglishCalendar()
            timeInQuarter.timeInMillis = time.time
            timeInQuarter.set(Calendar.HOUR_OF_DAY, minutes / 60)
            timeInQuarter.set(Calendar.MINUTE, minutes % 60)
            // Seconds are zeroed but milliseconds are kept from tempCal, which starts at
            // dayData.date.
            timeInQuarter.set(Calendar.SECOND, 0)
            val timeInQuarterTime = timeInQuarter.timeInMillis

            // Buckets on the session's start day go to the first map, the rest to the second.
            // Example: a session at 23:50 puts its 23:50 and 23:55 entries into 23:45 of the first
            // day and its 00:00 entry into 00:00 of the second.
            if(CommonUtils.isSameDay(tempCal.time, currentDayCal.time))
                resultFirstDay[timeInQuarterTime] = (TreeMapUtils.getValueAtTime(timeInQuarterTime, resultFirstDay) as Int? ?: 0) + it.value
            else
                resultSecondDay[timeInQuarterTime] = (TreeMapUtils.getValueAtTime(timeInQuarterTime, resultSecondDay) as Int? ?: 0) + it.value
            // Moves the assumed time of the next entry five minutes on.
            tempCal.add(Calendar.MINUTE, 5)
        }
        insertMergedCaloriesIntoDB(dayData.date, resultFirstDay)
        if(resultSecondDay.isNotEmpty()){
            // The second day is found from its earliest bucket; insertMergedCaloriesIntoDB takes
            // the start of that day itself.
            val firstKey = resultSecondDay.firstEntry()
            if(firstKey != null){
                val date = CommonUtils.newEnglishCalendar()
                date.timeInMillis = firstKey.key
                insertMergedCaloriesIntoDB(date.time, resultSecondDay)
            }
        }
    }

    /**
     * Turns a sport session's heart-rate samples into one value per two-minute window, the highest
     * sample in it, and stores that map on the day's heart-rate entry through setHrDetailMap with
     * the session's mappingID. Sample times are not read from the keys: sample i is taken at the
     * session start plus i * hrInterval seconds, while windows start at the session start with its
     * seconds set to zero.
     */
    fun processDailySummary(it: MultiSport) {
        // Keep the highest heart rate of each two-minute window
        val heartRateList = TreeMap<Long, Int>()
        val tempCal = CommonUtils.newEnglishCalendar()
        tempCal.time = it.date
        tempCal.set(Calendar.SECOND, 0)
        val heartRateCal = CommonUtils.newEnglishCalendar()
        heartRateCal.time = it.date
        val heartRateForADay = CommonUtils.newEnglishCalendar()
        heartRateForADay.time = tempCal.time
        // heartRateForADay is the exclusive end of the current window, two minutes after tempCal.
        heartRateForADay.add(Calendar.MINUTE, 2)
        val listOFHr = ArrayList<Int>()
        val total = it.hrDetails.size
        // Example with a start of 10:00:30 and hrInterval 60: samples at 10:00:30 and 10:01:30
        // fall in 10:00 to 10:02, the one at 10:02:30 does not, so the window's maximum is stored
        // under 10:00 and a new window from 10:02 begins with that sample.
        it.hrDetails.entries.forEachIndexed { index, mutableEntry ->
            if(heartRateCal >= tempCal && heartRateCal < heartRateForADay){
                listOFHr.add(mutableEntry.value)
                // The last sample closes its window here, since no later sample will reach the
                // else branch.
                if(index + 1 == total){
                    listOFHr.sort()
                    heartRateList[tempCal.timeInMillis] = listOFHr.maxOrNull()?:0
                }
            }
            else {
                listOFHr.sort()
                heartRateList[tempCal.timeInMillis] = listOFHr.maxOrNull()?:0
                listOFHr.clear()
                listOFHr.add(mutableEntry.value)
                tempCal.add(Calendar.MINUTE, 2)
                heartRateForADay.add(Calendar.MINUTE, 2)
                if(index + 1 == total){
                    // When the last sample opens a new window, that window holds only this sample.
                    heartRateList[tempCal.timeInMillis] = listOFHr.maxOrNull()?:0
                }
            }
            // Each sample is taken to be hrInterval seconds after the previous one.
            heartRateCal.add(Calendar.SECOND, it.hrInterval)
        }

        val date = it.mappingID
        val timeStampStartOfDay = CommonUtils.startOfDay(it.date)
        val data = ReflexPreferences.reflexBand
        val productCode = data?.productCode?: ""
        // The write runs on a new IO coroutine that this method does not wait for, so the method
        // returns, and the optimizer call below runs, before the entry is saved.
        CoroutineScope(Dispatchers.IO).launch {
            // An existing entry for the day keeps its other data and gets the windows through
            // setHrDetailMap; a missing one is created from the product code, the session start
            // and the windows, then given the same map.
            heartRateRepository.getEntryByDateAndName(timeStampStartOfDay, productCode)?.run {
                setHrDetailMap(heartRateList, date)
                heartRateRepository.insertEntry(this)
            } ?: HeartRate(productCode, it.date, heartRateList).apply {
                setHrDetailMap(heartRateList, date)
                heartRateRepository.insertEntry(this)
            }
        }

        DailyOptimizerHelper.instance.updateDailyOptimizer(timeStampStartOfDay)
    }

    /**
     * Stores blood-pressure data per day from two kinds of item. A BloodPressureDayRecord replaces
     * the day's readings with its valid ones; a single BloodPressureReading is added to the
     * readings already stored for its day. A reading is valid when both sbp and dbp are above 0,
     * and a day left with no valid reading is not written. Items are handled in list order, and
     * the first one dated before registration ends the whole call, so later items are not saved.
     */
    suspend fun saveAllDayBloodPressure(list: ArrayList<MeasureBase>?) {
        // Without a paired band nothing is saved, because each record is keyed by date and the
        // band's product code.
        val macAddress = ReflexPreferences.reflexBand?.productCode
            ?: return

        // Registration date of the user, as a local date
        val mStartDate: Date? = CommonUtils.isoDateFormat()
            .parse(SecurePrefs.userInfo.dateOfRegistration)
            ?.let { CommonUtils.localDate(it) }

        if (list.isNullOrEmpty()) {
            return
        }

        // Items of any other type are passed over.
        for (data in list) {
            if (data is BloodPressureDayRecord) {

                val date = CommonUtils.localDate(data.date)

                val recordObj = bloodPressureDao.getSessionOn(
                    date,
                    macAddress
                )

                if (date.before(mStartDate)) {
                    // A record older than the registration date ends the save
                    return
                } else {
                    // Keep only readings where both values are set
                    val dicBP = TreeMap<Long, DailyEntry>()
                    // Example: readings 120/80, 0/75 and 118/0 keep only 120/80.
                    for ((key, value) in data.readings.entries) {
                        if (value.sbp > 0 && value.dbp > 0) {
                            dicBP[key] = DailyEntry(value.sbp, value.dbp)
                        }
                    }

                    // With no valid reading, the stored session, if any, is left as it was.
                    if (dicBP.isNotEmpty()) {
                        if (recordObj == null) {
                            val newRecord = BloodPressureRecord(
                                date = date,
                                peripheralID = macAddress,
                                data = dicBP,
                                isUploaded = false
                            )
                            bloodPressureDao.insertSession(newRecord)
                        } else {
                            // The stored readings are replaced, not merged.
                            recordObj.details = dicBP
                            recordObj.uploaded = false
                            bloodPressureDao.updateSession(recordObj)
                        }
                    }
                }

            } else if (data is BloodPressureReading) {
                val date = CommonUtils.localDate(data.date)

                val recordObj = bloodPressureDao.getSessionOn(
                    date,
                    macAddress
                )

                // The same registration rule as for day records: an earlier reading ends the call.
                if (date.before(mStartDate)) return
                else {
                    // Start from the valid readings already stored for that day
                    val dataDic = TreeMap<Long, DailyEntry>()
                    // Invalid readings already in the record are dropped when the record is
                    // rewritten.
                    recordObj?.details?.let { existing ->
                        existing.forEach {
                            if (it.value.sbp > 0 && it.value.dbp > 0) {
                                dataDic[it.key] = DailyEntry(
                                    it.value.sbp,
                                    it.value.dbp
                                )
                            }
                        }
                    }

                    val item = data.value
                    if (item.sbp > 0 && item.dbp > 0) {
                        // The new reading is keyed by its own time in milliseconds, so a second
                        // reading at the same instant replaces the first.
                        val ms = CommonUtils.toCalendar(data.date).timeInMillis
                        dataDic[ms] = DailyEntry(item.sbp, item.dbp)
                    }

                    if (dataDic.isNotEmpty()) {
                        if (recordObj == null) {
                            val newRecord = BloodPressureRecord(
                                date = date,
                                peripheralID = macAddress,
                                data = dataDic,
                                isUploaded = false
                            )
                            bloodPressureDao.insertSession(newRecord)
                        } else {
                            // details is cleared and then pointed at the merged map, which already
                            // holds the kept earlier readings.
                            recordObj.details.clear()
                            recordObj.details = dataDic
                            recordObj.uploaded = false
                            bloodPressureDao.updateSession(recordObj)
                        }
                    }
                }
            }
        }
    }


    /**
     * שומר רשימת קריאות דופק יומיות ל-DB
     */
    suspend fun saveAllDayHeartRate(list: ArrayList<CoreHeartRate?>?) {
        // Without a paired band the list is not saved, since each entry is keyed by day and
        // product code.
        val macAddress = ReflexPreferences.reflexBand?.productCode
            ?: return

        // תאריך ההרשמה של המשתמש כתאריך מקומי
        val mStartDate: Date? = CommonUtils.isoDateFormat()
            .parse(SecurePrefs.userInfo.dateOfRegistration)?.let { CommonUtils.localDate(it) }

        if (list.isNullOrEmpty()) return

        for (datum in list) {
            // Only RETHeartRate items are handled; anything else, nulls included, is skipped.
            if (datum !is RETHeartRate) continue

            val date = CommonUtils.localDate(datum.date)

            val recordObj = heartRateRepository.getEntryByDateAndName(
                date,
                macAddress
            )

            // רשומה שקודמת לתאריך ההרשמה עוצרת את השמירה
            if (date.before(mStartDate)) return

            // חישוב max ו-min
            val values = datum.details.values
            // Max and min come from all the item's values, zeros included, while the stored
            // details keep only readings above 0: readings 60, 0 and 70 give max 70, min 0,
            // details of 60 and 70 and an average of 65.
            val maxVal = values.maxOrNull()
            val minVal = values.minOrNull()

            if (recordObj == null) {
                // רק קריאות חיוביות, לפי זמן הקריאה
                val dicHeartRate = TreeMap<Long, Int>()

                val calendar = CommonUtils.toCalendar(date)
                for (entry in datum.details.entries) {
                    if ((entry.value as Number).toInt() > 0) {
                        // Keys are the readings' millisecond timestamps, stored unchanged.
                        calendar.timeInMillis = (entry.key as Number).toLong()
                        dicHeartRate[calendar.timeInMillis] = entry.value as Int
                    }
                }

                // The mean of the kept readings goes into the new entry; with no kept readings it
                // is 0.
                val newEntry = HeartRate(
                    date,
                    macAddress,
                    maxVal ?: 0,
                    minVal ?: 0,
                    calculateAverageHeartRate(date, dicHeartRate),
                    dicHeartRate,
                    TreeMap()
                )
                heartRateRepository.insertEntry(newEntry)
                Log.v("heartRate Data:", newEntry.toString())

            } else {
                // An existing entry keeps its other fields; max, min, details and rest are
                // replaced and the uploaded flag is reset.
                recordObj.uploaded = false
                recordObj.max = maxVal ?: 0
                recordObj.min = minVal ?: 0

                recordObj.details.clear()
                val hrData = TreeMap<Long, Int>()

                val calendar = CommonUtils.toCalendar(date)
                for (entry in datum.details.entries) {
                    if ((entry.value as Number).toInt() > 0) {
                        calendar.timeInMillis = (entry.key as Number).toLong()
                        hrData[calendar.timeInMillis] = entry.value as Int
                    }
                }
                recordObj.details = hrData

                // חישוב ממוצע
                recordObj.rest = calculateAverageHeartRate(date, hrData)

                heartRateRepository.updateEntry(recordObj)
            }

            // Each saved day is refreshed after its insert or update returns.
            DailyOptimizerHelper.instance.updateDailyOptimizer(date)
        }
    }

    /**
     * Saves a batch of sleep sessions, each into the Sleep record of its day, handling RETSleep
     * and RDTSleep the same way except that RDTSleep also counts REM time. Every slot of a session
     * replaces the day's details. When the session began on an earlier day, the slots on that
     * start day, with one crossing midnight cut at midnight, also become the spill details of the
     * start day's record. Stage totals and a score are recomputed from the details, and the first
     * session dated before registration ends the call.
     */
    suspend fun saveAllDaySleep(list: ArrayList<CoreSleep>?) {

        val userInfo = SecurePrefs.userInfo
        val userId = ReflexPreferences.reflexBand?.productCode ?: ""
        val startAfterDate = ISO_DATE_FORMAT.parse(userInfo.dateOfRegistration)?.startOfDay()
        if (list.isNullOrEmpty()) {
            return
        }
        for (sleepDataModel in list) {
            if (sleepDataModel is RETSleep) {
                // The record's day is the start of the session's date, not of its start time.
                val dateOfSleep = sleepDataModel.date.startOfDay()
                val calendar = newEnglishCalendar()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                val sleepStartedWhen = calendar.time

                if (dateOfSleep.before(startAfterDate)) {
                    return
                }
                // True when the session started on an earlier day than the one it is filed under,
                // e.g. a session filed under one day that began at 22:30 the evening before.
                val splitDay =
                    sleepStartedWhen.before(dateOfSleep) && !dateOfSleep.sameDay(sleepStartedWhen)
                // A missing record is created with the user's sleep goal and written first, then
                // filled and written again below.
                var model = heartRateRepository2.getRecordOnDate(dateOfSleep, userId)
                if (model == null) {
                    model = Sleep(
                        date = dateOfSleep,
                        userId = userId,
                        target = SecurePrefs.userInfo.sleepGoal
                    )
                    heartRateRepository2.updateRecord(model)
                }
                // Earlier slots for the day are discarded, so when the list holds two sessions for
                // one day only the later one's slots stay.
                model.details.clear()
                // A record stored with a zero goal takes the current goal; a nonzero goal is kept.
                if (model.target == 0) {
                    model.target = SecurePrefs.userInfo.sleepGoal
                }
                val currentSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val afterMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val beforeMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                // Every slot goes whole into the day's details; only slots dated on the start day
                // of a split session also feed the spill map, cut at midnight when they run past
                // it.
                sleepDataModel.details.forEach { (key, value1) ->
                    val keys = key.toLong()
                    calendar.timeInMillis = keys
                    currentSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    if (splitDay && calendar.time.sameDay(sleepStartedWhen)) {
                        // Splits a start-day segment that runs past the day's last minute (1439).
                        // A segment at minute 1410 lasting 60 gives 1410 + 60 > 1439, so 30
                        // minutes stay on the start day and the remaining 60 - 30 = 30 are keyed
                        // at the following midnight.
                        if (calendar.getMinutes() + value1.duration > 1439) {
                            val minutes = calendar.getMinutes()
                            val remaining = (1440 - minutes)
                            // A segment starting at minute 1439 keeps its one minute on the start
                            // day.
                            if (remaining > 0)
                            {
                                afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, remaining)
                                // Add update starting time for After-midnight Sleep
                                calendar.add(Calendar.MINUTE, 1440 - calendar.getMinutes())
                                beforeMidnightSessionDetails[calendar.timeInMillis] = SleepDetails(value1.sleepMode.value, value1.duration - (1440 - minutes))
                            }
                        } else {
                            // A start-day slot that ends by midnight goes to the spill map whole.
                            afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                        }
                    } else {
                        beforeMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    }
                }
                // The day's details receive every slot of the session.
                model.details.putAll(currentSessionDetails)
                model.deep = 0
                model.light = 0
                model.awake = 0
                var deep = 0
                var light = 0
                var awake = 0
                // Only deep, shallow and awake slots are counted; slots with any other stage stay
                // in details but add to no total. Example: deep 90, shallow 240 and awake 20 give
                // a total of 350.
                model.details.forEach {
                    when (it.value.sleepStatus) {
                        SleepStage.DEEP_SLEEP.value -> deep += it.value.duration
                        SleepStage.SHALLOW_SLEEP.value -> light += it.value.duration
                        SleepStage.AWAKE_SLEEP.value -> awake += it.value.duration
                    }
                }
                model.total = deep + light + awake
                model.deep = deep
                model.light = light
                model.awake = awake
                // Age comes from the birth date through calculateAge, and 30 is used when the
                // birth date does not parse.
                val age = CommonUtils.parseDateOfBirth(userInfo.dateOfBirth)?.time?.let { calculateAge(it) } ?: 30
                // The score comes from the age and the four totals just computed.
                model.score = ScoreTable.computeScore(
                    age,
                    model.total,
                    model.deep,
                    model.light,
                    model.awake
                )
                model.uploaded = false
                heartRateRepository2.insertRecord(model)
                // For a split session the start day's record gets the spill map; it is created
                // only when there is something to spill, and an existing one has its old spill
                // details replaced, even by an empty map.
                if (splitDay) {
                    var afterMidnightRecord = heartRateRepository2.getRecordOnDate(sleepStartedWhen.startOfDay(), userId)
                    if (afterMidnightRecord == null && afterMidnightSessionDetails.isNotEmpty()) {
                        afterMidnightRecord = Sleep(
                            date = sleepStartedWhen.startOfDay(),
                            userId = userId,
                            target = SecurePrefs.userInfo.sleepGoal
                        )
                        heartRateRepository2.updateRecord(afterMidnightRecord)
                    }
                    afterMidnightRecord?.let {
                        it.spillDetails.clear()
                        it.spillDetails.putAll(afterMidnightSessionDetails)
                        it.uploaded = false
                        heartRateRepository2.insertRecord(it)
                        // The start day is refreshed as well as the filed day below.
                        DailyOptimizerHelper.instance.updateDailyOptimizer(sleepStartedWhen.startOfDay())
                    }
                }
                DailyOptimizerHelper.instance.updateDailyOptimizer(dateOfSleep)
            } else if (sleepDataModel is RDTSleep) {
                // Same steps as the RETSleep branch above, including the split at midnight; this
                // branch also counts REM.
                val dateOfSleep = sleepDataModel.date.startOfDay()
                val calendar = newEnglishCalendar()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                val sleepStartedWhen = calendar.time

                if (dateOfSleep.before(startAfterDate)) {
                    return
                }
                val splitDay =
                    sleepStartedWhen.before(dateOfSleep) && !dateOfSleep.sameDay(sleepStartedWhen)
                var model = heartRateRepository2.getRecordOnDate(dateOfSleep, userId)
                if (model == null) {
                    model = Sleep(
                        date = dateOfSleep,
                        userId = userId,
                        target = SecurePrefs.userInfo.sleepGoal
                    )
                    heartRateRepository2.updateRecord(model)
                }
                model.details.clear()
                if (model.target == 0) {
                    model.target = SecurePrefs.userInfo.sleepGoal
                }
                val currentSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val afterMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                val beforeMidnightSessionDetails: MutableMap<Long, SleepDetails> = TreeMap()
                calendar.timeInMillis = sleepDataModel.sleepStartingTime
                sleepDataModel.details.forEach { (key, value1) ->
                    val keys = key.toLong()
                    calendar.timeInMillis = keys
                    currentSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    if (splitDay && calendar.time.sameDay(sleepStartedWhen)) {
                        if (calendar.getMinutes() + value1.duration > 1439) {
                            val minutes = calendar.getMinutes()
                            val remaining = (1440 - minutes)
                            if (remaining > 0)
                            {
                                afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, remaining)
                                // Add update starting time for After-midnight Sleep
                                calendar.add(Calendar.MINUTE, 1440 - calendar.getMinutes())
                                beforeMidnightSessionDetails[calendar.timeInMillis] = SleepDetails(value1.sleepMode.value, value1.duration - (1440 - minutes))
                            }
                        } else {
                            afterMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                        }
                    } else {
                        beforeMidnightSessionDetails[keys] = SleepDetails(value1.sleepMode.value, value1.duration)
                    }
                }
                model.details.putAll(currentSessionDetails)
                model.deep = 0
                model.light = 0
                model.awake = 0
                // REM is reset here and counted below too.
                model.rem = 0
                model.total = 0
                var deep = 0
                var light = 0
                var awake = 0
                var rem = 0
                model.details.forEach {
                    when (it.value.sleepStatus) {
                        SleepStage.DEEP_SLEEP.value -> deep += it.value.duration
                        SleepStage.SHALLOW_SLEEP.value -> light += it.value.duration
                        SleepStage.AWAKE_SLEEP.value -> awake += it.value.duration
                        SleepStage.REM_SLEEP.value -> rem += it.value.duration
                    }
                }
                // The total includes REM, while the score below gets the total, deep, light and
                // awake but no separate REM figure.
                model.total = deep + light + awake + rem
                model.deep = deep
                model.light = light
                model.awake = awake
                model.rem = rem
                val age = CommonUtils.parseDateOfBirth(userInfo.dateOfBirth)?.time?.let { calculateAge(it) } ?: 30
                model.score = ScoreTable.computeScore(
                    age,
                    model.total,
                    model.deep,
                    model.light,
                    model.awake
                )
                model.uploaded = false
                heartRateRepository2.insertRecord(model)
                if (splitDay) {
                    var afterMidnightRecord = heartRateRepository2.getRecordOnDate(sleepStartedWhen.startOfDay(), userId)
                    if (afterMidnightRecord == null && afterMidnightSessionDetails.isNotEmpty()) {
                        afterMidnightRecord = Sleep(
                            date = sleepStartedWhen.startOfDay(),
                            userId = userId,
                            target = SecurePrefs.userInfo.sleepGoal
                        )
                        heartRateRepository2.updateRecord(afterMidnightRecord)
                    }
                    afterMidnightRecord?.let {
                        it.spillDetails.clear()
                        it.spillDetails.putAll(afterMidnightSessionDetails)
                        it.uploaded = false
                        heartRateRepository2.insertRecord(it)
                        DailyOptimizerHelper.instance.updateDailyOptimizer(sleepStartedWhen.startOfDay())
                    }
                }
                DailyOptimizerHelper.instance.updateDailyOptimizer(dateOfSleep)
            }
        }
    }

    /**
     * Saves each StepsDaily in the list as the Steps record of its day: a new record gets the
     * current steps goal, the item's totals, slot length and slot details; an existing one has its
     * totals, slot length and details replaced. Other item types are skipped, and the first item
     * dated before registration ends the call.
     */
    suspend fun saveAllDaySteps(list: ArrayList<CoreSteps>?) {
        // Without a band, or a band with no product code, nothing is saved.
        val band = ReflexPreferences.reflexBand ?: return
        val productCode = band.productCode ?: return


        val regDate = CommonUtils.isoDateFormat().parse(
            SecurePrefs.userInfo.dateOfRegistration
        )?.let {
            CommonUtils.startOfDay(
                it
            )
        }
        if (list.isNullOrEmpty()) return
        for (item in list) {
            if (item is StepsDaily) {
                val isoDate = CommonUtils.startOfDay(item.date)
                var stepsRecord =
                    stepsRepository.getByDateAndProduct(isoDate, productCode)
                if (isoDate.before(regDate)) return

                if (stepsRecord == null) {
                    val map = TreeMap<Long, StepsDetails>()
                    val calendar = CommonUtils.toCalendar(isoDate)

                    // Slot keys are used as given, both as map key and as the slot's timestamp.
                    item.stepsDetails.forEach { (key, value) ->
                        val details = StepsDetails(
                            key.toLong(),
                            value.steps,
                            value.calories,
                            value.distance,
                            value.activeTime
                        )
                        map[key] = details
                    }
                    stepsRecord = Steps(
                        isoDate,
                        productCode,
                        SecurePrefs.userInfo.stepsGoal,
                        item.totalSteps,
                        item.totalCalories,
                        item.totalDistance,
                        item.totalActiveTime,
                        item.slotDuration,
                        map
                    )
                    stepsRepository.insert(stepsRecord)
                } else {
                    // Only today's record picks up the current steps goal
                    stepsRecord.target =
                        if (CommonUtils.isToday(isoDate)) SecurePrefs.userInfo.stepsGoal else stepsRecord.target
                    stepsRecord.slotTime = item.slotDuration
                    stepsRecord.totalSteps = item.totalSteps
                    stepsRecord.totalCalories = item.totalCalories
                    stepsRecord.totalDistance = item.totalDistance
                    stepsRecord.totalActiveTime = item.totalActiveTime
                    // The old slots are cleared so slots missing from the new item do not remain.
                    stepsRecord.details.clear()

                    item.stepsDetails.forEach { (key, value) ->
                        val details = StepsDetails(
                            key.toLong(),
                            value.steps,
                            value.calories,
                            value.distance,
                            value.activeTime
                        )
                        stepsRecord.details[key.toLong()] = details
                    }
                    stepsRecord.uploaded = false
                    stepsRepository.insert(stepsRecord)
                }
                // The day is refreshed after both branches.
                DailyOptimizerHelper.instance.updateDailyOptimizer(isoDate)
            }
        }
    }

    /**
     * Saves SpO2 data per day in two forms. A RETSpo2 item carries the day's full map and replaces
     * the stored details; an RDaFitSpo2 item is a single reading added to the stored map at its
     * minute. The first item dated before registration ends the call.
     */
    suspend fun saveAllDaySpo2(list: ArrayList<CoreSp02>?) {
        val band = ReflexPreferences.reflexBand ?: return
        val productCode = band.productCode ?: return
        val regDate = CommonUtils.isoDateFormat().parse(
            SecurePrefs.userInfo.dateOfRegistration
        )?.let { CommonUtils.startOfDay(it) }
        if (list.isNullOrEmpty()) return
        for (item in list) {
            // The two checks are separate ifs, not else-if, so each item is tested against both
            // types.
            if (item is RETSpo2) {

                val isoDate = CommonUtils.startOfDay(item.date)
                var stepsRecord = multiSportRepository.getSessionOn(isoDate, productCode)
                if (isoDate.before(regDate)) return

                // A copy of the item's map, so the stored record does not share it with the item.
                val map = TreeMap(item.details)

                // An empty day map writes nothing and skips the refresh.
                if (map.isNotEmpty()) {
                    if (stepsRecord == null) {
                        stepsRecord = Spo2(isoDate, productCode, map, false)
                        multiSportRepository.insertSession(stepsRecord)
                    } else {
                        stepsRecord.details = map
                        stepsRecord.uploaded = false
                        multiSportRepository.insertSession(stepsRecord)
                    }
                    DailyOptimizerHelper.instance.updateDailyOptimizer(isoDate)
                }
            }
            if (item is RDaFitSpo2) {
                val isoDate = CommonUtils.startOfDay(item.date)
                var stepsRecord = multiSportRepository.getSessionOn(isoDate, productCode)
                if (isoDate.before(regDate)) return
                // The stored record's own map is updated in place when the day has one.
                var map = stepsRecord?.details ?: TreeMap<Long, Int>()
                // Single readings are keyed by their time truncated to the minute
                val time =  CommonUtils.truncateToMinute(item.date).time
                // A second reading in the same minute replaces the first.
                map[time] = item.value

                // This branch does not call updateDailyOptimizer.
                if (map.isNotEmpty()) {
                    if (stepsRecord == null) {
                        stepsRecord = Spo2(isoDate, productCode, map, false)
                        multiSportRepository.insertSession(stepsRecord)
                    } else {
                        stepsRecord.details = map
                        stepsRecord.uploaded = false
                        multiSportRepository.insertSession(stepsRecord)
                    }
                }
            }
        }
    }

    /**
     * Saves each TemperatureDaily in the list as the Temperature record of its day, replacing any
     * stored details with a copy of the item's. Other item types are skipped, a day with an empty
     * map is not written, and the first day before registration ends the call. No day refresh is
     * requested here.
     */
    suspend fun saveAllDayTemperature(list: ArrayList<TemperatureRecord>?) {
        val band = ReflexPreferences.reflexBand
        val bandId = band?.productCode ?: return
        val registration = CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)
        val date = registration?.let { CommonUtils.startOfDay(it) }
        // A null or empty list returns at once.
        if (!list.orEmpty().isNotEmpty()) return
        for (next in list.orEmpty()) {
            val daily = next as? TemperatureDaily ?: continue
            val day: Date = CommonUtils.startOfDay(daily.date)
            val existing = temperatureDao.getHistoryForDate(day, bandId)
            // Records from before the registration day are not stored.
            if (day.before(date)) return
            val map = TreeMap<Long, Float>()
            // Copies the readings so the stored record does not share the item's map.
            for (entry in daily.details) {
                map[entry.key] = entry.value
            }
            if (map.isNotEmpty()) {
                if (existing == null) {
                    temperatureDao.insertHistory(Temperature(day, bandId, map, false))
                } else {
                    existing.details = map
                    existing.uploaded = false
                    temperatureDao.updateHistory(existing)
                }
            }
        }
    }

    /**
     * Saves each sport session in the list, handling DaFitMultiSport and RETMultiSport. A session
     * is found by its exact start time, sport type and product code; a new one is inserted, a
     * changed one replaces the stored one, and an unchanged one is skipped without touching the
     * day summary. Saved sessions go through processDailySummary and then refresh their day. The
     * first session dated before registration ends the call.
     */
    suspend fun saveAllMultiSport(list: ArrayList<CoreMultiSport>?) {
        val band = ReflexPreferences.reflexBand
        val bandId = band?.productCode ?: return
        val registration = CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)
        val date = registration?.let { CommonUtils.startOfDay(it) }
        for (sport in list.orEmpty()) {
            if (sport is DaFitMultiSport) {
                val motionType = sport.motionType
                val existing = activityStore.getSessionByKey(sport.date, motionType, bandId)
                val day = CommonUtils.startOfDay(sport.date)
                if (day.before(date)) return
                // The DaFit record gets a data interval of 0, zone times of 0 and only heart-rate
                // details, with the uploaded flag false.
                val record = MultiSport(sport.date, null, bandId, sport.steps,
                    sport.calories, sport.distance, sport.duration, 0, sport.hrIntervalInSec, motionType, 0, 0, 0,
                    TreeMap(), sport.details, TreeMap(), TreeMap(), TreeMap(), false
                )
                // Unchanged here means the same steps, calories, duration and number of heart-rate
                // samples as stored.
                if (existing == null) {
                    activityStore.insertSession(record)
                } else {
                    // Nothing changed since the stored session.
                    if (sport.steps == existing.steps && sport.calories == existing.calories
                        && sport.duration == existing.duration && sport.details.size == existing.hrDetails.size) {
                        continue
                    }
                    // A changed session with no heart-rate samples keeps the stored ones.
                    if (record.hrDetails.isEmpty()) {
                        val hrDetails = existing.hrDetails
                        record.hrDetails = hrDetails
                    }
                    activityStore.updateSession(record)
                }
                processDailySummary(record)
                DailyOptimizerHelper.instance.updateDailyOptimizer(day)
            } else if (sport is RETMultiSport) {
                val motionType = sport.motionType
                val existing = activityStore.getSessionByKey(sport.date, motionType, bandId)
                val day = CommonUtils.startOfDay(sport.date)
                if (day.before(date)) return
                // Converts the band's data interval from minutes to seconds, e.g. 2 minutes gives
                // 120.
                val dataInterval = sport.dataIntervalInMins * 60
                val record = MultiSport(sport.date, null, bandId, sport.steps,
                    sport.calories, sport.distance, sport.duration, dataInterval, sport.hrIntervalInSec, motionType, sport.fatBurningTime,
                    sport.aerobicExerciseTime, sport.extremeExerciseTime, TreeMap(), sport.details, TreeMap(), TreeMap(), TreeMap(), false
                )
                // For this type unchanged means the same steps and calories only, so a change in
                // duration alone is not saved.
                if (existing == null) {
                    activityStore.insertSession(record)
                } else {
                    // Nothing changed since the stored session.
                    if (sport.steps == existing.steps && sport.calories == existing.calories) {
                        continue
                    }
                    activityStore.updateSession(record)
                }
                processDailySummary(record)
                DailyOptimizerHelper.instance.updateDailyOptimizer(day)
            }
        }
    }

    /**
     * Copies a device-info response into the preferences. The fields written, the alarm limit and
     * whether the band counts as set up depend on the response type; a type not listed changes
     * nothing.
     */
    fun handleResponse(response: BaseResponse) {
        if (response is app.response.DeviceInfo) {
            ReflexPreferences.setBatteryStatus(response.batteryLevel)
            ReflexPreferences.setModelNumber(response.modelNumber)
            // This response type allows 5 alarms.
            ReflexPreferences.alarmMaxCount = 5
            ReflexPreferences.firmwareVersion = response.firmwareVersion
            ReflexPreferences.setHardwareVersion(response.hardwareVersion)
            DecisionPrefs.bandInfoRetrieved = true
        } else {
            // Set by both branches that fall through to the end; every other branch returns first,
            // so only those two change bandSetUpDone and give an alarm limit of 10.
            val bandRebooted: Boolean
            when (response) {
                is device.protocol.DeviceInfo -> {
                    ReflexPreferences.setBatteryStatus(response.batteryLevel)
                    // This response carries no model or hardware version, so both are stored
                    // empty.
                    ReflexPreferences.setModelNumber("")
                    ReflexPreferences.firmwareVersion = response.firmwareVersion
                    ReflexPreferences.setHardwareVersion("")
                    bandRebooted = response.isBandRebooted
                }
                is RSDeviceStatus -> {
                    ReflexPreferences.firmwareVersion = response.softwareVersion
                    ReflexPreferences.setHardwareVersion(response.hardwareVersion)
                    DecisionPrefs.bandInfoRetrieved = true
                    ReflexPreferences.alarmMaxCount = 5
                    return
                }
                is health.DeviceInfo -> {
                    ReflexPreferences.setBatteryStatus(response.deviceBatteryLevel)
                    ReflexPreferences.setModelNumber("")
                    ReflexPreferences.firmwareVersion = response.versionName
                    ReflexPreferences.setHardwareVersion("")
                    bandRebooted = response.isBandReboot
                }
                is RcDeviceInfo -> {
                    var firmwareVersion: String = response.firmwareVersion
                    // replace with ignoreCase false removes every case-sensitive occurrence of the
                    // marker, not only a leading one.
                    firmwareVersion = firmwareVersion.replace("RH112WC", "", false)
                    ReflexPreferences.firmwareVersion = firmwareVersion.replace("RB307D", "", false)
                    DecisionPrefs.bandInfoRetrieved = true
                    ReflexPreferences.alarmMaxCount = 3
                    return
                }
                is RdDeviceInfo -> {
                    ReflexPreferences.firmwareVersion = response.firmwareVersion.replace("MOY-", "", false)
                    DecisionPrefs.bandInfoRetrieved = true
                    ReflexPreferences.alarmMaxCount = 3
                    return
                }
                else -> return
            }
            // A band that reports a reboot is marked as not set up.
            DecisionPrefs.bandSetUpDone = !bandRebooted
            ReflexPreferences.alarmMaxCount = 10
        }
    }

    /**
     * Merges per-slot distance and calories from an RSDistanceCalorie item into the day's existing
     * steps record, keeping for each slot the larger of the stored and new value and the stored
     * step count; the slot's active time is set to 0. Without a stored record for the day nothing
     * is written, though the day is still refreshed. Other item types are ignored.
     */
    suspend fun saveDistanceAndCalories(steps: CoreSteps) {
        val reflexBand = ReflexPreferences.reflexBand
        val deviceName = reflexBand?.productCode ?: ""
        if (steps is RSDistanceCalorie) {
            val key = CommonUtils.startOfDay(steps.date)
            val stepsRecord = stepsRepository.getByDateAndProduct(key, deviceName)
            if (stepsRecord != null) {
                if (steps.details != null) {
                    val cal = CommonUtils.toCalendar(key)
                    steps.details?.entries?.forEach {
                        // Each value is a pair of distance first and calories second.
                        val distance = it.value.first.toLong()
                        val calories = it.value.second.toLong()
                        // Pairs with both values 0 are skipped.
                        if (distance != 0L || calories != 0L) {
                            // each slot covers 15 minutes of the day
                            val time = it.key * 15
                            // Slot 37 gives 555 minutes, hour 9 and minute 15.
                            val hour = time / 60
                            val minute = time % 60
                            cal.set(Calendar.HOUR_OF_DAY, hour)
                            cal.set(Calendar.MINUTE, minute)
                            // The stored slot comes from getValueAtTime on the record's details; a
                            // null result counts as 0 steps, 0 calories and 0 distance. Example:
                            // stored 20 calories and 300 distance with new 15 and 450 give 20 and
                            // 450.
                            val detail = TreeMapUtils.getValueAtTime(cal.timeInMillis, stepsRecord.details) as StepsDetails?
                            stepsRecord.details[cal.timeInMillis] = StepsDetails(cal.timeInMillis,detail?.stepsInSlot ?: 0L, if ((detail?.caloriesInSlot ?: 0L) > calories) detail?.caloriesInSlot ?: 0L else calories, if ((detail?.distanceInSlot ?: 0L) > distance) detail?.distanceInSlot ?: 0L else distance, 0L)
                        }
                    }
                    stepsRecord.uploaded = false
                    stepsRepository.insert(stepsRecord)
                }
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(key)
        }
    }

    /**
     * Saves a day of heart-rate data from two kinds of band item. A HeartRateModel gives one
     * reading per five-minute slot; the day's details, max and min are replaced and the resting
     * rate comes from getRestingHeartRate. A HeartRateModel2 gives readings keyed as stored, with
     * the band's own resting rate, zone thresholds and zone minutes. Both write an existing entry
     * back with insertEntry and then refresh the day.
     */
    suspend fun saveHeartRate(steps: CoreHeartRate) {
        val reflexBand = ReflexPreferences.reflexBand
        val deviceName = reflexBand?.productCode ?: return
        val dateOfRegistration = CommonUtils.isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)
        val dateDayOfRegistration = dateOfRegistration?.let { CommonUtils.startOfDay(it) }
        if (steps is HeartRateModel) {
            val key = CommonUtils.startOfDay(steps.date)
            val heartRate = heartRateRepository.getEntryByDateAndName(key, deviceName)
            if (heartRate != null) {
                val calendar = CommonUtils.toCalendar(key)
                // Max and min use every slot value, zeros included, while details keep only
                // readings above 0.
                heartRate.max = steps.details.values.maxOrNull() ?: 0
                heartRate.min = steps.details.values.minOrNull() ?: 0
                heartRate.details.clear()
                val details = TreeMap<Long, Int>()
                // each slot covers 5 minutes, 12 slots per hour
                steps.details.entries.forEach {
                    if (it.value > 0) {
                        // Slot index to time of day: index 100 gives hour 100 / 12 = 8 and minute
                        // 100 % 12 * 5 = 20, so 08:20.
                        calendar.set(Calendar.HOUR_OF_DAY, it.key / 12)
                        calendar.set(Calendar.MINUTE, it.key % 12 * 5)
                        details[calendar.timeInMillis] = it.value
                    }
                }
                heartRate.details = details
                // The resting rate is computed after details are built, from the readings outside
                // sleep.
                var rest = getRestingHeartRate(key, details)
                heartRate.rest = rest
                heartRate.uploaded = false
                heartRateRepository.insertEntry(heartRate)
            } else {
                val calendar = CommonUtils.toCalendar(key)
                val details = TreeMap<Long, Int>()
                steps.details.entries.forEach {
                    if (it.value > 0) {
                        calendar.set(Calendar.HOUR_OF_DAY, it.key / 12)
                        calendar.set(Calendar.MINUTE, it.key % 12 * 5)
                        details[calendar.timeInMillis] = it.value
                    }
                }
                val max = steps.details.values.maxOrNull() ?: 0
                val min = steps.details.values.minOrNull() ?: 0
                val rest = getRestingHeartRate(key, details)
                val hrDetails = TreeMap<String, TreeMap<Long, Int>>()
                val heartRate = HeartRate(key, deviceName, max, min, rest, details, hrDetails)
                heartRateRepository.insertEntry(heartRate)
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(key)
        } else if(steps is HeartRateModel2) {
            val key = CommonUtils.startOfDay(steps.date)
            val heartRate = heartRateRepository.getEntryByDateAndName(key, deviceName)
            // Within this method only this branch stops at days before registration.
            if(key.before(dateDayOfRegistration)) return

            val details = TreeMap<Long, Int>()
            // Keys are copied unchanged, and zero readings are kept here.
            steps.heartRateDetails.entries.forEach {
                details[it.key] = it.value
            }

            if (heartRate != null){ // 存在
                heartRate.details.clear()
                val max = details.values.maxOrNull() ?: 0
                val min = details.values.minOrNull() ?: 0
                heartRate.max = max
                heartRate.min = min
                // The band's silentHR is stored as the resting rate instead of a computed one.
                heartRate.rest = steps.silentHR
                heartRate.fatBurningThreshold = steps.burnFatThreshold
                heartRate.aerobicExerciseThreshold = steps.aerobicThreshold
                heartRate.extremeExerciseThreshold = steps.limitExtremeExerciseThreshold
                heartRate.fatBurningTime = steps.burnFatMinutes
                heartRate.aerobicExerciseTime = steps.aerobicMinutes
                heartRate.extremeExerciseTime = steps.limitExerciseMinutes

                heartRate.details = details
                heartRate.msHRDetails = heartRate.msHRDetails
                heartRate.uploaded = false

                heartRateRepository.insertEntry(heartRate)
            }else{ // 不存在
                val max = details.values.maxOrNull() ?: 0
                val min = details.values.minOrNull() ?: 0
                val hrDetails = TreeMap<String, TreeMap<Long, Int>>()
                val heartRate = HeartRate(key, deviceName, max, min,
                    0, 0, 0, 0,
                    0, steps.burnFatThreshold,
                    steps.aerobicThreshold, steps.limitExtremeExerciseThreshold,
                    steps.burnFatMinutes, steps.aerobicMinutes,
                    steps.limitExerciseMinutes, steps.silentHR,
                    details, hrDetails, false)
                heartRateRepository.insertEntry(heartRate)
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(key)
        }
    }

    /**
     * Saves the heart-rate part of a CoreSleep2 item as the day's HeartRate entry; other item
     * types are ignored. Readings are keyed by minute of the day, only readings above 0 are kept,
     * and the resting rate comes from getRestingHeartRate. No registration check is made here.
     */
    suspend fun saveHeartRate(steps: CoreSteps) {
        val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
        when (steps) {
            is CoreSleep2 -> {
                val date = startOfDay(steps.date)
                val existingRecord = heartRateRepository.getEntryByDateAndName(date, productCode)

                if (existingRecord != null) {
                    val calendar = toCalendar(date)
                    existingRecord.details.clear()
                    val heartRateDetails = TreeMap<Long, Int>().apply {
                        steps.hrDetails.forEach { (minute, heartRate) ->
                            if (heartRate > 0) {
                                // Minute 605 gives hour 10 and minute 5, so 10:05 on the item's
                                // day.
                                calendar.set(Calendar.HOUR_OF_DAY, minute / 60)
                                calendar.set(Calendar.MINUTE, minute % 60)
                                put(calendar.timeInMillis, heartRate.toInt())
                            }
                        }
                    }

                    existingRecord.apply {
                        // On update, max and min come from the kept readings only.
                        max = heartRateDetails.values.maxOrNull() ?: 0
                        min = heartRateDetails.values.minOrNull() ?: 0
                        details = heartRateDetails
                        uploaded = false
                        rest = getRestingHeartRate(date, heartRateDetails)
                    }

                    heartRateRepository.insertEntry(existingRecord)
                } else {
                    val heartRateDetails = TreeMap<Long, Int>()
                    val calendar = toCalendar(date)
                    steps.hrDetails.forEach { (key, value) ->
                        if (value > 0) {
                            calendar.set(Calendar.HOUR_OF_DAY, (key / 60))
                            calendar.set(Calendar.MINUTE, (key % 60))
                            heartRateDetails[calendar.timeInMillis] = value.toInt()
                        }
                    }
                    // On insert, max and min come from all readings, zeros included.
                    val heartRate = HeartRate(
                        key = date,
                        name = productCode,
                        max = steps.hrDetails.values.maxOrNull()?.toInt() ?: 0,
                        min = steps.hrDetails.values.minOrNull()?.toInt() ?: 0,
                        rest = getRestingHeartRate(date, heartRateDetails),
                        details = heartRateDetails,
                        hrv = TreeMap()
                    )

                    heartRateRepository.insertEntry(heartRate)
                }


                // The day is refreshed after either branch.
                DailyOptimizerHelper.instance.updateDailyOptimizer(date)
            }
        }
    }


    /**
     * Saves one sport session of three kinds. MultiSportData keeps heart-rate details only;
     * MultiSportRecord adds steps, calorie and distance details and a pace map from
     * computeSpeedPerDistance; DayData keeps its detail maps and, for some sport types, adds its
     * calories to the day's steps records. Each is inserted when no session with the same start,
     * type and product code exists and replaces it otherwise, then goes through
     * processDailySummary. Only MultiSportRecord checks registration, and no branch here refreshes
     * the optimizer directly.
     */
    suspend fun saveMultiSport(sport: CoreMultiSport) {

        val productCode = ReflexPreferences.reflexBand?.productCode ?: ""

        val dateOfRegistration =
            isoDateFormat().parse(SecurePrefs.userInfo.dateOfRegistration)

        val startOfDayDateOfRegistration = dateOfRegistration?.let { startOfDay(it) }
        when (sport) {
            is MultiSportData -> {
                val existingSport =
                    activityStore.getSessionByKey(sport.date, sport.motionType, productCode)
                // The data interval is converted from minutes to seconds by multiplying by 60.
                val multiSport = MultiSport(
                    key = sport.date,
                    id = null,
                    name = productCode,
                    steps = sport.steps,
                    calories = sport.calories,
                    distance = sport.distance,
                    duration = sport.duration,
                    interval = sport.dataIntervalInMins * 60,
                    hrInterval = sport.hrIntervalInSec,
                    activityType = sport.motionType,
                    fatBurningTime = sport.fatBurningTime,
                    aerobicExerciseTime = sport.aerobicExerciseTime,
                    extremeExerciseTime = sport.extremeExerciseTime,
                    stepsDetails = TreeMap(),
                    heartRateDetails = sport.details,
                    calorieDetails = TreeMap(),
                    distanceDetails = TreeMap(),
                    speedDetails = TreeMap(),
                    uploaded = false
                )
                if (existingSport == null) activityStore.insertSession(multiSport)
                else activityStore.updateSession(multiSport)

                processDailySummary(multiSport)
            }

            is MultiSportRecord -> {

                // Compared with the start of the registration day, so a session on the
                // registration day itself is kept.
                if (sport.date.before(startOfDayDateOfRegistration)) return

                val existingSport =
                    activityStore.getSessionByKey(sport.date, sport.motionType, productCode)

                val calories = sport.calorieDetails
                // Slots are 300 wide in the same unit as sport.duration.
                val speedPerDistance = computeSpeedPerDistance(
                    sport.duration,
                    300L,
                    sport.distanceDetails
                )

                val multiSport = MultiSport(
                    key = sport.date,
                    id = null,
                    name = productCode,
                    steps = sport.steps,
                    calories = sport.calories,
                    distance = sport.distance,
                    duration = sport.duration,
                    interval = 5,
                    hrInterval = sport.hrIntervalInSec,
                    activityType = sport.motionType,
                    fatBurningTime = sport.fatBurningTime,
                    aerobicExerciseTime = sport.aerobicExerciseTime,
                    extremeExerciseTime = sport.extremeExerciseTime,
                    stepsDetails = sport.stepsDetails,
                    heartRateDetails = sport.hrDetails,
                    calorieDetails = calories,
                    distanceDetails = sport.distanceDetails,
                    speedDetails = speedPerDistance,
                    uploaded = false
                )

                if (existingSport == null) activityStore.insertSession(multiSport)
                else activityStore.updateSession(multiSport)

                processDailySummary(multiSport)
            }

            is DayData -> {
                val existingSport =
                    activityStore.getSessionByKey(sport.date, sport.sportType, productCode)
                val calendar = newEnglishCalendar()
                calendar.time = sport.date
                val speedPerDistance = TreeMap<Int, Float>()

                val date = calendar.time
                // The session duration divided by the number of heart-rate samples, with 1 used
                // when there are none so nothing divides by zero. Example: duration 600 with 120
                // samples gives 5.
                val heartRates =
                    if (sport.hrDetails.isEmpty()) 1 else sport.hrDetails.size
                val multiSport = MultiSport(
                    key = date,
                    id = null,
                    name = productCode,
                    steps = sport.steps,
                    calories = sport.calories,
                    distance = sport.distance,
                    duration = sport.duration,
                    interval = 5,
                    hrInterval = (sport.duration / heartRates).toInt(),
                    activityType = sport.sportType,
                    fatBurningTime = 0,
                    aerobicExerciseTime = 0,
                    extremeExerciseTime = 0,
                    stepsDetails = sport.stepsDetails,
                    heartRateDetails = sport.hrDetails,
                    calorieDetails = sport.caloriesDetails,
                    distanceDetails = sport.distanceDetails,
                    speedDetails = speedPerDistance,
                    uploaded = false
                )


                if (existingSport == null) activityStore.insertSession(multiSport)
                else activityStore.updateSession(multiSport)

                processDailySummary(multiSport)

                // Only these sport types merge their calories into the daily steps records, after
                // the session itself is saved.
                when (multiSport.activityType) {
                    SportType.HIKING,
                    SportType.SWIMMING,
                    SportType.SPINNING,
                    SportType.YOGA,
                    SportType.OUTDOOR_CYCLING,
                    SportType.ROWING_MACHINE,
                    SportType.HIIT,
                    SportType.ELLIPTICAL_MACHINE -> {
                        mergeCalories(sport)
                    }

                    else -> {
                    }
                }
            }
        }

    }

    /**
     * Saves a band sleep session into the sleep record of its day and, when it spans midnight,
     * into the record of the following day.
     */
    suspend fun saveSleep(sleep: CoreSleep) {
        val profile = SecurePrefs.userInfo
        val forMacId = ReflexPreferences.reflexBand?.productCode ?: ""
        // Compared below with the start of the session's date; a registration date that fails to
        // parse gives null here.
        val registrationDate = CommonUtils.isoDateFormat().parse(profile.dateOfRegistration)
            ?.let(CommonUtils::startOfDay)

        // Only SleepSession items are handled; anything else returns without writing.
        val slotData: SleepSession = sleep as? SleepSession ?: return
        val currentNightStart: Date = CommonUtils.startOfDay(slotData.date)
        val nextMorningEnd: Date = CommonUtils.newEnglishCalendar()
            .also { it.timeInMillis = slotData.endTimeMillis }
            .time

        if (currentNightStart.before(registrationDate)) return

        // True when the session's end time falls on an earlier calendar day than the day it is
        // filed under; then the slots dated on the end's day also go to the spill details of that
        // day's record.
        val spansOvernight = nextMorningEnd.before(currentNightStart) &&
            !CommonUtils.isSameDay(currentNightStart, nextMorningEnd)

        var currentNightRecord = heartRateRepository2.getRecordOnDate(currentNightStart, forMacId)
        // A missing record is created and written before it is filled; an existing one loses its
        // earlier slots, so the last session saved for a day is the one kept.
        if (currentNightRecord == null) {
            currentNightRecord = Sleep(currentNightStart, forMacId, SecurePrefs.userInfo.sleepGoal, TreeMap(), TreeMap())
            heartRateRepository2.updateRecord(currentNightRecord)
        } else {
            currentNightRecord.details.clear()
        }
        if (currentNightRecord.target == 0) {
            currentNightRecord.target = SecurePrefs.userInfo.sleepGoal
        }

        val thisNightSlots = TreeMap<Long, SleepDetails>()
        val nextNightSlots = TreeMap<Long, SleepDetails>()
        val thisNightSpillover = TreeMap<Long, SleepDetails>()

        val readerCalendar = CommonUtils.newEnglishCalendar().also { it.timeInMillis = slotData.endTimeMillis }

        slotData.slots.asIterable().forEach { (timestamp, details) ->
            readerCalendar.timeInMillis = timestamp
            // Every slot goes whole into the filed day's details.
            thisNightSlots[timestamp] = SleepDetails(details.sleepMode.value, details.duration)
            // Slots on the day the session ends go to the next day's record; one crossing midnight is split
            if (spansOvernight && CommonUtils.isSameDay(readerCalendar.time, nextMorningEnd)) {
                val slotEndCheck = CommonUtils.calendarMinutesOfDay(readerCalendar) + details.duration
                // Slot end is compared with minute 1439 of the day. Example: a 30-minute slot at
                // 23:50 (minute 1430) ends at 1460, so it is split: 10 minutes here and 30 - (1440
                // - 1430) = 20 minutes from midnight.
                if (slotEndCheck > 1439) {
                    val slotStartMinutes = CommonUtils.calendarMinutesOfDay(readerCalendar)
                    val day1Minutes = 1440 - slotStartMinutes
                    // A slot starting at minute 1439 gives 1 here.
                    if (day1Minutes > 0) {
                        thisNightSpillover[timestamp] = SleepDetails(details.sleepMode.value, day1Minutes)
                        readerCalendar.add(Calendar.MINUTE, 1440 - CommonUtils.calendarMinutesOfDay(readerCalendar))
                        val day2StartTimestamp = readerCalendar.timeInMillis
                        val day2Duration = details.duration - (1440 - slotStartMinutes)
                        nextNightSlots[day2StartTimestamp] = SleepDetails(details.sleepMode.value, day2Duration)
                    }
                } else {
                    // A slot that ends by midnight is spilled whole.
                    thisNightSpillover[timestamp] = SleepDetails(details.sleepMode.value, details.duration)
                }
            } else {
                nextNightSlots[timestamp] = SleepDetails(details.sleepMode.value, details.duration)
            }
        }

        currentNightRecord.details.putAll(thisNightSlots)
        currentNightRecord.deep = 0
        currentNightRecord.light = 0
        currentNightRecord.awake = 0

        // REM, shallow and very shallow all count as light here; other stages count toward
        // nothing. Example: deep 80, REM 60, shallow 200 and awake 15 give light 260 and a total
        // of 355.
        for ((_, details) in currentNightRecord.details) {
            when (details.sleepStatus) {
                SleepStage.DEEP_SLEEP.value -> currentNightRecord.deep += details.duration
                SleepStage.REM_SLEEP.value, SleepStage.SHALLOW_SLEEP.value, SleepStage.VERY_SHALLOW_SLEEP.value -> currentNightRecord.light += details.duration
                SleepStage.AWAKE_SLEEP.value -> currentNightRecord.awake += details.duration
            }
        }
        currentNightRecord.total = currentNightRecord.deep + currentNightRecord.light + currentNightRecord.awake

        val birthDate = CommonUtils.parseDateOfBirth(profile.dateOfBirth)
        // Age defaults to 30 when the birth date does not parse.
        val age = birthDate?.let { calculateAge(it.time) } ?: 30

        currentNightRecord.score = ScoreTable.computeScore(
            age,
            currentNightRecord.total,
            currentNightRecord.deep,
            currentNightRecord.light,
            currentNightRecord.awake
        )

        currentNightRecord.uploaded = false
        heartRateRepository2.insertRecord(currentNightRecord)

        // Without the overnight split only the filed day is refreshed.
        if (!spansOvernight) {
            DailyOptimizerHelper.instance.updateDailyOptimizer(currentNightStart)
            return
        }

        val nextMorningStart: Date = CommonUtils.startOfDay(nextMorningEnd)
        var nextMorningRecord = heartRateRepository2.getRecordOnDate(nextMorningStart, forMacId)
        // A record for the end's day is created only when there are slots to spill; an existing
        // one has its spill details cleared even when there are none.
        if (nextMorningRecord == null && !thisNightSpillover.isEmpty()) {
            nextMorningRecord = Sleep(nextMorningStart, forMacId, SecurePrefs.userInfo.sleepGoal, TreeMap(), TreeMap())
            heartRateRepository2.updateRecord(nextMorningRecord)
        }
        nextMorningRecord?.spillDetails?.clear()

        // Nothing to spill and no stored record: only the filed day is refreshed.
        if (nextMorningRecord == null) {
            DailyOptimizerHelper.instance.updateDailyOptimizer(currentNightStart)
            return
        }

        nextMorningRecord.spillDetails.putAll(thisNightSpillover)
        nextMorningRecord.uploaded = false
        heartRateRepository2.insertRecord(nextMorningRecord)

        // Both days are refreshed, the end's day first.
        DailyOptimizerHelper.instance.updateDailyOptimizer(CommonUtils.startOfDay(nextMorningEnd))
        DailyOptimizerHelper.instance.updateDailyOptimizer(currentNightStart)
    }

    /**
     * Spreads a CoreSleep2 item's per-minute sleep stages over two Sleep records, the item's start
     * day and the day after. Walking back from the last minute to count, minutes in the unbroken
     * run that ends it go to the next day's details and to the start day's spill details; once a
     * minute without data is met, every earlier minute goes to the start day's details. Each entry
     * is one minute long and keyed by its time on the start day. Existing details are not cleared,
     * so entries from earlier calls stay unless the same minute is written again.
     */
    suspend fun saveSleeps(steps: CoreSteps) {
        if (steps !is CoreSleep2) {
            return
        }
        var userInfo: UserPersonalInfo = SecurePrefs.userInfo
        val band: Band? = ReflexPreferences.reflexBand
        var productCode = band?.productCode

        if(productCode==null){
            productCode = ""
        }


        val start = steps.start
        val startDay = CommonUtils.startOfDay(start)
        // last minute of the day, or the current minute for today
        var minutes = 23 * 60 + 59
        // For today, the walk starts at the current minute, e.g. 14:30 gives 870.
        if(CommonUtils.isToday(startDay)){
            val calendar = CommonUtils.newEnglishCalendar()
            minutes = CommonUtils.calendarMinutesOfDay(calendar)
        }

        // Both records are created and inserted when missing, so they exist before being filled
        // and updated at the end.
        var first = heartRateRepository2.getRecordOnDate(startDay, productCode)

        if (first == null) {

            first = Sleep(startDay, productCode, SecurePrefs.userInfo.sleepGoal, TreeMap(), TreeMap())
            heartRateRepository2.insertRecord(first)
        }

        var calendar = CommonUtils.toCalendar(startDay)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val nextDate = calendar.time
        var dayN_1 = heartRateRepository2.getRecordOnDate(nextDate, productCode)

        if (dayN_1 == null) {
            dayN_1 = Sleep(nextDate, productCode, SecurePrefs.userInfo.sleepGoal, TreeMap(), TreeMap())
            heartRateRepository2.insertRecord(dayN_1)
        }


        calendar = CommonUtils.toCalendar(startDay)
        // stays true until the first minute without sleep data, walking back from the end of the day
        var dayN1Full = true

        // Example with stages at minutes 1320 to 1439, none at 1319 and stages again from 0 to
        // 420: minutes 1320 to 1439 go to the next day and the start day's spill details, and 0 to
        // 420 go to the start day's details. When the last minute itself has no data, nothing goes
        // to the next day.
        for (i in minutes downTo 0) {

            // A minute missing from the map counts as NONE, as does a null map.
            var sleep_Status_C =  steps.sleepDetails?.get(i) ?: CoreSleepMode.NONE

            val addDay = i / 60
            calendar.set(Calendar.HOUR_OF_DAY, addDay)
            calendar.set(Calendar.MINUTE, i % 60)

            if (sleep_Status_C != CoreSleepMode.NONE) {

                val sleep_Status = sleep_Status_C
                val dateNowT = calendar.timeInMillis

                if (dayN1Full) {
                    dayN_1.details.put(dateNowT, SleepDetails(sleep_Status.value, 1))
                    first.spillDetails.put(dateNowT, SleepDetails(sleep_Status.value, 1))
                } else {
                    first.details.put(dateNowT, SleepDetails(sleep_Status.value, 1))
                }


            } else {
                dayN1Full = false
            }
        }

        // The start day's total is the band's sleepTotal, not a sum of the entries.
        first.total = steps.sleepTotal.toInt()


        first.deep = 0
        first.light = 0
        first.awake = 0
        // Deep and both shallow stages are counted from the start day's details; awake is whatever
        // of the total remains. Example: total 480, deep 120 and light 300 give awake 60.
        for ((_, sleepDetails) in first.details.entries) {
            val sleep_Status = sleepDetails.sleepStatus
            if (sleep_Status == CoreSleepMode.DEEP_SLEEP.value) {
                first.deep += sleepDetails.duration
            } else if (sleep_Status == CoreSleepMode.VERY_SHALLOW_SLEEP.value) {
                first.light += sleepDetails.duration
            } else if (sleep_Status == CoreSleepMode.SHALLOW_SLEEP.value) {
                first.light += sleepDetails.duration
            }
        }

        // A total smaller than deep plus light would make awake negative, so it is raised to 0.
        first.awake = first.total - (first.deep + first.light)
        if (first.awake < 0) {
            first.awake = 0
        }


        dayN_1.deep = 0
        dayN_1.light = 0
        dayN_1.awake = 0
        // The next day's total is not changed here; its awake time and score are recomputed only
        // when that stored total is above 0.
        for ((_, sleepDetails) in dayN_1.details.entries) {
            val sleep_Status = sleepDetails.sleepStatus
            if (sleep_Status == CoreSleepMode.DEEP_SLEEP.value) {
                dayN_1.deep += sleepDetails.duration
            } else if (sleep_Status == CoreSleepMode.VERY_SHALLOW_SLEEP.value || sleep_Status == CoreSleepMode.SHALLOW_SLEEP.value) {
                dayN_1.light += sleepDetails.duration
            }
        }


            val total = dayN_1.total
            if(total>0) {
                dayN_1.awake = total - (dayN_1.deep + dayN_1.light)
            }


        if (dayN_1.awake < 0) {
            dayN_1.awake = 0
        }
        val parse = CommonUtils.parseDateOfBirth(userInfo.dateOfBirth)

        if(dayN_1.total>0) {

            var age = 30
            if (parse != null) {
                val yearDiff =
                    calculateAge(parse.time)
                age = yearDiff
            }

            val score = ScoreTable.computeScore(
                age,
                dayN_1.total,
                dayN_1.deep,
                dayN_1.light,
                dayN_1.awake
            )

            dayN_1.score = score
        }


        // The start day is scored on every call, with age 30 when the birth date does not parse.
        var age2 = 30
        if (parse != null) {
            val yearDiff =
                calculateAge(parse.time)
            age2 = yearDiff
        }

        val score2 = ScoreTable.computeScore(
            age2,
            first.total,
            first.deep,
            first.light,
            first.awake
        )


        first.score = score2


        first.uploaded = false
        dayN_1.uploaded = false

        // Both records are written with updateRecord, but only the start day is refreshed.
        heartRateRepository2.updateRecord(first)
        heartRateRepository2.updateRecord(dayN_1)
        DailyOptimizerHelper.instance.updateDailyOptimizer(startDay)


    }

    /**
     * Saves an RSSpO2 item's readings into the day's Spo2 record, keeping only values from 1 to
     * 100. A new record is inserted only when some reading is valid; an existing record gets the
     * valid readings merged into its stored map, a reading at an existing key replacing it. The
     * day is refreshed for every RSSpO2 item that passes the registration check.
     */
    suspend fun saveSpo2(sp: CoreSp02) {

        val band: Band? = ReflexPreferences.reflexBand
        var productCode = band?.productCode

        if(productCode == null){
            return
        }


        val isoDateFormat = CommonUtils.isoDateFormat()
        // birthDay ends up holding the start of the registration day, or null when the date does
        // not parse.
        val registBirthDate = isoDateFormat.parse(SecurePrefs.userInfo.dateOfRegistration)
        var birthDay: Date? = null
        if (registBirthDate != null) {
            birthDay = CommonUtils.startOfDay(registBirthDate)
        }


        if(sp is Spo2Data2) {
            throw NullPointerException()

        } else if(sp is RSSpO2) {

            val startDay = CommonUtils.startOfDay(sp.date)

            var stress = multiSportRepository.getSessionOn(startDay, productCode)

            // Days before registration are not saved.
            if(startDay.before(birthDay)) {
                return
            }


            var newDetail = TreeMap<Long, Int>()

            if (stress == null) {

                val childDetails = sp.details
                for (i in childDetails.entries) {

                    val detail = i.value

                    val value = detail.toInt()
                    // Example: readings 97, 0 and 101 keep only 97.
                    if(value in 1..100){
                        newDetail.put(i.key, detail)
                    }

                }

                if (!newDetail.isEmpty()) {
                    stress = Spo2(startDay, productCode, newDetail, false)
                    multiSportRepository.insertSession(stress)
                }

            } else {

                val childDetails = sp.details

                // The stored map itself is extended, then set back on the record.
                newDetail = stress.details

                for (i in childDetails.entries) {

                    val detail = i.value

                    val value = detail.toInt()

                    if (value in 1..100) {
                        newDetail.put(i.key, detail)
                    }

                }

                stress.setDetails(newDetail)

                // The record is written only when it holds at least one reading.
                if (!stress.details.isEmpty()) {
                    stress.uploaded = false
                    multiSportRepository.updateSession(stress)
                }
            }


                DailyOptimizerHelper.instance.updateDailyOptimizer(startDay)
        }
    }

    /**
     * Saves one steps item of three kinds as the day's Steps record. StepsSleepData has
     * five-minute slots of step counts, with per-slot calories and distance derived from the
     * user's height and weight; StepsModel has full slots of slotDuration minutes; CoreSleep2 has
     * step counts only. An existing record has its goal, totals and slots replaced, and the day is
     * refreshed afterwards. Only StepsModel checks registration.
     */
    suspend fun saveSteps(steps: CoreSteps) {
        val band = ReflexPreferences.reflexBand ?: return
        // Without a band, or a band with no product code, nothing is saved.
        val userId =  band.productCode ?: return

        val dor = SecurePrefs.userInfo.dateOfRegistration
        val isoFormat : SimpleDateFormat = CommonUtils.isoDateFormat()
        val regDate: Date?=  isoFormat.parse(dor)
        val startDate = regDate?.let {
           CommonUtils.startOfDay(it)
        }
        if (steps is StepsSleepData) {
            var targetDate = CommonUtils.startOfDay(steps.date)
            var stepsn: Steps? =
                stepsRepository.getByDateAndProduct(targetDate, userId)
            if (stepsn == null) {
                val details = TreeMap<Long, StepsDetails>()

                val cal = CommonUtils.toCalendar(targetDate)
                val userInfo: UserPersonalInfo = SecurePrefs.userInfo
                // Stride length estimated from the user's height
                val strideCm = heightInUnitSystem(userInfo.height, userInfo.heightUnitSystem) * 0.413
                // Example: a height value of 170 from heightInUnitSystem gives 170 * 0.413 = 70.2,
                // truncated to 70.
                val strideMeters = strideCm.toInt()
                // Slot index times 5 minutes: index 30 gives 150 minutes, hour 2 and minute 30.
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * 5) / 60).toInt()
                    val min = ((key * 5) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    val weightKg = weightInUnitSystem(userInfo.weight, userInfo.weightUnitSystem)
                    val very = value * weightKg
                    // Example with 100 steps, weight 70 and stride 70: calories are 100 * 70 * 70
                    // * 0.00072 / 100 = 3.53, rounded to 4, and distance is 100 * 70 / 100 = 70.
                    val calories = (very * strideMeters * 0.00072 / 100).roundToLong()
                    val distance = (value * strideMeters) / 100
                    details[time] = StepsDetails(
                        time,
                        value,
                        calories,
                        distance,
                        0L
                    )
                }


                // The slot length is fixed at 5 here, and the totals come from the item, not from
                // summing the slots.
                val myStep = Steps(
                    targetDate,
                    userId,
                    SecurePrefs.userInfo.stepsGoal,
                    steps.steps,
                    steps.calories,
                    steps.distance,
                    steps.activeTime,
                    5,
                    details
                )
                stepsRepository.insert(myStep)
            } else {
                // The goal is replaced on every update in this method, unlike saveAllDaySteps,
                // which does so only for today.
                stepsn.target = SecurePrefs.userInfo.stepsGoal
                stepsn.totalSteps = steps.steps
                stepsn.totalCalories = steps.calories
                stepsn.totalDistance = steps.distance
                stepsn.totalActiveTime = steps.activeTime
                // Old slots are cleared so slots missing from the new item do not remain.
                stepsn.details.clear()
                val cal = CommonUtils.toCalendar(targetDate)
                val userInfo: UserPersonalInfo = SecurePrefs.userInfo
                // Stride length estimated from the user's height
                val strideCm = heightInUnitSystem(userInfo.height, userInfo.heightUnitSystem) * 0.413
                val strideMeters = strideCm.toInt()
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * 5) / 60).toInt()
                    val min = ((key * 5) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    val weightKg = weightInUnitSystem(userInfo.weight, userInfo.weightUnitSystem)
                    val very = value * weightKg
                    val calories = (very * strideMeters * 0.00072 / 100).roundToLong()
                    val distance = (value * strideMeters) / 100
                    stepsn.details[time] = StepsDetails(
                        time,
                        value,
                        calories,
                        distance,
                        0L
                    )
                }
                stepsn.uploaded = false
                stepsRepository.insert(stepsn)
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(targetDate)
        }else
        if (steps is StepsModel) {
            var targetDate = CommonUtils.startOfDay(steps.date)
            var stepsn: Steps? =
                stepsRepository.getByDateAndProduct(targetDate, userId)
            // Days before the user's registration are ignored
            if (targetDate.before(startDate)) return
            if (stepsn == null) {
                val details = TreeMap<Long, StepsDetails>()

                val cal = CommonUtils.toCalendar(targetDate)
                // Slot index times slotDuration: with 15-minute slots, index 37 is 555 minutes,
                // 09:15.
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * steps.slotDuration) / 60).toInt()
                    val min = ((key * steps.slotDuration) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    details[time] = StepsDetails(
                        time,
                        value.steps,
                        value.calories,
                        value.distance,
                        value.activeTime
                    )
                }


                val myStep = Steps(
                    targetDate,
                    userId,
                    SecurePrefs.userInfo.stepsGoal,
                    steps.totalSteps,
                    steps.totalCalories,
                    steps.totalDistance,
                    steps.totalActiveTime,
                    steps.slotDuration,
                    details
                )
                stepsRepository.insert(myStep)
            } else {
                stepsn.target = SecurePrefs.userInfo.stepsGoal
                stepsn.slotTime = steps.slotDuration
                stepsn.totalSteps = steps.totalSteps
                stepsn.totalCalories = steps.totalCalories
                stepsn.totalDistance = steps.totalDistance
                stepsn.totalActiveTime = steps.totalActiveTime
                stepsn.details.clear()
                val cal = CommonUtils.toCalendar(targetDate)
                steps.stepsDetails.forEach { (key, value) ->
                    val hour = ((key * steps.slotDuration) / 60).toInt()
                    val min = ((key * steps.slotDuration) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis
                    stepsn.details[time] = StepsDetails(
                        time,
                        value.steps,
                        value.calories,
                        value.distance,
                        value.activeTime
                    )
                }
                stepsn.uploaded = false
                stepsRepository.insert(stepsn)
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(targetDate)
        } else if (steps is CoreSleep2) {
            var targetDate = CommonUtils.startOfDay(steps.date)
            var stepsn: Steps? =
                stepsRepository.getByDateAndProduct(targetDate, userId)
            if (stepsn == null) {
                // Without step details no new record is made, but the day is still refreshed.
                if (steps.details != null) {
                    val details = TreeMap<Long, StepsDetails>()

                    val cal = CommonUtils.toCalendar(targetDate)
                    steps.details?.forEach { (key, value) ->
                        val hour = ((key * steps.slotDuration) / 60).toInt()
                        val min = ((key * steps.slotDuration) % 60).toInt()
                        cal[Calendar.HOUR_OF_DAY] = hour
                        cal[Calendar.MINUTE] = min
                        val time = cal.timeInMillis
                        details[time] = StepsDetails(
                            time,
                            value,
                            0L,
                            0L,
                            0L
                        )
                    }


                    val myStep = Steps(
                        targetDate,
                        userId,
                        SecurePrefs.userInfo.stepsGoal,
                        steps.steps,
                        steps.calories,
                        steps.distance,
                        0,
                        steps.slotDuration,
                        details
                    )
                    stepsRepository.insert(myStep)
                }
            } else {
                stepsn.target = SecurePrefs.userInfo.stepsGoal
                stepsn.totalSteps = steps.steps
                stepsn.totalCalories = steps.calories
                stepsn.totalDistance = steps.distance
                // This item has no active time, so the stored total is set to 0.
                stepsn.totalActiveTime = 0
                stepsn.slotTime = steps.slotDuration
                stepsn.details.clear()
                val cal = CommonUtils.toCalendar(targetDate)
                // A null details map leaves the updated record with no slots.
                steps.details?.forEach { (key, value) ->
                    val hour = ((key * steps.slotDuration) / 60).toInt()
                    val min = ((key * steps.slotDuration) % 60).toInt()
                    cal[Calendar.HOUR_OF_DAY] = hour
                    cal[Calendar.MINUTE] = min
                    val time = cal.timeInMillis

                    stepsn.details[time] = StepsDetails(
                        time,
                        value,
                        0L,
                        0L,
                        0L
                    )
                }
                stepsn.uploaded = false
                stepsRepository.insert(stepsn)
            }
            DailyOptimizerHelper.instance.updateDailyOptimizer(targetDate)
        } else if (steps is StepsData) {
            throw NullPointerException()
        }
    }

    /**
     * Handles band responses other than device info: an alarm-limit response stores the band's own
     * limit, overwriting the fixed one the other handleResponse sets; any other marker type
     * changes nothing.
     */
    fun handleResponse(response: Marker) {
        when(response) {
            is AlarmMaxCountResponse -> {
                val ctx = ReflexPreferences
                ctx.alarmMaxCount = response.maxCount
            }
            is ExtendedSupportedFeatures -> {
            }

        }
    }

    /**
     * Stores the config as one JSON string from Gson under KEY_FAV_CONTACTS; apply() updates the
     * preference at once and writes it to disk in the background, and each save replaces the
     * stored string whole.
     */
    fun saveFavouriteContactsConfig(data: FavouriteContactsConfig) {
        val ctx = ReflexPreferences
        ctx.prefs.edit().putString(KEY_FAV_CONTACTS, Gson().toJson(data)).apply()
    }

    /** A Reflex 3 band's multi-sport record, saved as any other. */
    suspend fun saveV3MultiSport(sport: CoreMultiSport) = saveMultiSport(sport)

    /** Saves the sleep of one queued band entry, then tells the callback that it is done. */
    suspend fun saveSleepData(entry: CoreSteps, callback: app.datasave.Callback) {
        // If saveSleeps throws, the callback is not called.
        saveSleeps(entry)
        callback.onComplete()
    }

    /**
     * Holds the single shared helper, built when the companion is first used, and forwards to it;
     * the key string is used only by saveFavouriteContactsConfig.
     */
    companion object {
        private const val KEY_FAV_CONTACTS = "pref_favourite_contacts_config"

        @JvmField
        val instance = BandDataHelper()

        // The shared instance's saves, as the sync listeners call them on the class.
        suspend fun saveHeartRate(heartRate: CoreHeartRate) = instance.saveHeartRate(heartRate)

        suspend fun saveMultiSport(sport: CoreMultiSport) = instance.saveMultiSport(sport)

        suspend fun saveSteps(steps: CoreSteps) = instance.saveSteps(steps)

        suspend fun saveSleep(sleep: CoreSleep) = instance.saveSleep(sleep)

        suspend fun saveAllDayBloodPressure(list: ArrayList<MeasureBase>?) = instance.saveAllDayBloodPressure(list)
    }
}
