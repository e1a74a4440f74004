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

class BandDataHelper {

    private val stepsRepository = AppDatabase.getInstance().spo2Dao()
    private val heartRateRepository = AppDatabase.getInstance().dataDao()
    private val spo2Repository = AppDatabase.getInstance().watchFaceDao()
    private val multiSportRepository = AppDatabase.getInstance().stressDao()
    private val heartRateRepository2 = AppDatabase.getInstance().womenHealthDao()
    private val activityStore = AppDatabase.getInstance().activityDao()
    private val temperatureDao = AppDatabase.getInstance().musicAnalyticsDao()
    private val bloodPressureDao = AppDatabase.getInstance().taskDao()

    private val ioDispatcher = CoroutineScope(Dispatchers.IO)
    private val defaultDispatcher = CoroutineScope(Dispatchers.Main)


    fun computeSpeedPerDistance(durationMs: Long, distancePerGpsMs: Long, distanceSlots: TreeMap<Int,Int>): TreeMap<Int,Float> {
        val speedMap = TreeMap<Int,Float>()
        for (entry in distanceSlots.entries) {
            val startTimeMs = entry.key * distancePerGpsMs
            // The last slot may be shorter than distancePerGpsMs. Slots that start at or after
            // durationMs get a length of zero or less and map to 0.
            val distIntervalDurationMs = if (durationMs - startTimeMs > distancePerGpsMs) {
                distancePerGpsMs
            } else {
                durationMs - startTimeMs
            }
            val isMetric = ReflexPreferences.isMetricUnit()
            // A zero distance or length gives 0f instead of dividing by zero. Example: 500 in a
            // 300000 slot on metric gives 1000 / (500 / 300000) / 60 = 10000.
            if(distIntervalDurationMs > 0 && entry.value > 0) {
                // Time per kilometre (metric) or per mile
                speedMap[entry.key] = (if (isMetric) 1000 else 1609) / (entry.value.toFloat() / distIntervalDurationMs) / 60
            } else {
                speedMap[entry.key] = 0f
            }
        }
        return speedMap
    }

    suspend fun getRestingHeartRate(
        date: Date,
        heartRateList: TreeMap<Long, Int>
    ): Int {
        val data = ReflexPreferences.getReflexBand()
        val sleepEntity = heartRateRepository2.getRecordOnDate(date, data?.productCode?: "")
        // Works on a copy, so the removals below never touch the caller's map.
        val hr = TreeMap<Long, Int>()
        heartRateList.entries.forEach {
            hr[it.key] = it.value
        }
        // Drop heart rate samples recorded during sleep
        if(sleepEntity != null){
            sleepEntity.details?.entries?.forEach {
                val itCal = CommonUtils.newEnglishCalendar()
                itCal.timeInMillis = it.key
                val duration = it.value.duration
                if(duration >= 0 ){
                    // The range is inclusive, so duration + 1 timestamps are removed. Only keys
                    // exactly equal to the sleep start plus whole minutes match.
                    for(i in 0..duration){
                        itCal.timeInMillis = it.key
                        itCal.add(Calendar.MINUTE, i)
                        hr.remove(itCal.timeInMillis)
                    }
                }
            }
        }
        val hrValues = hr.values
        // With no samples left, this returns 0.
        val min = hrValues.minOrNull()?: 0
        return if(min < 100){
            min
        } else 0 // Max resting heart rate can't be more than 100
    }

    suspend fun insertMergedCaloriesIntoDB(timeStamp: Date, calorieMap: TreeMap<Long, Int>){
        val startOfDay = CommonUtils.startOfDay(timeStamp)
        val data = ReflexPreferences.getReflexBand()
        val stepsEntity = stepsRepository.getByDateAndProduct(startOfDay, data?.productCode?: "")
            ?: return
        val stepsDetailMap = stepsEntity.details
        calorieMap.entries.forEach {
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

    suspend fun mergeCalories(dayData: DayData){
        val resultFirstDay = TreeMap<Long,Int>()
        val resultSecondDay = TreeMap<Long,Int>()
        val currentDayCal = CommonUtils.newEnglishCalendar()
        currentDayCal.timeInMillis = dayData.date.time
        val tempCal = CommonUtils.newEnglishCalendar()
        tempCal.timeInMillis = dayData.date.time
        // Only the values are used. The n-th entry is taken to be n × 5 minutes after
        // dayData.date, whatever its key.
        dayData.calories.entries.forEach {
            var minutes = minutesOfDay(tempCal)
            val remainder = minutes % 15
            // Rounds down to a quarter hour, e.g. 637 minutes (10:37) becomes 630 (10:30).
            minutes -= remainder
            val time = tempCal.time
            val timeInQuarter = CommonUtils.newEnglishCalendar()
            timeInQuarter.timeInMillis = time.time
            timeInQuarter.set(Calendar.HOUR_OF_DAY, minutes / 60)
            timeInQuarter.set(Calendar.MINUTE, minutes % 60)
            timeInQuarter.set(Calendar.SECOND, 0)
            val timeInQuarterTime = timeInQuarter.timeInMillis

            // Entries past midnight go to the next day, whose record is looked up from its first
            // bucket time.
            if(CommonUtils.isSameDay(tempCal.time, currentDayCal.time))
                resultFirstDay[timeInQuarterTime] = (TreeMapUtils.valueAtTime(timeInQuarterTime, resultFirstDay) ?: 0) + it.value
            else
                resultSecondDay[timeInQuarterTime] = (TreeMapUtils.valueAtTime(timeInQuarterTime, resultSecondDay) ?: 0) + it.value
            tempCal.add(Calendar.MINUTE, 5)
        }
        insertMergedCaloriesIntoDB(dayData.date, resultFirstDay)
        if(resultSecondDay.isNotEmpty()){
            val firstKey = resultSecondDay.firstEntry()
            if(firstKey != null){
                val date = CommonUtils.newEnglishCalendar()
                date.timeInMillis = firstKey.key
                insertMergedCaloriesIntoDB(date.time, resultSecondDay)
            }
        }
    }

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
        heartRateForADay.add(Calendar.MINUTE, 2)
        val listOFHr = ArrayList<Int>()
        val total = it.hrDetails.size
        // Samples are hrInterval seconds apart, starting at it.date. Windows are two minutes long
        // and start at it.date with seconds cleared. A window's maximum is written when a sample
        // falls outside it, or at the last sample.
        it.hrDetails.entries.forEachIndexed { index, mutableEntry ->
            if(heartRateCal >= tempCal && heartRateCal < heartRateForADay){
                listOFHr.add(mutableEntry.value)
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
            }
            heartRateCal.add(Calendar.SECOND, it.hrInterval)
        }

        val date = it.mappingID
        val timeStampStartOfDay = CommonUtils.startOfDay(it.date)
        val data = ReflexPreferences.getReflexBand()
        val productCode = data?.productCode?: ""
        // This launch is not awaited, so the optimizer update below can run before the write
        // completes.
        CoroutineScope(Dispatchers.IO).launch {
            // Updates the day's existing record, otherwise creates one. An empty product code is
            // used when no band is stored.
            heartRateRepository.getByDateAndProduct(timeStampStartOfDay, productCode)?.run {
                setHrDetailMap(heartRateList, date)
                heartRateRepository.insert(this)
            } ?: HeartRate(productCode, it.date, heartRateList).apply {
                setHrDetailMap(heartRateList, date)
                heartRateRepository.insert(this)
            }
        }

        DailyOptimizerHelper.instance.updateDailyOptimizer(timeStampStartOfDay)
    }

    companion object {
        /**
         * One shared instance, created when the class is initialised.
         */
        val instance = BandDataHelper()
    }
}
