package app.sync2

import android.util.Log
import app.dashboard.data.SecurePrefs
import data.UserAccount
import entity.BloodPressureRecord
import api.request.DailyEntry
import api.request.HeartRate
import model.BloodPressureDayRecord
import model.BloodPressureReading
import model.MeasureBase
import app.storage.BloodPressureDao
import app.storage.EntryDao
import app.storage.HistoryDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import app.storage.StressDao
import app.storage.UsageSessionDao
import app.util2.CommonUtils
import java.util.Date
import java.util.TreeMap
import titan.commons.CoreHeartRate
import titan.commons.RETHeartRate

class BandDataHelper {

    lateinit var heartRateRepository: EntryDao
    lateinit var heartRateRepository2: RecordDao
    lateinit var multiSportRepository: BloodPressureDao
    lateinit var spo2Repository: StressDao
    lateinit var stepsRepository: SportRecordDao
    lateinit var activityStore: SessionDao
    lateinit var temperatureDao: HistoryDao
    lateinit var bloodPressureDao: UsageSessionDao

    lateinit var ioDispatcher: kotlinx.coroutines.CoroutineScope
    lateinit var defaultDispatcher: kotlinx.coroutines.CoroutineScope

    companion object {
        /**
         * This is one shared instance, and every lateinit field must be set before a save runs, or
         * access throws UninitializedPropertyAccessException.
         */
        val INSTANCE = BandDataHelper()
    }

    suspend fun saveAllDayBloodPressure(list: ArrayList<MeasureBase>?) {
        // Without a bound band address nothing is saved, because each record is keyed by date and
        // that address.
        val macAddress = UserAccount.current()?.bandMacAddress
            ?: return

        // Registration date of the user, as a local date
        val mStartDate: Date? = CommonUtils.dateFormat()
            .parse(SecurePrefs.getUser().dateOfRegistration)
            ?.let { CommonUtils.localDate(it) }

        if (list.isNullOrEmpty()) {
            return
        }

        // Processing stops at the first record dated before registration, so records after it in
        // the list are never saved and list order decides what is stored.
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
                    for ((key, value) in data.readings.entries) {
                        // A reading is kept only when both values are above zero, so 120/0 is
                        // dropped.
                        if (value.sbp > 0 && value.dbp > 0) {
                            dicBP[key] = DailyEntry(value.sbp, value.dbp)
                        }
                    }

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
                            // A day record replaces the whole stored map for that day, while a
                            // single reading below is merged into it.
                            recordObj.data = dicBP
                            recordObj.isUploaded = false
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

                if (date.before(mStartDate)) return
                else {
                    // Start from the valid readings already stored for that day
                    val dataDic = TreeMap<Long, DailyEntry>()
                    // Stored entries are filtered again, so invalid values already on disk are
                    // dropped on the next merge.
                    recordObj?.data?.let { existing ->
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
                        // The key is the reading's local date-time in millis, so a reading with
                        // the same timestamp overwrites the stored one.
                        val ms = CommonUtils.localDateTime(data.date).time
                        dataDic[ms] = DailyEntry(item.sbp, item.dbp)
                    }

                    // If the new reading is invalid but stored readings exist, the record is still
                    // rewritten and marked not uploaded.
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
                            // Clearing the old map does not touch dataDic, which is a separate map
                            // assigned next.
                            recordObj.data.clear()
                            recordObj.data = dataDic
                            recordObj.isUploaded = false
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
        val macAddress = UserAccount.current()?.bandMacAddress
            ?: return

        // תאריך ההרשמה של המשתמש כתאריך מקומי
        val mStartDate: Date? = CommonUtils.dateFormat()
            .parse(SecurePrefs.getUser().dateOfRegistration)?.let { CommonUtils.localDate(it) }

        if (list.isNullOrEmpty()) return

        for (datum in list) {
            // Other heart-rate types are skipped and the loop goes on, unlike the
            // registration-date check, which returns.
            if (datum !is RETHeartRate) continue

            val date = CommonUtils.localDate(datum.date)

            val recordObj = heartRateRepository2.getEntryByDateAndName(
                date,
                macAddress
            )

            // רשומה שקודמת לתאריך ההרשמה עוצרת את השמירה
            if (date.before(mStartDate)) return

            // חישוב max ו-min
            val values = datum.details.values
            // Max and min cover all values, including zero and negative ones that the stored map
            // drops. For {0, 70, 80}, min is 0 while the map keeps only 70 and 80.
            val maxVal = values.maxOrNull()
            val minVal = values.minOrNull()

            if (recordObj == null) {
                // רק קריאות חיוביות, לפי זמן הקריאה
                val dicHeartRate = TreeMap<Long, Int>()

                val calendar = CommonUtils.calendarOf(date)
                for (entry in datum.details.entries) {
                    if ((entry.value as Number).toInt() > 0) {
                        calendar.timeInMillis = (entry.key as Number).toLong()
                        dicHeartRate[calendar.timeInMillis] = entry.value as Int
                    }
                }

                val newEntry = HeartRate(
                    date,
                    macAddress,
                    maxVal ?: 0,
                    minVal ?: 0,
                    calculateAverageHeartRate(date, dicHeartRate),
                    dicHeartRate,
                    TreeMap<Long, Int>()
                )
                heartRateRepository2.insertEntry(newEntry)
                Log.v("heartRate Data:", newEntry.toString())

            } else {
                // Resetting this flag makes the updated day eligible for upload again.
                recordObj.isUploaded = false
                recordObj.maxHeartRate = maxVal ?: 0
                recordObj.minHeartRate = minVal ?: 0

                recordObj.hourlyData.clear()
                val hrData = TreeMap<Long, Int>()

                val calendar = CommonUtils.calendarOf(date)
                for (entry in datum.details.entries) {
                    if ((entry.value as Number).toInt() > 0) {
                        calendar.timeInMillis = (entry.key as Number).toLong()
                        hrData[calendar.timeInMillis] = entry.value as Int
                    }
                }
                recordObj.hourlyData = hrData

                // חישוב ממוצע
                recordObj.averageHeartRate = calculateAverageHeartRate(date, hrData)

                heartRateRepository2.updateEntry(recordObj)
            }

            // This runs once for each heart-rate record that was inserted or updated.
            HistoryData.instance.updateDailyOptimizer(date)
        }
    }

}
