/*
 * Copies locally recorded health readings (steps, heart rate, SpO2, temperature, blood pressure
 * and sleep) from the app database into Google Fit, one kind of reading per suspend method. Each
 * method reads a stored timestamp from shared preferences, starts its query window at midnight of
 * that day (or of today when the stored value is 0), and loads rows for one product up to the
 * caller's end date. It then rebuilds the rows into the fit model types and hands them to
 * FitDataSetBuilder for a data set, or, for sleep, builds segments and a session itself. The write
 * goes to a Fit client, and its outcome only reaches the log through Task listeners. Only reads of
 * the timestamp keys appear here, so the start of each window stays fixed until something else
 * updates those keys.
 */
package app.sync2

import android.accounts.Account
import android.content.Context
import android.util.Log
import app.barcode2.AppUtils
import app.fit.BloodPressureDetails
import app.fit.FitAuthManager
import app.fit.FitBloodPressure
import app.fit.FitDataSetBuilder
import app.fit.FitHeartRate
import app.fit.FitSleep
import app.fit.FitUtils
import app.fit.Spo2Record
import app.fit.StepsDetails
import app.fit.StepsRecord
import app.fit.TemperatureRecord
import app.util2.CommonUtils
import app.logging.Logger2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds only the Android context, which is used to get Fit clients, to build data sets and to look
 * up the package name; each store method reads its own preference key and table, so the methods
 * can be called in any order.
 */
class FitDataStore( val context: Context) {

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Sends step rows dated from the start of the last-synced day through eNc for one product. The
     * call returns once insertData has been issued, not once the write finishes; for example, a
     * stored timestamp of 0 makes the window run from today's midnight to eNc.
     */
    suspend fun storeSteps(eNc: Date, product: String, ) {
        val lastStepTimestamp = AppUtils.sharedPreferences
            .getLong("sp_last_step_timestamp", 0)
        // A stored value of 0 is the default returned by getLong when the key is missing, so the
        // window falls back to today's midnight; any other value is cut back to midnight of its
        // own day, so the whole day is resent.
        val sNc = if (lastStepTimestamp == 0L)CommonUtils.startOfDay(Date()) else  CommonUtils.startOfDay( Date(lastStepTimestamp))

        val steps = AppDatabase.getInstance().stepDao().getByDateRangeAndProduct(sNc, eNc, product)

        if(steps.isNotEmpty()) {
            val stepsArray: ArrayList<StepsRecord> = arrayListOf()
            // A new TreeMap is made for every record below, so each StepsRecord owns its slot map;
            // if one map were shared, every record would end up pointing at the last record's
            // slots.
            var slotDetailsMap: java.util.TreeMap<Long, StepsDetails> = java.util.TreeMap()
            steps.forEach { recordTemp ->
                slotDetailsMap = java.util.TreeMap()

                // Each slot is copied field by field into a new StepsDetails, keyed by the same
                // slot key, so the TreeMap holds the slots in ascending key order.
                recordTemp.details.entries.forEach{ stepsDetails ->
                    slotDetailsMap[stepsDetails.key] = StepsDetails(
                        stepsDetails.value.slotTime,
                        stepsDetails.value.stepsInSlot,
                        stepsDetails.value.caloriesInSlot,
                        stepsDetails.value.distanceInSlot,
                        stepsDetails.value.activeTimeInSlot
                    )
                }
                // Records are added even when their details map is empty; steps, unlike the other
                // readings, do not filter out empty records here.
                stepsArray.add(
                    StepsRecord(
                        recordTemp.date,
                        recordTemp.totalSteps,
                        recordTemp.slotTime,
                        slotDetailsMap

                    )
                )
            }


            // The client is fetched before the try block, so an exception thrown by getFitClient
            // is not caught by this method and reaches the caller.
            val fitClient = FitAuthManager.getFitClient(context)

            try {
                val stepsDataSet = FitDataSetBuilder.stepCountDataSet(stepsArray, context)

                // An empty data set is not sent, so no Fit request is made when the builder
                // produced no points.
                if (!stepsDataSet.isEmpty) {
                    Logger2.c("Inserting the dataset in the History API.")
                    // insertData is asynchronous: a failure reported by the returned Task is only
                    // logged by the listener, while the catch below handles exceptions thrown
                    // while the data set is being built or the call is being made.
                    fitClient.insertData(stepsDataSet)
                        .addOnSuccessListener { // At this point, the data has been inserted and can be read.
                            Logger2.c("Data insert was successful!")
                        }
                        .addOnFailureListener { e ->
                            Logger2.c("There was a problem inserting the dataset.${e.stackTraceToString()}\")")
                        }
                }
            } catch (ex: Exception) {
                Logger2.c(ex.stackTraceToString())
            }
        }
        else {
            // The logged date is the midnight of the stored day, or FitUtils.today() when no
            // timestamp is stored.
            Logger2.c("Step details empty to store into gfit, date=${lastStepTimestamp.takeIf { it != 0L }?.let { CommonUtils.startOfDay( Date(it)) }
                ?: FitUtils.today()}")
        }


    }

    /**
     * Follows the same read, convert and insert sequence as storeSteps, using the heart rate
     * timestamp key and dataDao rows, and ends the window at date.
     */
    suspend fun storeHeartRate(date: Date, product: String, ) {
        val lastHrTimestamp = AppUtils.sharedPreferences
            .getLong("sp_last_hr_timestamp", 0)
        // startOfDay is applied to its own result, which gives the same window start as in
        // storeSteps: today's midnight when the key holds 0, otherwise midnight of the stored day.
        val sNc =CommonUtils.startOfDay( CommonUtils.startOfDay(if (lastHrTimestamp == 0L)Date() else  Date(lastHrTimestamp)))

        val heartRateList = AppDatabase.getInstance().dataDao()
            .getEntriesInRange(sNc, date, product)
        if(heartRateList.isNotEmpty()) {
            val hrList: ArrayList<FitHeartRate> = arrayListOf()

            // Rows with no details are skipped, so hrList can be empty even though heartRateList
            // was not; in that case the builder's result decides whether anything is sent.
            heartRateList.forEach { recordTemp ->
                if (recordTemp.details.isNotEmpty())
                    hrList.add(FitHeartRate(recordTemp.date, recordTemp.details))
            }

            val fitClient = FitAuthManager.getFitClient(context)

            try {
                val hrDataSet = FitDataSetBuilder.heartRateDataSet(hrList, context)

                // The builder's result can be null here, and both a null and an empty set skip the
                // insert without logging anything.
                if (hrDataSet != null && !hrDataSet.isEmpty) {
                    Log.i("TAG", "Inserting the dataset in the History API.")
                    fitClient.insertData(hrDataSet)
                        .addOnSuccessListener { // At this point, the data has been inserted and can be read.
                            Logger2.c("Data insert was successful!")
                        }
                        .addOnFailureListener { e ->
                            Logger2.c("There was a problem inserting the dataset.${e.stackTraceToString()}\")")
                        }
                }
            } catch (ex: Exception) {
                Logger2.c(ex.stackTraceToString())
            }
        }
        else {
            // The logged date uses the same choice between today and the stored day as the window
            // start above.
            Logger2.c("heartRateList details empty to store into gfit, date=${CommonUtils.startOfDay(if (lastHrTimestamp == 0L) Date() else Date(lastHrTimestamp))}")
        }


    }

    /**
     * Sends SpO2 rows from stressDao in the same way as storeHeartRate, with its own timestamp key
     * and the same handling of empty details and of null or empty data sets.
     */
    suspend fun storeSpo2(date: Date, product: String,) {
        val lastSpo2Timestamp = AppUtils.sharedPreferences
            .getLong("sp_last_spo2_timestamp", 0)

        val startDate =CommonUtils.startOfDay( CommonUtils.startOfDay(if (lastSpo2Timestamp == 0L)Date() else  Date(lastSpo2Timestamp)))
        val spo2List = AppDatabase.getInstance().stressDao()
            .getSessionsBetweenFor(
                startDate,
                date,
                product
            )

        if(spo2List.isNotEmpty()) {
            val spo2Array: ArrayList<Spo2Record> = arrayListOf()
            // Only rows with at least one detail become Spo2Record entries; each keeps its date
            // and the details collection unchanged.
            spo2List.forEach { recordTemp ->
                if (recordTemp.details.isNotEmpty())
                    spo2Array.add(Spo2Record(recordTemp.date, recordTemp.details))
            }

            val fitClient = FitAuthManager.getFitClient(context)

            try {
                val spo2DataSet = FitDataSetBuilder.spo2DataSet(spo2Array, context)

                if (spo2DataSet != null && !spo2DataSet.isEmpty) {
                    Log.i("TAG", "Inserting the dataset in the History API.")
                    fitClient.insertData(spo2DataSet)
                        .addOnSuccessListener { // At this point, the data has been inserted and can be read.
                            Logger2.c("Data insert was successful!")
                        }
                        .addOnFailureListener { e ->
                            Logger2.c(
                                "There was a problem inserting the dataset.${e.stackTraceToString()}\")"
                            )
                        }
                }
            } catch (ex: Exception) {
                Logger2.c(ex.stackTraceToString())
            }
        }
        else {
            Logger2.c("spo2List details empty to store into gfit, date=${CommonUtils.startOfDay(if (lastSpo2Timestamp == 0L) Date() else Date(lastSpo2Timestamp))}")
        }
    }

    /**
     * Sends temperature rows from musicAnalyticsDao following the storeSpo2 pattern, keyed by the
     * temperature timestamp.
     */
    suspend fun storeTemperature(date: Date, product: String, ) {
        val lastTempTimestamp = AppUtils.sharedPreferences
            .getLong("sp_last_temperature_timestamp", 0)

        val startDate =CommonUtils.startOfDay( CommonUtils.startOfDay(if (lastTempTimestamp == 0L)Date() else  Date(lastTempTimestamp)))
        val temperatureList = AppDatabase.getInstance().musicAnalyticsDao()
            .getHistoryBetween(
                startDate,
                date,
                product
            )

        if(temperatureList.isNotEmpty()) {
            val tempArray: ArrayList<TemperatureRecord> = arrayListOf()
            // Rows with empty details are dropped before the data set is built.
            temperatureList.forEach { recordTemp ->
                if(recordTemp.details.isNotEmpty())
                tempArray.add(TemperatureRecord(recordTemp.date, recordTemp.details))
            }
            val fitClient = FitAuthManager.getFitClient(context)

            try {
                val tempDataSet = FitDataSetBuilder.temperatureDataSet(tempArray, context)

                if (tempDataSet != null && !tempDataSet.isEmpty) {
                    Log.i("TAG", "Inserting the dataset in the History API.")
                    fitClient.insertData(tempDataSet)
                        .addOnSuccessListener { // At this point, the data has been inserted and can be read.
                            Logger2.c("Data insert was successful!")
                        }
                        .addOnFailureListener { e ->
                            Logger2.c(
                                "There was a problem inserting the dataset.${e.stackTraceToString()}\")"
                            )
                        }
                }
            } catch (ex: Exception) {
                Logger2.c(ex.stackTraceToString())
            }
        }
        else {
            Logger2.c("temperatureList details empty to store into gfit, date=${CommonUtils.startOfDay(if (lastTempTimestamp == 0L) Date() else Date(lastTempTimestamp))}")
        }

    }

    /**
     * Sends blood pressure rows from taskDao; unlike the other readings, each detail entry is
     * filtered and rebuilt before it goes to the builder.
     */
    suspend fun storeBloodPressure(date: Date, product: String,) {

        // This variable reads the blood pressure key and is used for both the window start and the
        // empty-list log message.
        val lastTempTimestamp = AppUtils.sharedPreferences
            .getLong("sp_last_BP_timestamp", 0)

        val startDate =CommonUtils.startOfDay( CommonUtils.startOfDay(if (lastTempTimestamp == 0L)Date() else  Date(lastTempTimestamp)))

        val bpList = AppDatabase.getInstance().taskDao()
            .getSessionsBetweenFor(
                startDate,
                date, product
            )
        if(bpList.isNotEmpty()) {
            val bpArray: ArrayList<FitBloodPressure> = arrayListOf()
            bpList.forEach { recordTemp ->

                if (recordTemp.details.isNotEmpty()) {
                    // Only entries where both sbp and dbp are above 0 survive. For example, {t1:
                    // 120/80, t2: 0/70} keeps only t1, and the survivors are rebuilt as
                    // BloodPressureDetails sorted by key.
                    val bpDetails = recordTemp.details.filter{ it.value.sbp > 0 && it.value.dbp > 0 }.mapValues {
                        BloodPressureDetails(it.value.sbp, it.value.dbp)
                    }.toSortedMap()
                    // A record whose details were all filtered out still adds a FitBloodPressure
                    // with an empty TreeMap, because the check above looks only at the unfiltered
                    // details.
                    bpArray.add(FitBloodPressure(recordTemp.date, java.util.TreeMap(bpDetails)))
                }
            }
            val fitClient = FitAuthManager.getFitClient(context)

            try {
                val bpDataSet = FitDataSetBuilder.bloodPressureDataSet(bpArray, context)

                if (bpDataSet != null && !bpDataSet.isEmpty) {
                    Log.i("TAG", "Inserting the dataset in the History API.")
                    fitClient.insertData(bpDataSet)
                        .addOnSuccessListener {
                            // At this point, the data has been inserted and can be read.
                            Logger2.c("Data insert was successful!")
                        }
                        .addOnFailureListener { e ->
                            Logger2.c("There was a problem inserting the dataset.${e.stackTraceToString()}")
                        }
                }
            } catch (ex: Exception) {
                Logger2.c(ex.stackTraceToString())
            }
        }
        else {
            Logger2.c("bpList details empty to store into gfit, date=${CommonUtils.startOfDay(if (lastTempTimestamp == 0L) Date() else Date(lastTempTimestamp))}")
        }

    }

    /**
     * Sends sleep as one Fit session per stored record, each holding one raw sleep segment data
     * point per detail entry; it uses the Sessions client rather than insertData.
     */
    suspend fun storeSleep(date: Date, product: String,) {

        val lastSleepTimestamp = AppUtils.sharedPreferences
            .getLong("sp_last_sleep_timestamp", 0)

        // The window starts at midnight of the stored sleep day, or today's midnight when the key
        // holds 0.
        val sNcDate = CommonUtils.startOfDay(if (lastSleepTimestamp == 0L)Date() else  Date( lastSleepTimestamp))
        val sleepNamesList = AppDatabase.getInstance().womenHealthDao().getRecordsBetweenForName(
            sNcDate, date, product)

        if(sleepNamesList.isNotEmpty()) {
            val sleepSessionsList = arrayListOf<ArrayList<FitSleep>>()
            sleepNamesList.forEach { recordTemp ->

                val list = arrayListOf<FitSleep>()
                // A sessions list entry is added only when details are non-empty, and every detail
                // adds one FitSleep, so each inner list has at least one element. The first() and
                // last() calls below rely on this.
                if (recordTemp.details.isNotEmpty()) {
                    recordTemp.details.entries.forEach { inner ->
                        // Map the device sleep status to the Google Fit sleep stage
                        val sleepStage = when (inner.value.sleepStatus) {
                            // Device status 0 becomes stage 1.
                            0 -> 1
                            // Statuses 1, 2 and 3 all become stage 4, so after this point those
                            // three can no longer be told apart.
                            1, 2, 3 -> 4
                            // Status 4 becomes stage 5.
                            4 -> 5
                            else -> {
                                // Any other status, including negative values, becomes stage 3.
                                3
                            }

                        }
                        // Each entry's key is used as the segment start in milliseconds, and the
                        // end is the start plus the duration in minutes. For example, a key of
                        // 1,000,000 and a duration of 30 give an end of 1,000,000 + 1,800,000 =
                        // 2,800,000.
                        list.add(
                            FitSleep(
                                recordTemp.date,
                                inner.value.duration,
                                sleepStage,
                                inner.key,
                                CommonUtils.newEnglishCalendar().apply {
                                    timeInMillis = inner.key
                                    add(Calendar.MINUTE, inner.value.duration)
                                }.timeInMillis
                            )
                        )
                    }
                    sleepSessionsList.add(list)
                }

            }

            // Raw sleep segment data source of this app, stream "Sleep"
            val packageName = context.packageName
            val dataType = DataType.TYPE_SLEEP_SEGMENT
            // A single data source is built and then shared by every data point, data set and
            // session request made below.
            val s = DataSource.Builder().setAppPackageName(packageName).setDataType(dataType).setType(DataSource.TYPE_RAW).setStreamName("Sleep").build()
            // Each inner list becomes its own data set and session request, so one stored record
            // produces one insertSession call.
            sleepSessionsList.forEach { inner ->
                val values = arrayListOf<DataPoint>()
                inner.forEach { record ->
                    val sleepStartTime = record.sleepStartTime
                    val sleepEndTime = record.sleepEndTime
                    // Each point covers exactly one segment's start and end and carries the mapped
                    // stage as its segment type.
                    val point = DataPoint.builder(s)
                    point.setTimeInterval(sleepStartTime, sleepEndTime, TimeUnit.MILLISECONDS)
                    point.setField(Field.FIELD_SLEEP_SEGMENT_TYPE, record.sleepStage)
                    values.add(point.build())
                }
                // Any exception thrown while building the data set, the session or the request
                // skips only this record; the loop then goes on to the remaining records.
                try {
                    val dataSet = DataSet.builder(s)
                    values.forEach {
                        dataSet.add(it)
                    }
                        // The scope set is used only to choose the account for the Sessions
                        // client.
                        val scopes = hashSetOf<Scope>()
                        scopes.add(Scope("https://www.googleapis.com/auth/fitness.sleep.write"))
                        // A write scope taken from the data type is added only when one is
                        // returned; on null, the fixed scope above is the only entry.
                        val writeScope = DataType.TYPE_SLEEP_SEGMENT.getScope(true)
                        if (writeScope != null) {
                            scopes.add(Scope(writeScope))
                        }

                        // first and last follow the iteration order of the record's details, so
                        // the logged span and the session span below depend on that order.
                        Logger2.c("GFITSLEEP: Sleep Start = ${inner.first().sleepStartTime}, Sleep End = ${inner.last().sleepEndTime}")

                        val sessionBuilder = Session.Builder()
                        sessionBuilder.setName("Sleep")
                        // The session runs from the first segment's start to the last segment's
                        // end.
                        val sessionStart = inner.first().sleepStartTime
                        sessionBuilder.setStartTime(sessionStart, TimeUnit.MILLISECONDS)
                        // Setting timeInMillis on a Calendar and then reading it back returns the
                        // same value, so sessionEnd equals the last segment's end time.
                        val sessionEnd = Calendar.getInstance().apply {
                            timeInMillis = inner.last().sleepEndTime
                        }.timeInMillis
                        sessionBuilder.setEndTime(sessionEnd, TimeUnit.MILLISECONDS)
                        sessionBuilder.setActivity(FitnessActivities.SLEEP)
                        val session = sessionBuilder.build()

                        val requestBuilder = SessionInsertRequest.Builder()
                        requestBuilder.setSession(session)
                        // The data set is built here, so its points have to lie within the
                        // session's start and end for the request to match them.
                        requestBuilder.addDataSet(dataSet.build())
                        val sessionInsertRequest = requestBuilder.build()

                        // Signed-in account, or the default account, with the sleep write scopes
                        // With no stored account, a default account is used.
                        // The requested scopes are added to the account's scope set before the
                        // client is built, so the insert carries the sleep write permission.
                        val signInAcc = GoogleSignIn.getAccountForScopes(context, scopes.first(), *scopes.toTypedArray())

                        // Invoke the Sessions API to insert the session and the data set.
                        // The session insert is also asynchronous, and its outcome is only logged.
                        Fitness.getSessionsClient(context, signInAcc).insertSession(sessionInsertRequest)
                            .addOnSuccessListener {
                                // At this point, the session has been inserted and can be read.
                                Logger2.c( "Sleep Session insert was successful!")
                            }
                            .addOnFailureListener { e ->
                                Logger2.c( "There was a problem inserting the session: ${e.stackTraceToString()}")
                            }

                } catch (e: Exception) {
                    // The exception goes both to standard error and to Logger2.
                    e.printStackTrace()
                    Logger2.c( e.stackTraceToString())
                }
            }
            } else {
            // As in storeSteps, the logged date is either midnight of the stored day or
            // FitUtils.today().
            Logger2.c("sleep details empty to store into gfit, date=${lastSleepTimestamp.takeIf { it != 0L }?.let { CommonUtils.startOfDay( Date(it)) }
                ?: FitUtils.today()}")
        }



    }

    /**
     * Each static wrapper just calls the matching instance method on the given store, with the
     * same arguments in the same order.
     */
    companion object {
        // The stores in the static form (store, date, product) that their continuation classes
        // (InsertStepsContinuation and the others) call when they resume.
        @JvmStatic suspend fun storeSteps(store: FitDataStore, date: Date, product: String) = store.storeSteps(date, product)
        @JvmStatic suspend fun storeHeartRate(store: FitDataStore, date: Date, product: String) = store.storeHeartRate(date, product)
        @JvmStatic suspend fun storeSpo2(store: FitDataStore, date: Date, product: String) = store.storeSpo2(date, product)
        @JvmStatic suspend fun storeTemperature(store: FitDataStore, date: Date, product: String) = store.storeTemperature(date, product)
        @JvmStatic suspend fun storeBloodPressure(store: FitDataStore, date: Date, product: String) = store.storeBloodPressure(date, product)
        @JvmStatic suspend fun storeSleep(store: FitDataStore, date: Date, product: String) = store.storeSleep(date, product)
    }
}
