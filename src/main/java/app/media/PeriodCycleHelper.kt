package app.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.WorkManager
import api.request.CycleDay
import app.core.model.MenstrualCycle
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.fit.FitUtils
import app.callbacks.ApiResultObserver
import app.model2.ScheduleJob
import app.bluetooth.comm.BluetoothCommManager
import app.sync2.CyclePhase
import app.sync2.LiveDataObserver
import app.sync2.addDays
import app.sync2.getFertileDayOffset
import app.util2.setTimeToNineAm
import app.util2.startOfDay
import app.viewmodel.CycleRepository
import app.watch.Result as CommandResult
import app.watch.ResultListener
import app.watch.WatchCommander
import com.titan.smartworld.R
import caldabex.reflex.Gender
import caldabex.reflex.api.model.GetPeriodTrackCommonModel
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel
import caldabex.reflex.db.AppDatabase
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PeriodCycleHelper {
    @JvmField val scope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)
    /** The main-thread scope the save and sync chain's steps start on: each ends in a request whose live data it observes. */
    @JvmField val dispatcher = mainScope
    private val handler = Handler(Looper.getMainLooper())
    private val cycleDao = AppDatabase.getInstance().badgeDao()
    @JvmField val apiClient = CycleRepository()


    @JvmStatic
    fun fetchAverages(context: Context, listener: CycleSyncListener) {
        apiClient.avgPeriodCycleRequest
            .request(ApiClient.sessionApiService.getAvgPeriodLengthAndCycleLength())
            .enqueue(LiveDataObserver(context, listener, 15))
    }

    /**
     * Returns the cycle that contains date: its period-start entry plus every later entry up to,
     * but not including, the next START_PERIOD entry. cycleData is expected in date order. Each
     * entry dated exactly like the start begins its own run, so duplicate dates repeat the run.
     */
    fun getPeriodEntries(date: Date, cycleData: List<CycleDay>): List<CycleDay> {
        val entries = ArrayList<CycleDay>()
        val starts = filterPeriodStarts(cycleData)
        val start = findCycleForDate(date.startOfDay(), starts)
        for ((index, day) in cycleData.withIndex()) {
            if (day.date == start.date) {
                entries.add(day)
                for (i in index + 1 until cycleData.size) {
                    val nextDay = cycleData[i]
                    if (nextDay.state.cycleState == CyclePhase.START_PERIOD) break
                    entries.add(nextDay)
                }
            }
        }
        return entries
    }

    /**
     * Copies the entry that follows the one dated [date]; at the end of the list the matching entry itself is used.
     */
    fun findEntryForDate(date: Date, list: ArrayList<CycleDay>): CycleDay {
        // Example: with size 5, a match at index 3 copies index 4, but a match at index 4 copies
        // itself because 5 is not below 5. Dates compare to the millisecond, not by day. With no
        // match only date is set; with several matches the last one wins.
        val day = CycleDay(date)
        for ((i, _) in list.withIndex()) {
            if (list[i].date==date) {
                val nextIndex = if (i+1<list.size) i+1 else i
                day.date = list[nextIndex].date
                day.id = list[nextIndex].id
                day.state = list[nextIndex].state
                day.log = list[nextIndex].log
                day.logUploaded = list[nextIndex].logUploaded
            }
        }
        return day
    }

    /**
     * Filters a list of [CycleDay] to include only period start entries.
     */
    fun filterPeriodStarts(list: List<CycleDay>): ArrayList<CycleDay> {
        val starts = ArrayList<CycleDay>()
        for (item in list) {
            if (item.state.cycleState == CyclePhase.START_PERIOD) {
                starts.add(item)
            }
        }
        return starts
    }

    /**
     * Finds the cycle phase for a given date.
     */
    fun findCycleForDate(date: Date, list: ArrayList<CycleDay>): CycleDay {
        // list must hold period starts in ascending date order. Each start covers the days from
        // itself up to the next start's day. A date outside every range, including one before the
        // first start, gets the last start. An empty list leaves only date set. Unlike
        // findEntryForDate, extra is not copied.
        val day = CycleDay(date)
        for ((i, _) in list.withIndex()) {
            if (i < list.size - 1) {
                val start = list[i].date
                val end = list[i + 1].date
                if (date.startOfDay() >= start.startOfDay() && date.startOfDay() < end.startOfDay()) {
                    day.state = list[i].state
                    day.log = list[i].log
                    day.date = list[i].date
                    day.id = list[i].id
                    return day
                }
            } else if (i == list.size - 1) {
                day.state = list[i].state
                day.log = list[i].log
                day.date = list[i].date
                day.id = list[i].id
            }
        }
        return day
    }

    /**
     * Fetches period tracking data from the API.
     */
    fun fetchPeriodTrackData(context: Context, listener: CycleSyncListener) {
        val list: HashSet<GetPeriodTrackCommonModel> = HashSet()
        apiClient.periodTrackRequest
            .request(ApiClient.sessionApiService.getPeriodTrackData())
            .enqueue(ApiResultObserver(context, listener, list, 1))
    }

    /**
     * Saves period tracking data to the API.
     */
    fun savePeriodTracking(
        context: Context,
        type: String,
        model: SaveAndUpdatePeriodTrackingModel,
        endData: SaveAndUpdatePeriodTrackingModel?,
        listener: CycleSyncListener
    ) {

        apiClient.saveTrackingRequest
            .request(ApiClient.sessionApiService.savePeriodTrack(model))
            .enqueue(UpdateTrackingObserver(listener, context, type, model, endData))
    }

    /**
     * Updates period tracking data via the API.
     */
    fun updatePeriodTracking(
        context: Context,
        id: String,
        model: SaveAndUpdatePeriodTrackingModel,
        listener: CycleSyncListener
    ) {
        apiClient.updateTrackingRequest
            .request(ApiClient.sessionApiService.updatePeriodTrack(id, model))
            .enqueue(SaveTrackingObserver(listener, context, id, model))
    }

    /**
     * Callback used to deliver cycle list data.
     */
    interface CycleListCallback {
        fun onLoaded(list: List<CycleDay>)
    }

    /**
     * Launches a coroutine to fetch the full cycle list and pass it back to the listener.
     */
    fun launchFullData(callback: CycleListCallback) {
        // Runs on Dispatchers.IO, so onLoaded is called off the main thread.
        scope.launch {
            callback.onLoaded(cycleDao.getAll())
        }
    }

    fun scheduleNotifications(context: Context?) {
        launchFullData(NotificationScheduler(context))
    }

    /**
     * Discards the command result; used where the caller does not act on it.
     */
    class NoOpBooleanCallback : ResultListener<Boolean> {
        override fun onResult(result: CommandResult<Boolean>) {
            // Intentionally empty
        }
    }

    /**
     * Schedules or cancels the period-day and ovulation-day reminders from the stored cycle list.
     * With a null context nothing is scheduled or cancelled, yet a reminder's preference is still
     * set to true on the scheduling path.
     */
    class NotificationScheduler(private val context: Context?) : CycleListCallback {

        override fun onLoaded(list: List<CycleDay>) {
            val isPeriodDayNotificationEnabled = ReflexPreferences.isMyCyclePeriodReminder
            val isOvulationDayNotificationEnabled = ReflexPreferences.isMyCycleOvulationReminder

            val today = FitUtils.today()

            val starts = filterPeriodStarts(list)

            // Here we set current cycle length and current period cycle start date
            val currentCycleLength: Int?
            val currentCycleStartDate: Date
            findCycleForDate(today, starts).apply {
                currentCycleLength = state.length?.second
                currentCycleStartDate = this.date
            }

            // Here we set next period cycle start date
            val nextCycleStartDate = findEntryForDate(currentCycleStartDate, filterPeriodStarts(list))

            // Here we check the isPeriodDayNotificationEnabled flag, if it's false we cancel the notification if it is scheduled.
            if (isPeriodDayNotificationEnabled) {
                val cal = Calendar.getInstance().apply {
                    time = currentCycleStartDate.setTimeToNineAm()
                }

                val periodCycleLength: Int?
                val nextPeriodStartDate: Date =
                    if (Date().after(cal.time)) {
                        periodCycleLength = nextCycleStartDate.state.length?.second
                        nextCycleStartDate.date
                    } else {
                        periodCycleLength = currentCycleLength
                        cal.time
                    }

                // Only a strictly future time is scheduled; otherwise nothing is queued and the
                // preference is left as it is.
                if (nextPeriodStartDate.after(Date())) {

                    // Example: target 09:00 two days ahead, now 21:00 today, gives 36 h =
                    // 129,600,000 ms.
                    val delayInMillis = nextPeriodStartDate.setTimeToNineAm().time - Date().time

                    context?.let {
                        val job = periodCycleLength?.let { length ->
                            val notifTitle = it.getString(R.string.my_cycle_notification_title)
                            val notifBody = it.getString(R.string.my_cycle_notification_period_day_message)
                            // This name is the one cancelled below when the reminder is turned
                            // off, so both must stay equal.
                            ScheduleJob("my_cycle_period_day_notification", notifTitle, notifBody, null, delayInMillis, length)
                        }
                        job?.let { scheduledJob ->
                            WorkJobScheduler(it).schedule(scheduledJob)
                        }
                    }
                    // Set even when the length is null and no job was built.
                    ReflexPreferences.isMyCyclePeriodReminder = true
               }
            } else {
                context?.let { ctx ->
                    val workManager by lazy { WorkManager.getInstance(ctx) }
                    workManager.cancelUniqueWork("my_cycle_period_day_notification")
                    ReflexPreferences.isMyCyclePeriodReminder = false
                }
            }

                // Without a current cycle length the ovulation reminder is neither scheduled nor
                // cancelled, whatever its setting.
                if (currentCycleLength != null) {
                    // Here we set ovulation day date
                    val cal = Calendar.getInstance().apply {
                        // Ovulation day is the current start plus getFertileDayOffset(length), at
                        // 9 AM.
                        time = currentCycleStartDate.addDays(currentCycleLength.getFertileDayOffset()).setTimeToNineAm()
                    }

                    // Falls back to the next cycle when this cycle's ovulation day has already passed
                    var cycleLength: Int? = currentCycleLength
                    val nextOvulationDate: Date? =
                        if (Date().after(cal.time)) {
                            // If the next cycle has no length, the date is null and nothing is
                            // scheduled.
                            cycleLength = nextCycleStartDate.state.length?.second
                            cycleLength?.let { nextCycleStartDate.date.addDays(it.getFertileDayOffset()) }
                        } else {
                            cal.time
                        }

                    if (isOvulationDayNotificationEnabled) {
                            if (nextOvulationDate != null && nextOvulationDate.after(Date())) {

                                val delayInMillis = nextOvulationDate.setTimeToNineAm().time - Date().time

                                context?.let {
                                    val job = cycleLength?.let { length ->
                                        val notifTitle = it.getString(R.string.my_cycle_notification_title)
                                        val notifBody = it.getString(R.string.my_cycle_notification_ovulation_day_message)
                                        ScheduleJob("my_cycle_ovulation_day_notification", notifTitle, notifBody, null, delayInMillis, length)
                                    }
                                    job?.let { scheduledJob ->
                                        WorkJobScheduler(it).schedule(scheduledJob)
                                    }
                                }
                                ReflexPreferences.isMyCycleOvulationReminder = true
                            }
                    } else {
                        context?.let { ctx ->
                            val workManager by lazy { WorkManager.getInstance(ctx) }
                            // Same name as passed to ScheduleJob for the ovulation reminder.
                            workManager.cancelUniqueWork("my_cycle_ovulation_day_notification")
                            ReflexPreferences.isMyCycleOvulationReminder = false
                        }
                    }
                }
            }
        }

    /**
     * The edited profile goes to the paired band: a USER_INFO "SET" on the sync queue, which the
     * band model's handler sends from the stored profile. Nothing is queued without a known band.
     */
    fun syncUserProfile() {
        val model = app.core.model.DeviceModel.findByCode(ReflexPreferences.reflexBand?.productCode) ?: return
        app.sync2.CommandQueue.instance.enqueue(
            app.sync2.DataSyncCommand(app.sync2.SyncCommandType.USER_INFO, model, "SET")
        )
    }

    /** A cycle change reached the server: the band gets the stored cycle too. */
    fun onSyncCompleted() = sendCycleInfoToBand()

    fun sendCycleInfoToBand() {
        // Sent only while the band is connected and stored womenHealth data exists. The enable
        // flag passed is true only for female users.
        if (BluetoothCommManager.instance?.isDeviceConnected == true) {
            val womenHealthInfo=SecurePrefs.womenHealth
            womenHealthInfo?.let {
                // it.date is read as epoch milliseconds by Date(Long).
                val cycleLengthInfo = MenstrualCycle(
                    SecurePrefs.womenHealth != null && SecurePrefs.userInfo.gender == Gender.FEMALE,
                    Date(it.date),
                    it.pl,
                    it.cl
                )
                // The band's reply is ignored.
                WatchCommander.instance
                    .syncUserProfile(NoOpBooleanCallback(), cycleLengthInfo)
            }
        }
    }


    /**
     * Listener for period cycle synchronization updates.
     */
    interface CycleSyncListener {
        fun onStarted()
        fun onComplete()

        fun onError(error: String)
        fun onSyncRequested(date: String?,
                                     type: String?,
                                     phase: String,
                                     startData: SaveAndUpdatePeriodTrackingModel?,
                                     endData: SaveAndUpdatePeriodTrackingModel?,
                                     listener: CycleSyncListener)
    }
}

/**
 * Observes a request's live data for as long as the app runs; the observer is its one reader. The
 * save chain's steps run on the IO scope, and LiveData is observed on the main thread, so from
 * there the observer is attached through the main looper.
 */
private fun <T> androidx.lifecycle.LiveData<T>.enqueue(observer: androidx.lifecycle.Observer<in T>) {
    if (Looper.myLooper() == Looper.getMainLooper()) observeForever(observer)
    else Handler(Looper.getMainLooper()).post { observeForever(observer) }
}
