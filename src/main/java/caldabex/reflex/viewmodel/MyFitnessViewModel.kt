/*
 * Drives a fitness screen that shows step data for one day, one seven-day week or one calendar
 * month at a time. Each period has its own Calendar cursor. selectedDate or setFilterState moves a
 * cursor and calls processData, which posts the cached or new chart model for the range, observes
 * the range's step rows and collects its sessions into listData. Each step change is handed to the
 * period's sync job on a background scope, which rebuilds the model and posts it back through
 * publishRecord. A range whose month is not yet marked synced starts a monthly load when the
 * network is up.
 */
package caldabex.reflex.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.storage.SportRecordDao
import api.request.MultiSport
import api.request.Steps
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.sync.LoadMonthlyStepsJob
import caldabex.reflex.sync.MyFitnessGraphModel
import caldabex.reflex.sync.ProcessMonthStepsCoroutine
import caldabex.reflex.sync.processDayStepsJob
import caldabex.reflex.sync.processWeekStepsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.callbacks.ActivityMetric
import app.callbacks.ActivityMetric.STEPS
import app.model.TimeScale.DAY
import app.model.TimeScale.MONTH
import app.model.TimeScale.WEEK
import app.sync2.isNetworkConnected
import app.dashboard.data.ReflexPreferences as SharedPreference
import app.util2.toCalendar as calendar
import app.util2.endOfDay
import app.util2.endOfMonth
import app.util2.CommonUtils.today as getTodayCalendar
import app.util2.startOfDay
import app.util2.startOfMonth
import app.util2.startOfWeek
import app.util2.toCalendar
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class MyFitnessViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * A plain scope not bound to the ViewModel, used by dataObserver to run the step jobs off the
     * main thread; onCleared does not cancel it.
     */
    private val ioDispatcher = CoroutineScope(Dispatchers.IO)
    private val mainDispatcher = CoroutineScope(Dispatchers.Main)
    /**
     * Receives every posted chart model; postValue lets background jobs publish into it.
     */
    val recordLiveData = MutableLiveData<MyFitnessGraphModel>()

    val dataRepository = AppDatabase.getInstance().activityDao()
    val listData = MutableLiveData<List<MultiSport>>()
    /**
     * The collection of the current range's sessions; processData cancels it before starting the
     * next one, so an old range cannot overwrite listData.
     */
    private var listJob: Job? = null
    val loadingState3 = MutableLiveData<Boolean>()
    val loadingLiveData get() = loadingState3

    /**
     * Chart models are reused by their date and period pair, so returning to a range posts the
     * same instance again before its job refreshes it.
     */
    private val graphModels = ArrayList<MyFitnessGraphModel>()

    var period = DAY
    private var currentState = STEPS
    var dayCalendar = getTodayCalendar()
    /**
     * Holds the first day of the shown week; processData reads it as the start of a seven-day
     * span.
     */
    private var weekCalendar = Calendar.getInstance().apply { time = getTodayCalendar().time.startOfWeek() }
    private var monthCalendar = Calendar.getInstance().apply { time = getTodayCalendar().time.startOfMonth() }

    private val syncDao = AppDatabase.getInstance().bannerDaoAccess()
    var needsReload = false
    private val rangeRepository: SportRecordDao = AppDatabase.getInstance().stepDao()

    /**
     * The live step query for the current range, kept so that its forever observer can be removed
     * when the range changes or the ViewModel is cleared.
     */
    var dataSource: LiveData<List<Steps>>? = null
    var showAll = false

    /**
     * The stored account creation time, cut back to the start of its day.
     */
    val accountCreatedDate = SharedPreference.accountCreatedOn.toCalendar().time.startOfDay()
    var lastCheckedDate: Date? = null


    // Starts loading the month's steps when they are not synced yet and that month was not the last one checked
    fun checkIfDataSynced(day: Date) {
        CoroutineScope(Dispatchers.IO).launch {
            val dataSync = syncDao.getDataSync(day.startOfMonth())
            // A missing sync row counts as not synced, the same as a false steps flag.
            val synced = dataSync?.steps ?: false
            if (!synced) {
                val monthStart = day.startOfMonth()
                if (lastCheckedDate?.time != monthStart.startOfMonth().time) {
                    if (context.isNetworkConnected())
                        // The job object is itself the coroutine body, so the load runs on the
                        // main thread for the month it was built with; without a network the
                        // spinner is only turned off.
                        CoroutineScope(Dispatchers.Main).launch(block = LoadMonthlyStepsJob(this@MyFitnessViewModel, monthStart))
                    else
                        setLoading(false)
                }
            }
        }
    }

    fun setLoading(value: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            loadingState3.postValue(value)
        }
    }


    fun processData() {
        // observeForever has no lifecycle, so the previous range's observer must be removed here,
        // or it would keep feeding the jobs with rows of the old range.
        dataSource?.removeObserver(dataObserver)
        listJob?.cancel()
        needsReload = false
        when (period) {
            DAY -> {
                val date = dayCalendar.time
                // A day's model is keyed by the cursor's exact time, while the query below widens
                // it to the whole day.
                val graphModel = graphModels.firstOrNull {
                    it.date == date && it.scope == period
                } ?: MyFitnessGraphModel(date, period).apply {
                    graphModels.add(this)
                }
                // Set before posting because postRecord drops models whose flag is clear, and a
                // cached model may have been cleared by a job.
                graphModel.dirty = true
                postRecord(graphModel)

                dataSource = rangeRepository.observeBetween(date.startOfDay(), date.endOfDay())
                // viewModelScope runs on the main thread, so setting listData.value directly is
                // allowed in this collector.
                listJob = viewModelScope.launch {
                    dataRepository.flowSessionsInRange(date.startOfDay(), date.endOfDay())
                        .collect { list ->
                            if (list.isEmpty()) {
                                listData.value = ArrayList()
                            } else {
                                listData.value = list
                            }
                        }
                }

                dataSource?.observeForever(dataObserver)
                checkIfDataSynced(date)
            }

            WEEK -> {
                val startDate = weekCalendar.time
                val endCalendar = startDate.calendar()
                // The start plus six days ends the span on its seventh day: a cursor on Jan 8
                // gives Jan 8 at 00:00 through the end of Jan 14.
                endCalendar.add(Calendar.DAY_OF_YEAR, 6)
                val endDate = endCalendar.time.endOfDay()
                val graphModel = graphModels.firstOrNull {
                    it.date == startDate && it.scope == period
                } ?: MyFitnessGraphModel(startDate, period).apply {
                    graphModels.add(this)
                }
                graphModel.dirty = true
                postRecord(graphModel)

                dataSource = rangeRepository.observeBetween(startDate, endDate)
                dataSource?.observeForever(dataObserver)
                // Both ends are checked because the span can cross months: Jan 29 to Feb 4 needs
                // both January and February synced.
                checkIfDataSynced(startDate)
                checkIfDataSynced(endDate)
                listJob = viewModelScope.launch {
                    dataRepository.flowSessionsInRange(startDate, endDate).collect { list ->
                        if (list.isEmpty()) {
                            listData.value = ArrayList()
                        } else {
                            listData.value = list
                        }
                    }
                }
            }

            MONTH -> {
                // The month runs from the start of its first day to the end of its last day,
                // whatever day the cursor holds.
                val startDate = monthCalendar.time.startOfMonth().startOfDay()
                val endDate = monthCalendar.time.endOfMonth().endOfDay()

                val graphModel = graphModels.firstOrNull {
                    it.date == startDate && it.scope == period
                } ?: MyFitnessGraphModel(startDate, period).apply {
                    graphModels.add(this)
                }
                graphModel.dirty = true
                postRecord(graphModel)

                dataSource = rangeRepository.observeBetween(startDate, endDate)
                dataSource?.observeForever(dataObserver)
                checkIfDataSynced(startDate)
                listJob = viewModelScope.launch {
                    dataRepository.flowSessionsInRange(startDate, endDate).collect { list ->
                        listData.value = list
                        if (list.isEmpty()) {
                            listData.value = ArrayList()
                        } else {
                            listData.value = list
                        }
                    }
                }
            }

        }
    }

    /**
     * Stamps the current metric and showAll onto the model before posting it; a model whose dirty
     * flag is clear is not posted.
     */
    private fun postRecord(record: MyFitnessGraphModel) {
        if (record.dirty) {
            record.selectedMetric = currentState
            record.loading = showAll
            recordLiveData.postValue(record)
        }
    }

    override fun onCleared() {
        // Only the forever observer needs removing by hand; listJob belongs to viewModelScope,
        // which is cancelled when the ViewModel is cleared.
        dataSource?.removeObserver(dataObserver)
    }

    /**
     * Reads or moves the cursor of the current period; every assignment reloads through
     * processData.
     */
    var selectedDate: Date
        get() = when (period) {
            DAY -> dayCalendar.time
            WEEK -> weekCalendar.time
            MONTH -> monthCalendar.time
        }
        set(value) {
            when (period) {
                DAY -> {
                    dayCalendar = value.startOfDay().calendar()
                }

                WEEK -> {
                    // The assigned date is taken as the week's last day: Jan 14 moves the cursor
                    // back to Jan 8, and processData then covers Jan 8 to Jan 14.
                    weekCalendar = value.startOfDay().calendar().apply {
                        add(Calendar.DAY_OF_YEAR, -6)
                    }
                }

                MONTH -> {
                    // Any date in the month snaps the cursor to that month's first day.
                    monthCalendar = value.startOfDay().startOfMonth().calendar()
                }
            }
            processData()
        }

    /** The week cursor, whose weekday sets the week ruler's first day. */
    val calendar: Calendar
        get() = weekCalendar

    /** The week and month cursors as the screen's period buttons move them. */
    val weekDate: Calendar
        get() = weekCalendar

    /**
     * Returns the live Calendar, not a copy, so changing it moves the month cursor without a
     * reload.
     */
    val monthDate: Calendar
        get() = monthCalendar

    /** The cached chart models, the goal records, the main scope and the publisher, as the week and
     * month step jobs of caldabex.reflex.sync use them. */
    internal val records: ArrayList<MyFitnessGraphModel>
        get() = graphModels

    internal val goalRepository: SportRecordDao
        get() = rangeRepository

    internal val scope: CoroutineScope
        get() = mainDispatcher

    // A job's own result is always posted: two jobs for one emission each clear the shared
    // model's dirty flag first, so the one that sets the totals may find it cleared again and
    // the screen would keep the empty model posted when the range opened.
    internal fun publishRecord(record: MyFitnessGraphModel) = postRecord(record.apply { dirty = true })

    /**
     * Reloads only when the metric really changes; the new metric reaches the screen as the posted
     * model's selectedMetric.
     */
    fun setFilterState(state: ActivityMetric) {
        if (currentState != state) {
            currentState = state
            processData()
        }
    }

    /**
     * Every change in the observed steps goes to the job of the period shown (day, week or month),
     * which rebuilds that range's chart model and posts it.
     */
    val dataObserver = Observer<List<Steps>> { steps ->
        when (period) {
            // LiveData calls this observer on the main thread, so each job is launched on the
            // background scope.
            WEEK -> ioDispatcher.launch { processWeekStepsJob(steps) }
            MONTH -> ioDispatcher.launch { ProcessMonthStepsCoroutine(this@MyFitnessViewModel, steps)() }
            DAY -> ioDispatcher.launch { processDayStepsJob(steps) }
        }
    }


}
