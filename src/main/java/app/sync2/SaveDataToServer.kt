/*
 * Gathers each category of locally stored records that still wait for upload, starts one upload
 * job for each non-empty category on the main-thread scope, and runs a single wrap-up once the
 * started work has reported back. Each sync method queries its DAO, mostly filtered by the paired
 * band's product code, and launches its job without waiting for it. It returns how many jobs it
 * started, except heart rate, which returns its entry count. The blood-pressure job and the logger
 * and cycle observers finish by calling onAllSynced, which lowers pendingJobs. Only the call that
 * brings the counter to exactly zero stores the sync time and detaches observers, so the counter
 * must hold the outstanding count before any job reports.
 */
package app.sync2

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.titan.logger.LoggerDatabase
import app.datasave.Resource
import caldabex.reflex.api.router.WatchfacesApi
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AnalyticsEventDao
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.storage.BloodPressureDao
import app.storage.EntryDao
import app.storage.HistoryDao
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import app.storage.StressDao
import app.storage.UsageSessionDao
import app.storage.WatchFaceDao
import app.storage.WomenHealthDao
import app.util2.CommonUtils.newEnglishCalendar as dateFormat
import app.viewmodel.CycleRepository
import app.viewmodel.MultiActionViewModel
import app.viewmodel.SingleActionViewModel
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class SaveDataToServer(private val context: Context) {

    companion object {
        private const val PREF_SERVER_SYNC_TIME = "pref_server_sync_time"

        // The syncs in the static form (saver, continuation) that their continuation classes
        // (SaveBloodPressureContinuation and the others) call when they resume.
        @JvmStatic suspend fun syncLogs(saver: SaveDataToServer) = saver.syncLogs()
        @JvmStatic suspend fun syncBloodPressure(saver: SaveDataToServer) = saver.syncBloodPressure()
        @JvmStatic suspend fun syncHeartRate(saver: SaveDataToServer) = saver.syncHeartRate()
        @JvmStatic suspend fun syncStress(saver: SaveDataToServer) = saver.syncStress()
        @JvmStatic suspend fun syncSpo2(saver: SaveDataToServer) = saver.syncSpo2()
        @JvmStatic suspend fun syncStressRecords(saver: SaveDataToServer) = saver.syncStressRecords()
        @JvmStatic suspend fun syncTemperature(saver: SaveDataToServer) = saver.syncTemperature()
        @JvmStatic suspend fun syncWorkouts(saver: SaveDataToServer) = saver.syncWorkouts()
    }


    /**
     * Each DAO is fetched from its database singleton once, when this object is constructed, and
     * the same instance is reused by every later sync call.
     */
    private val bloodPressureDao: BloodPressureDao = AppDatabase.getInstance().stressDao()
    private val stressDao: StressDao = AppDatabase.getInstance().spo2Dao()
    internal val workoutDao: SessionDao = AppDatabase.getInstance().sessionDao()
    internal val cycleDao: HistoryDao = AppDatabase.getInstance().historyDao()
    private val heartRateDao: WatchFaceDao = AppDatabase.getInstance().watchFaceDao()
    internal val sleepDao: WomenHealthDao = AppDatabase.getInstance().badgeDao()
    private val stepsDao: EntryDao = AppDatabase.getInstance().entryDao()
    private val spo2Dao: RecordDao = AppDatabase.getInstance().recordDao()
    private val temperatureDao: SportRecordDao = AppDatabase.getInstance().sportRecordDao()
    private val loggerDao : AnalyticsEventDao = LoggerDatabase.getInstance().analyticsEventDao()

    private val bloodPressureRecordDao: UsageSessionDao = AppDatabase.getInstance().usageSessionDao()

    /**
     * Every upload job is launched in this Main-dispatcher scope, and so is the wrap-up in
     * onAllSynced, so both run on the main thread.
     */
    @JvmField internal val mainDispatcher = CoroutineScope(Dispatchers.Main)
    @JvmField val ioDispatcher = CoroutineScope(Dispatchers.IO)


    /**
     * These must be assigned before their matching LiveData field is set to non-null. In
     * onAllSynced, the safe call skips evaluating the argument when the LiveData is null, so an
     * unassigned observer is only read when its LiveData exists.
     */
    internal lateinit var womenHealthObserver : Observer<Any?>
    internal lateinit var currentCycleObserver: Observer<Any?>

    /**
     * Reacts to any emission, success or error alike, by running a fresh BloodPressureSyncJob2.
     * onAllSynced detaches it from the blood-pressure, heart-rate, stress and workout LiveData.
     */
    @JvmField internal val bpObserver = Observer<Resource<Void>> {
        mainDispatcher.launch { startBloodPressureSync() }
    }
    /**
     * Both of these ignore the Resource status, so any emission counts one job as finished.
     */
    @JvmField internal val loggerObserver = Observer<Resource<Void>> { onAllSynced() }
    private val cycleObserver = Observer<Resource<Void>> { onAllSynced() }

    /*
     * The upload jobs' observers (BloodPressureSyncJob and the other Save* jobs attach them to their
     * request): on success each starts its save's follow-up task, AfterSaveTaskOne-Seven, which
     * marks what was sent as uploaded (or clears it) and counts the job done; on error the job
     * counts as done at once.
     */
    @JvmField internal val saveObserver = SaveResultObserver(this, 1)
    @JvmField internal val stepsObserver = SaveResultObserver(this, 2)
    @JvmField internal val sleepObserver = SaveResultObserver(this, 3)
    @JvmField internal val spo2Observer = SaveResultObserver(this, 4)
    @JvmField internal val doneObserver = SaveResultObserver(this, 5)
    @JvmField internal val temperatureObserver = SaveResultObserver(this, 6)
    @JvmField internal val stressObserver = SaveResultObserver(this, 7)

    /**
     * Each stays null until its request LiveData is stored. onAllSynced detaches observers only
     * from the ones that are non-null.
     */
    private var bloodPressureLiveData: LiveData<Resource<Void>>? = null
    @JvmField internal var heartRateLiveData: LiveData<Resource<Void>>? = null
    @JvmField internal var stressLiveData: LiveData<Resource<Void>>? = null
    private var sleepLiveData: LiveData<Resource<Void>>? = null
    @JvmField internal var stepsLiveData: LiveData<Resource<Void>>? = null
    @JvmField internal var spo2LiveData: LiveData<Resource<Void>>? = null
    private var temperatureLiveData: LiveData<Resource<Void>>? = null
    @JvmField internal var workoutLiveData: LiveData<Resource<Void>>? = null
    @JvmField internal var loggerLiveData: LiveData<Resource<Void>>? = null

    @JvmField internal var womenHealthLiveData: LiveData<Resource<Void>>? = null
    @JvmField internal var currentCycleLiveData: LiveData<Resource<Void>>? = null


    // Number of sync jobs still waiting for completion
    internal val pendingJobs = AtomicInteger(0)



    /**
     * Reads the band's stored sessions and, if there are any, starts the job by calling
     * invokeSuspend directly with a null completion inside a main-scope launch. It returns 1 right
     * away, before the upload finishes; for example, three stored rows give one job and a result
     * of 1.
     */
    internal suspend fun syncBloodPressure(): Int {
        val bloodPressures = bloodPressureRecordDao.getSessionsForSource(userId)
        if (bloodPressures.isNotEmpty()) {
            mainDispatcher.launch {
                BloodPressureSyncJob(this@SaveDataToServer, bloodPressures, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }


    /**
     * Pairs that onAllSynced detaches in a loop. Putting the same LiveData in twice keeps only the
     * last observer, so the earlier one would not be removed there.
     */
    @JvmField internal val observerMap = HashMap<LiveData<Resource<Void>>, Observer<in Resource<Void>>>()

    @JvmField internal val multiActionViewModel = MultiActionViewModel()

    @JvmField internal val watchfacesApi = WatchfacesApi()

    @JvmField internal val currentSaveBP = SingleActionViewModel()

    @JvmField internal var cycleLiveData: LiveData<Resource<Void>>? = null

    /**
     * The paired band's product code the unsent records are kept under, read once at construction.
     */
    private val userId = ReflexPreferences.reflexBand?.productCode ?: ""



    @JvmField internal val repository = CycleRepository()


    /**
     * Same pattern as syncBloodPressure: the band's stored workout sessions go to one
     * SaveMultiSportJob, and the method returns 1, or 0 when nothing is stored.
     */
    internal suspend fun syncWorkouts(): Int {

        val workouts = workoutDao.findSessionsByName(userId)

        if (workouts.isNotEmpty()) {
            mainDispatcher.launch {
                SaveMultiSportJob(workouts, this@SaveDataToServer, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }

    /**
     * Takes every unuploaded stress row whatever its product code, unlike syncStressRecords, which
     * filters by the band's code. Both start SaveStressCoroutine.
     */
    internal suspend fun syncStress(): Int {
        val stressRecords = stressDao.getUnuploaded()
        if (stressRecords.isNotEmpty()) {
            mainDispatcher.launch {
                SaveStressCoroutine(this@SaveDataToServer, stressRecords, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }

    /**
     * Unlike the other sync methods, this returns the number of entries rather than the number of
     * jobs. Five stored entries give a result of 5, yet only one SaveHeartRateJob is started.
     */
    internal suspend fun syncHeartRate(): Int {
        val heartRate = stepsDao.getEntriesByName(userId)
        if (heartRate.isNotEmpty()) {

            mainDispatcher.launch {
                SaveHeartRateJob(this@SaveDataToServer, heartRate, null).invokeSuspend(Unit)
            }
            return heartRate.size
        }

        return 0
    }

    /**
     * Sends every stored analytics event from the logger database, with no filter by band code.
     */
    internal suspend fun syncLogs(): Int {
        val stepsLogger = loggerDao.getAllEvents()
        if (stepsLogger.isNotEmpty()) {
            mainDispatcher.launch {
                ClickStreamSyncJob(this@SaveDataToServer, stepsLogger, null).invokeSuspend(Unit)
            }
            return 1
        }else{
            return 0
        }


    }

    /**
     * Sends the band's stored records to SaveSleepDataCoroutine and returns 1, or 0 when none are
     * stored.
     */
    internal suspend fun syncSleep() : Int {
        val sleepDetails = spo2Dao.getRecordsByName(userId)
        if (sleepDetails.isNotEmpty()) {
            mainDispatcher.launch {
                SaveSleepDataCoroutine(this@SaveDataToServer, sleepDetails, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }

    /**
     * Sends the band's rows from the product-keyed query to SaveStepsCoroutine and returns 1, or 0
     * when none are stored.
     */
    internal suspend fun syncSteps() : Int {
        val spo2Records = temperatureDao.getByProduct(userId)
        if (spo2Records.isNotEmpty()) {
            mainDispatcher.launch {
                SaveStepsCoroutine(this@SaveDataToServer, spo2Records, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }

    /**
     * Sends the band's sessions to SaveSpo2Coroutine and returns 1, or 0 when none are stored.
     */
    internal suspend fun syncSpo2() : Int {
        val spo2Records = bloodPressureDao.getSessionsForSource(userId)
        if (spo2Records.isNotEmpty()) {
            mainDispatcher.launch {
                SaveSpo2Coroutine(this@SaveDataToServer, spo2Records, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }

    /**
     * Sends the band's history rows to SaveTemperatureAction and returns 1, or 0 when none are
     * stored.
     */
    internal suspend fun syncTemperature() : Int {
        val temperatureRecords = cycleDao.getHistoryForProduct(userId)
        if (temperatureRecords.isNotEmpty()) {
            mainDispatcher.launch {
                SaveTemperatureAction(this@SaveDataToServer, temperatureRecords, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }


    /**
     * Filters the unuploaded stress rows by the band's product code before starting
     * SaveStressCoroutine.
     */
    internal suspend fun syncStressRecords() : Int{
        println(" Save Stress SaveDataToServer $userId")
        val stressRecords = stressDao.getUnuploadedByProduct(userId)  //  local room db data
        if (stressRecords.isNotEmpty()) {
            mainDispatcher.launch {
                SaveStressCoroutine(this@SaveDataToServer, stressRecords, null).invokeSuspend(Unit)
            }
            return 1
        }
        return 0
    }

    // Converts millisecond keys to seconds
    fun convertKeysToSeconds(tree: TreeMap<Long, Int>): TreeMap<Long, Int> {
        val newTree = TreeMap<Long, Int>()
        for (entry in tree) {
            // Integer division truncates, so keys within the same second collide. The TreeMap is
            // walked in ascending order, so the larger key's value wins: 1500 and 1999 both become
            // 1 and keep 1999's value. Negative keys truncate toward zero, so -1500 becomes -1.
            newTree[entry.key / 1000] = entry.value
        }
        return newTree
    }

    /**
     * Builds a new job on every call, and that job calls onAllSynced once when it ends.
     */
    private suspend fun startBloodPressureSync() {
        BloodPressureSyncJob2(this).run()
    }


    /**
     * decrementAndGet is atomic, so among concurrent callers only one sees exactly zero and runs
     * the wrap-up. With pendingJobs at 3, the third call finalizes. Any further calls drive the
     * count negative and trigger nothing.
     */
    fun onAllSynced() {
        if (pendingJobs.decrementAndGet() == 0) {
            mainDispatcher.launch {

                // 1️⃣ Update last sync time
                val syncTime: Date? = dateFormat().time
                val editor: SharedPreferences.Editor = ReflexPreferences.prefs.edit()
                if (syncTime == null) {
                    editor.remove(PREF_SERVER_SYNC_TIME)
                } else {
                    editor.putLong(PREF_SERVER_SYNC_TIME, syncTime.time)
                }
                editor.apply()
                DecisionPrefs.dataSynced = true
                // 2️⃣ Remove the observers registered for what was sent
                bloodPressureLiveData?.removeObserver(bpObserver)
                heartRateLiveData?.removeObserver(bpObserver)
                stressLiveData?.removeObserver(bpObserver)
                workoutLiveData?.removeObserver(bpObserver)
                loggerLiveData?.removeObserver(loggerObserver)

                for ((liveData, obs) in observerMap) {
                    liveData.removeObserver(obs)
                }

                // cycleObserver is private, so it is detached here by name rather than through
                // observerMap.
                cycleLiveData?.removeObserver(cycleObserver)

                womenHealthLiveData?.removeObserver(womenHealthObserver)
                currentCycleLiveData?.removeObserver(currentCycleObserver)

            }
        }
    }


}
