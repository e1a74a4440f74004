/*
 * Shows a paged calendar at one of three scales (day, week or month), chosen by the
 * CALENDAR_VIEW_TYPE extra, and marks the dates that hold records of the metric chosen by the
 * EVENT_TYPE extra. Horizontal year and month strips are kept in step with the ViewPager. Page 0
 * is the newest period: the current month in day and week views, and the current year in month
 * view, so page numbers count back from the calendar captured when the activity is built. Marks
 * are read from the local database and cached per month start in dayEventsMap and per year in
 * monthDataMap. When a month's sync record says that metric is not loaded yet, server coroutines
 * are started instead, and their outcome comes back through onPendingRequestDone. Leaving the
 * screen sets a result: the tapped date, the selected week range, or in multi-sport mode a
 * MultiSport item as JSON.
 */
package caldabex.reflex.activity

import app.adapters.CalendarItemModel as CalendarItem
import app.adapters.CalendarAdapter as CalendarItemAdapter
import app.adapters.MultiSportAdapter2 as MultiSportAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import app.dashboard.CalendarPagerView as DayCalendarView
import app.dashboard.CalendarYearView as MonthCalendarView
import app.dashboard.CalendarView as WeekCalendarView
import com.google.gson.Gson
import com.titan.smartworld.R
import app.sync2.isNetworkConnected as isNetworkAvailable
import app.sync2.mergeSportTypes as normalizeList
import app.databinding.CalendarBinding as ActivityCalendarBinding
import app.util2.CommonUtils
import app.util2.CommonUtils.endOfDay
import app.util2.CommonUtils.endOfMonth
import app.util2.CommonUtils.newEnglishCalendar as getLocalCalendar
import app.util2.CommonUtils.monthOfYear as getMonthOfYear
import app.util2.CommonUtils.getWeekRange
import app.util2.CommonUtils.yearOf as getYear
import app.util2.CommonUtils.startOfDay
import app.util2.CommonUtils.startOfMonth
import app.util2.CommonUtils.startOfWeek
import app.util2.CommonUtils.toCalendar
import app.util2.CommonUtils.toDate
import api.request.MultiSport
import app.core.model.SportType
import caldabex.reflex.callbacks.SyncMonthsCoroutine8 as BloodPressureSyncCoroutine
import caldabex.reflex.callbacks.CalendarClickListener
import caldabex.reflex.callbacks.CalendarEventType as CalendarEvent
import caldabex.reflex.callbacks.CalendarServerCallCoroutine as DayEventsCoroutine
import caldabex.reflex.callbacks.CalendarLaunchTask as DrawFuture
import caldabex.reflex.callbacks.MetricType as EventType
import caldabex.reflex.callbacks.SyncMonthsCoroutine3 as HeartRateSyncCoroutine
import caldabex.reflex.callbacks.MonthEventsCoroutine
import caldabex.reflex.callbacks.SyncMonthsCoroutine7 as MultiSportSyncCoroutine
import caldabex.reflex.callbacks.SyncMonthsCoroutine2 as SleepSyncCoroutine
import caldabex.reflex.callbacks.SyncMonthsCoroutine6 as Spo2SyncCoroutine
import caldabex.reflex.callbacks.SyncMonthsCoroutine5 as StepsSyncCoroutine
import caldabex.reflex.callbacks.SyncMonthsCoroutine4 as StressSyncCoroutine
import caldabex.reflex.callbacks.SyncMonthsCoroutine as TemperatureSyncCoroutine
import ext.firstChild
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.MultiTypeDialog as LoadingOverlay
import app.logging.Logger2 as Logger
import app.model.TimeScale as CalendarViewType
import caldabex.reflex.sync.CalendarViewModel as MultiSportViewModel
import caldabex.reflex.sync.CalendarWeekFetch as WeekMultiSportsCoroutine
import app.dashboard.data.ReflexPreferences as AppPreferences
import support.DependencyFactory
import support.LiveDataObserver
import caldabex.reflex.sync.CalendarViewModel
import app.viewmodel.PendingRequestsViewModel as HealthViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger

/**
 * viewPager is assigned only inside the DAY, WEEK and MONTH branches of onCreate. The listeners,
 * drawCalendar and onPendingRequestDone all read it, so it must be set before any of them runs.
 */
class CalendarActivity : BaseActivity<ActivityCalendarBinding>() {

    /**
     * Counts server requests that reported failure. onPendingRequestDone reads it once
     * pendingRequests drops to zero, and any non-zero value makes that method show an error toast
     * and finish the activity.
     */
    var failedRequests = 0
    /**
     * The overlay currently on screen, if any. showLoading always dismisses it before creating a
     * replacement, so at most one overlay is kept here.
     */
    var loadingDialog: LoadingOverlay? = null
    /**
     * Items of the month strip, newest month first. It is rebuilt by buildMonthList whenever
     * selectedYear or the allowed month range changes, and the strip positions used by the
     * listeners index into this list.
     */
    lateinit var monthList: ArrayList<CalendarItem>
    lateinit var viewPager: ViewPager
    /**
     * Set to this at the start of onCreate. The lazy members below read it, so none of them may be
     * touched before onCreate runs.
     */
    lateinit var context: CalendarActivity
    /**
     * Set only by dateListener. finishWithSelectedDate checks isInitialized, and a tapped date
     * takes precedence over any week range.
     */
    lateinit var mAdapterSelectedDate: Date
    /**
     * The week bounds are set by the WEEK branch of onCreate and by onWeekSelected. Both must be
     * initialized before finishWithSelectedDate can return a range.
     */
    lateinit var mAdapterSelectedWeekStartDate: Date
    lateinit var mAdapterSelectedWeekEndDate: Date

    /**
     * The moment the activity was built. The page arithmetic in the listeners and the current-year
     * checks treat this as "now" for the whole life of the screen.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Lower bound for the year list, the month strip and the number of pager pages, read from the
     * stored account creation time.
     */
    var accountCreatedOn: Calendar = Calendar.getInstance().also {
        it.timeInMillis = AppPreferences.getAccountCreatedTime()
    }
    val calendarViewModel: CalendarViewModel by viewModels()
    /**
     * Key is midnight of the first day of a month. Value maps the start of each marked day to its
     * event kind. Only months with at least one record are stored.
     */
    var dayEventsMap = HashMap<Date, HashMap<Date, CalendarEvent>>()
    /**
     * Keyed by year number. getMonthEventsList treats a present key as cached data for that year.
     */
    var monthDataMap = HashMap<Int, HashMap<Date, CalendarEvent>>()

    /**
     * Full month names, with index 0 for January. Strip items hold these labels as their value, so
     * the listeners find a month by comparing label text.
     */
    val monthLabels: Array<String> by lazy {
        context.resources.getStringArray(R.array.month_list_with_full_name)
    }

    val monthAdapter: CalendarItemAdapter by lazy {
        CalendarItemAdapter(monthSelectListener)
    }

    val yearAdapter: CalendarItemAdapter by lazy {
        CalendarItemAdapter(yearSelectListener)
    }

    /**
     * scrollToPosition reads this manager's visible range to decide whether the month strip needs
     * to scroll.
     */
    val monthLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Used the same way as monthLayoutManager, but for the year strip.
     */
    val yearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    // Number of months from the account creation month up to the current month, both included
    var monthsDifference: Int = run {
        val startTime = accountCreatedOn.time
        val endTime = calendar.time
        val startCalendar = getLocalCalendar()
        val endCalendar = getLocalCalendar()
        startCalendar.time = startTime
        endCalendar.time = endTime
        val yearMonths = (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12
        // Example: account created March 2023, now February 2024, gives yearMonths = 12, so 2 - 3
        // + 12 + 1 = 12 months.
        endCalendar.get(Calendar.MONTH) + 1 - (startCalendar.get(Calendar.MONTH) + 1) + yearMonths + 1
    }
    /**
     * Defaults to DAY and is replaced by the CALENDAR_VIEW_TYPE extra in onCreate.
     */
    var calendarViewType = CalendarViewType.DAY
    /**
     * Defaults to NONE and is replaced by the EVENT_TYPE extra in onCreate. It selects which table
     * and which loaded flag are used when marking and downloading.
     */
    var eventType = EventType.NONE
    /**
     * scrollToPosition compares its listType argument with this value to recognise the year strip.
     * 0 means the month strip.
     */
    val pagerStep = 1
    var selectedYear = calendar.get(Calendar.YEAR)
    /**
     * A 1-based month, unlike Calendar.MONTH. Every toDate(Triple(year, month, day)) call in this
     * class passes it in that form.
     */
    var selectedMonth = calendar.get(Calendar.MONTH) + 1
    var currentDate: Date = Date()
    val healthViewModel: HealthViewModel by viewModels()
    /**
     * onPendingRequestDone decrements this counter and acts only when the result is exactly zero.
     */
    @JvmField val pendingRequests = AtomicInteger(0)
    /**
     * The sync status DAO. Its getByDate extension at the bottom of this file returns the record
     * of one day. isDataAvailable reads its loaded flags.
     */
    val eventDao = AppDatabase.getInstance().syncStatusDao()
    val eventAdapter: MultiSportAdapter by lazy { MultiSportAdapter(eventClickListener) }

    /**
     * Years from the current year down to the account creation year, so index 0 is the current
     * year and index = currentYear - year. Example: created 2022, now 2024, gives [2024, 2023,
     * 2022] with 2024 selected. The list stays empty if the creation year lies after the current
     * year.
     */
    var yearList: ArrayList<CalendarItem> = ArrayList<CalendarItem>().also { list ->
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val accountCreatedOnYear: Int = accountCreatedOn.get(Calendar.YEAR)
        if (accountCreatedOnYear <= currentYear) {
            for (i in currentYear.downTo(accountCreatedOnYear)) {
                list.add(CalendarItem(i.toString(), false))
            }
        }
        list.firstOrNull()?.selected = true
    }

    init {
        screenName = "calendar"
    }

    val multiSportViewModel: MultiSportViewModel by viewModels()

    /**
     * Receives taps from the calendar views. Tapping or changing a date both record it and ask
     * multiSportViewModel to load the list for that date at the current scale.
     */
    val dateListener = object : DateSelectListener {
        override fun onDateSelected(date: Triple<Int, Int, Int>) {
            // The triple is read as (year, 1-based month, day), as in the toDate calls elsewhere
            // in this class.
            mAdapterSelectedDate = toDate(date)
            println(mAdapterSelectedDate)
            currentDate = mAdapterSelectedDate
            multiSportViewModel.loadData(calendarViewType, mAdapterSelectedDate)
        }

        override fun onDateChanged(date: Triple<Int, Int, Int>) {
            mAdapterSelectedDate = toDate(date)
            println(mAdapterSelectedDate)
            currentDate = mAdapterSelectedDate
            multiSportViewModel.loadData(calendarViewType, mAdapterSelectedDate)
        }

        // Records the range for finishWithSelectedDate, then runs WeekMultiSportsCoroutine in the
        // view model's scope. That coroutine is tied to the view model, not to this activity.
        override fun onWeekSelected(startDate: Date, endDate: Date) {
            this@CalendarActivity.mAdapterSelectedWeekStartDate = startDate
            this@CalendarActivity.mAdapterSelectedWeekEndDate = endDate
            println(startDate)
            println(mAdapterSelectedWeekEndDate)
            currentDate = mAdapterSelectedWeekStartDate
            val viewModel = multiSportViewModel
            viewModel.viewModelScope.launch(
                block = WeekMultiSportsCoroutine(
                    viewModel,
                    mAdapterSelectedWeekStartDate,
                    mAdapterSelectedWeekEndDate,
                    null
                )
            )
        }
    }

    /**
     * Fired by the year strip. position indexes yearList. The month becomes the current month in
     * the current year, or December in any earlier year, so the pager opens on the newest allowed
     * month of the chosen year.
     */
    val yearSelectListener = object : MonthSelectListener {
        override fun onMonthSelected(position: Int) {
            selectedYear = yearList[position].value.toInt()
            selectedMonth = if (selectedYear == getLocalCalendar().get(Calendar.YEAR)) {
                getLocalCalendar().get(Calendar.MONTH) + 1
            } else {
                12
            }
            // Starts downloads for the newly selected year before the strip and the pager are
            // updated.
            getDataFromServer()
            monthList = buildMonthList()
            monthAdapter.setItems(monthList)
            val time: Date = calendar.time
            val date: Date = toDate(Triple(selectedYear, selectedMonth, 1))
            val currentCalendar = getLocalCalendar()
            currentCalendar.time = time
            val selectedCalendar = getLocalCalendar()
            selectedCalendar.time = date
            val yearMonths = (currentCalendar.get(Calendar.YEAR) - selectedCalendar.get(Calendar.YEAR)) * 12
            // Same page numbering as the pager: in DAY and WEEK views the current month is page 0
            // and older months have higher pages; in MONTH view each page is one year.
            // With today March 2024 and November 2023 selected, 3 - 11 + 12 = 4.
            val page = if (calendarViewType == CalendarViewType.MONTH) {
                // Example: now 2024 with 2022 selected gives 24 / 12 = 2, which matches index 2 in
                // yearList.
                yearMonths / 12
            } else {
                currentCalendar.get(Calendar.MONTH) + 1 - (selectedCalendar.get(Calendar.MONTH) + 1) + yearMonths
            }
            viewPager.setCurrentItem(page, false)
        }
    }

    val eventClickListener = object : MultiSportAdapter.MultiSportClickListener {
        override fun onItemClick(multiSportSummary: MultiSport) {
            finishWithMultiSport(multiSportSummary)
        }
    }

    /**
     * Fired by the month strip. The tapped label is turned back into a 1-based month through its
     * index in monthLabels. The page uses the same count-back arithmetic as the pager. Example:
     * now March 2024, selectedYear 2024, tapping January gives 3 - 1 + 0 = 2.
     */
    val monthSelectListener = object : MonthSelectListener {
        override fun onMonthSelected(position: Int) {
            selectedMonth = monthLabels.indexOf(monthList[position].value) + 1
            val time: Date = calendar.time
            val date: Date = toDate(Triple(selectedYear, selectedMonth, 1))
            val currentCalendar = getLocalCalendar()
            currentCalendar.time = time
            val selectedCalendar = getLocalCalendar()
            selectedCalendar.time = date
            val yearMonths = (currentCalendar.get(Calendar.YEAR) - selectedCalendar.get(Calendar.YEAR)) * 12
            val page = currentCalendar.get(Calendar.MONTH) + 1 - (selectedCalendar.get(Calendar.MONTH) + 1) + yearMonths
            viewPager.setCurrentItem(page, false)
        }
    }

    override fun setupInjector() {
        injector = DependencyFactory.create()
    }

    /**
     * Left empty because all view setup happens in onCreate after the binding is inflated.
     */
    override fun initViews() {

    }

    /**
     * In multi-sport mode, returns the first listed MultiSport, or RESULT_CANCELED when the list
     * is empty. Every other mode returns the date or week chosen so far.
     */
    override fun onBackPressed() {

        if (eventType == EventType.MULTI_SPORT) {
            if (eventAdapter.getItems().isNotEmpty()) {
                finishWithMultiSport(getFirstMultiSport())
            } else {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        } else {
            finishWithSelectedDate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        binding = ActivityCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A non-null extra of another type fails the cast and throws. When an extra is absent, the
        // default set on the property is kept.
        val viewTypeExtra = intent.getSerializableExtra("CALENDAR_VIEW_TYPE")
        if (viewTypeExtra != null) {
            calendarViewType = viewTypeExtra as CalendarViewType
        }
        val eventTypeExtra = intent.getSerializableExtra("EVENT_TYPE")
        if (eventTypeExtra != null) {
            eventType = eventTypeExtra as EventType
        }
        // Built from the creation-time year and month, so the strips start on the current month.
        monthList = buildMonthList()
        binding.rvYears.apply {
            layoutManager = yearLayoutManager
            yearAdapter.setItems(yearList)
            adapter = yearAdapter
        }
        binding.rvMonths.apply {
            layoutManager = monthLayoutManager
            monthAdapter.setItems(monthList)
            adapter = monthAdapter
        }

        binding.startActionView.setOnClickListener(CalendarClickListener(this, 0))
        binding.endActionView.setOnClickListener(CalendarClickListener(this, 1))

        // The event list shows the MultiSport items. A tap finishes the activity through
        // eventClickListener.
        findViewById<RecyclerView>(R.id.rvEventList).adapter = eventAdapter

        // The multi-sport label and list are shown only for MULTI_SPORT.
        when (eventType) {
            EventType.MULTI_SPORT -> {
                binding.multiSportLabel.visibility = View.VISIBLE
                binding.multiSportContainer.visibility = View.VISIBLE
            }
            else -> {
                binding.multiSportLabel.visibility = View.GONE
                binding.multiSportContainer.visibility = View.GONE
                binding.multiSportContainer.visibility = View.GONE
            }
        }

        // Each scale adds its own calendar view into the container, takes the ViewPager from
        // inside that view, attaches the page listener, and loads page 0.
        when (calendarViewType) {
            CalendarViewType.DAY -> {
                binding.monthHeader.visibility = View.VISIBLE
                binding.rvMonths.visibility = View.VISIBLE
                val dayCalendarView = DayCalendarView(this, dateListener)
                binding.rvMonths.apply {
                    layoutManager = monthLayoutManager
                    adapter = monthAdapter
                }
                binding.container.addView(dayCalendarView)

                // The ViewPager is found by walking first children: container, then FrameLayout,
                // then RelativeLayout, then ViewPager. A change to the calendar view's layout
                // breaks these casts, and addView must run first.
                viewPager = ((binding.container.firstChild() as FrameLayout).firstChild() as RelativeLayout)
                    .firstChild() as ViewPager
                dayCalendarView.setUserAccountCreatedOn(accountCreatedOn.time)
                dayCalendarView.getEventsList().clear()
                addPageChangeListener(viewPager)
                // Page 0 is the current month. z = false lets missing months fall back to a server
                // fetch.
                getDayEventsList(0, false)
            }
            CalendarViewType.WEEK -> {
                binding.monthHeader.visibility = View.VISIBLE
                binding.rvMonths.visibility = View.VISIBLE
                val weekCalendarView = WeekCalendarView(this, dateListener, eventType)
                binding.rvMonths.apply {
                    layoutManager = monthLayoutManager
                    adapter = monthAdapter
                }
                binding.container.addView(weekCalendarView)

                viewPager = ((binding.container.firstChild() as FrameLayout).firstChild() as RelativeLayout)
                    .firstChild() as ViewPager
                // Starts with the current week selected, so finishWithSelectedDate can return a
                // range even if the user never taps a week.
                val weekRange = getWeekRange(
                    accountCreatedOn.time,
                    getLocalCalendar().time,
                    startOfDay(startOfWeek(Date()))
                )
                this.mAdapterSelectedWeekStartDate = weekRange.first as Date
                mAdapterSelectedWeekEndDate = weekRange.second as Date
                weekCalendarView.setUserAccountCreatedOn(accountCreatedOn.time)
                weekCalendarView.setEventsList(null)
                weekCalendarView.setWeekStartDate(mAdapterSelectedWeekStartDate)
                weekCalendarView.setWeekEndDate(mAdapterSelectedWeekEndDate)
                weekCalendarView.bindPager()

                addPageChangeListener(viewPager)
                getDayEventsList(0, false)
            }

            // The month scale hides the month strip and the header. The weekday labels are made
            // INVISIBLE rather than GONE, so they still take up their space.
            CalendarViewType.MONTH -> {
                binding.monthHeader.visibility = View.GONE
                for (dayLabel in arrayOf(
                    binding.tvDay1,
                    binding.tvDay2,
                    binding.tvDay3,
                    binding.tvDay4,
                    binding.tvDay5,
                    binding.tvDay6,
                    binding.tvDay7
                )) {
                    dayLabel.visibility = View.INVISIBLE
                }
                binding.rvMonths.visibility = View.GONE
                val monthCalendarView = MonthCalendarView(this)
                binding.container.addView(monthCalendarView)
                viewPager = ((binding.container.firstChild() as FrameLayout).firstChild() as RelativeLayout)
                    .firstChild() as ViewPager
                monthCalendarView.setItemListener(dateListener)
                monthCalendarView.setMonthList(
                    monthCalendarView.getContext().getResources().getStringArray(
                        R.array.month_list_with_short_name
                    )
                )
                monthCalendarView.setUserAccountCreatedOn(accountCreatedOn.time)
                monthCalendarView.setEventsList(null)
                monthCalendarView.setupPager()
                addPageChangeListener(viewPager)
                // Page 0 is the current year in this view.
                getMonthEventsList(0, false)
            }

            else -> {}
        }

        // The multi-sport list is loaded for today and then observed with this activity as
        // lifecycle owner.
        if (eventType == EventType.MULTI_SPORT) {
            multiSportViewModel.loadData(calendarViewType, Date())
            multiSportViewModel.calendarLiveData.observe(this, LiveDataObserver(this, 4))
        }
        // Only the month scale starts downloads at startup. The other scales fetch month by month
        // through getDayEventsList.
        if (calendarViewType == CalendarViewType.MONTH) {
            getDataFromServer()
        }

    }

    /**
     *  set activity result and finish activity
     */
    fun finishWithSelectedDate() {
        // There are three outcomes: a tapped date, otherwise a complete week range, otherwise
        // RESULT_CANCELED. Each date is sent both as a Date extra and as epoch milliseconds.
        val resultIntent = Intent()
        if (this::mAdapterSelectedDate.isInitialized) {
            resultIntent.putExtra("SELECTED_DATE", mAdapterSelectedDate)
            resultIntent.putExtra("SELECTED_DATE_MS", mAdapterSelectedDate.time)
            setResult(Activity.RESULT_OK, resultIntent)
        } else if (!this::mAdapterSelectedWeekStartDate.isInitialized ||
            !this::mAdapterSelectedWeekEndDate.isInitialized
        ) {
            setResult(Activity.RESULT_CANCELED, resultIntent)
        } else {
            resultIntent.putExtra("START_DATE", mAdapterSelectedWeekStartDate)
            resultIntent.putExtra("START_DATE_MS", mAdapterSelectedWeekStartDate.time)
            resultIntent.putExtra("END_DATE", mAdapterSelectedWeekEndDate)
            resultIntent.putExtra("END_DATE_MS", mAdapterSelectedWeekEndDate.time)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    //  Return the first multi sport of the event list
    fun getFirstMultiSport(): MultiSport {
        // Callers must make sure the list is not empty first, as onBackPressed does.
        return eventAdapter.getItems()[0] as MultiSport
    }

    /**
     *   set activity result and finish activity
     */
    fun finishWithMultiSport(multiSport: MultiSport) {
        val resultIntent = Intent()
        // The caller receives the item as Gson JSON under the "multi_sport" key, not as a parcel.
        resultIntent.putExtra("multi_sport", Gson().toJson(multiSport))
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    // show or hide the loading overlay
    fun showLoading(z: Boolean) {

        // Always dismisses first, so a false argument simply hides the overlay, and a true
        // argument never leaves an older overlay behind.
        loadingDialog?.dismiss()

        if (z) {

            loadingDialog?.dismiss()
            // A new overlay is built each time, attached to the calendar container, with no cancel
            // listener.
            loadingDialog = LoadingOverlay(
                context,
                binding.container,
                2
            ).apply {
                setCancelListener(null)
            }
            loadingDialog?.setMessage(getString(R.string.processing))
            loadingDialog?.show()
        }

    }

    /**
     *   draw day, week, month in calendar view for selected date
     */
    fun drawCalendar(position: Int, date1: Date) {
        // View.post queues the draw on the pager's UI thread, which lets the IO coroutine in
        // getDayEventsList call this method. The last argument is 0, 1 or 2 for the day, week and
        // month scales, and other scales draw nothing.
        when (calendarViewType) {
            CalendarViewType.DAY -> viewPager.post(DrawFuture(this, position, date1, 0))
            CalendarViewType.WEEK -> viewPager.post(DrawFuture(this, position, date1, 1))
            CalendarViewType.MONTH -> viewPager.post(DrawFuture(this, position, date1, 2))
            else -> {}
        }
    }

    fun onPendingRequestDone(failed: Boolean) {
        // Called once per finished request. Only the call that brings pendingRequests to zero
        // acts, so the result is judged on all requests together.
        if (failed) failedRequests++
        if (pendingRequests.decrementAndGet() == 0) {
            if (failedRequests == 0) {
                monthList = buildMonthList()
                monthAdapter.setItems(monthList)
                val time: Date = calendar.time
                val date: Date = toDate(Triple(selectedYear, selectedMonth, 1))
                val currentCalendar = getLocalCalendar()
                currentCalendar.time = time
                val selectedCalendar = getLocalCalendar()
                selectedCalendar.time = date
                val yearDifference = currentCalendar.get(Calendar.YEAR) - selectedCalendar.get(Calendar.YEAR)
                // In month view the page is the number of years back. Example: now 2024 with 2023
                // selected gives page 1.
                viewPager.setCurrentItem(yearDifference, false)
                // z = true skips the monthDataMap cache, so the newly downloaded year is read
                // again from the database.
                getMonthEventsList(yearDifference, true)
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.something_went_wrong_error),
                    Toast.LENGTH_LONG
                ).show()
                // Any failed request closes the screen after the toast.
                context.finish()
            }
            // The overlay is hidden on both paths, after the last request.
            showLoading(false)
        }
    }

    /**
     *   load the day events of the selected month
     */
    fun getDayEventsList(i: Int, z: Boolean) {
        // Hides any overlay before the lookup. Server paths may start their own loading
        // afterwards.
        showLoading(false)
        // dayStart is midnight on day 1 of the selected month, and dayEnd is the end of its last
        // day. dayStart also serves as the key into dayEventsMap and the sync record date.
        val dayStart: Date = startOfDay(startOfMonth(toDate(Triple(selectedYear, selectedMonth, 1))))
        val dayEnd: Date = endOfDay(endOfMonth(toDate(Triple(selectedYear, selectedMonth, 1))))
        // A cached month is drawn at once. Otherwise the database is read on the IO dispatcher.
        if (!dayEventsMap.containsKey(dayStart)) {
            lifecycleScope.launch(Dispatchers.IO) {
                val db = AppDatabase.getInstance()
                val eventsMap = HashMap<Date, CalendarEvent>()
                val summary = db.syncStatusDao().getByDate(dayStart)
                // Without a sync record for the month, and without z forcing a local read, the
                // month is fetched from the server and nothing is drawn here.
                if (!z && summary == null) {
                    getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                    return@launch
                }
                var dates: Collection<*>? = null
                when (eventType) {

                    EventType.SLEEP -> {
                        // This parses as (summary != null && summary.sleepLoaded) || z. So z =
                        // true reads the local table even when no record exists. Every branch
                        // below follows the same rule.
                        if (summary != null && summary.sleepLoaded || z) {
                            val sleepList = db.recordDao().getDatesBetween(dayStart, dayEnd)
                            fillCalendar(dayStart, eventsMap, sleepList, CalendarEvent.SLEEP)
                            dates = sleepList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.STEPS -> {
                        if (summary != null && summary.stepsLoaded || z) {
                            val stepsList = db.stepsDao().getDatesBetween(dayStart, dayEnd)
                            fillCalendar(dayStart, eventsMap, stepsList, CalendarEvent.STEPS)
                            dates = stepsList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.HEART_RATE -> {
                        if (summary != null && summary.heartRateLoaded || z) {
                            val heartRateList = db.entryDao().getEntryDates(dayStart, dayEnd)
                            fillCalendar(dayStart, eventsMap, heartRateList, CalendarEvent.HEART_RATE)
                            dates = heartRateList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.STRESS -> {
                        if (summary != null && summary.stressLoaded || z) {
                            val stressList = db.spo2Dao().getDatesBetween(dayStart, dayEnd)
                            fillCalendar(dayStart, eventsMap, stressList, CalendarEvent.STRESS)
                            dates = stressList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.MULTI_SPORT -> {
                        if (summary != null && summary.multiSportLoaded || z) {
                            val multiSportDao = db.sessionDao()
                            // Multi-sport days are marked by how many distinct sport kinds they
                            // hold, so they cannot go through fillCalendar.
                            val multiSportList = multiSportDao.getSessionDates(dayStart, dayEnd)
                            val dayStarts = ArrayList<Date>()
                            for (multiSportDate in multiSportList) {
                                dayStarts.add(startOfDay(multiSportDate))
                            }
                            // This local calendar shadows the activity's calendar property. It
                            // walks from day 1 to the last day of the month.
                            val calendar = toCalendar(dayStart)
                            for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                // Date equality compares exact milliseconds. This match works only
                                // because both sides are day starts.
                                if (dayStarts.contains(calendar.time)) {
                                    val sports = multiSportDao.getCategoriesInRange(
                                        calendar.time,
                                        endOfDay(calendar.time)
                                    ) as MutableList<SportType>
                                    normalizeList(sports)
                                    // After normalizeList, the LinkedHashSet removes duplicate
                                    // kinds. More than one kind marks MANY_MULTI_SPORTS, exactly
                                    // one marks MULTI_SPORT, and an empty set leaves the day
                                    // unmarked. Example: two sessions of the same kind give a set
                                    // of size 1.
                                    val multiSports = LinkedHashSet(sports)
                                    if (multiSports.size > 1) {
                                        eventsMap[calendar.time] = CalendarEvent.MANY_MULTI_SPORTS
                                    } else if (multiSports.size == 1) {
                                        eventsMap[calendar.time] = CalendarEvent.MULTI_SPORT
                                    }
                                }
                                calendar.add(Calendar.DAY_OF_YEAR, 1)
                            }
                            dates = multiSportList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.TASKS -> {
                        if (summary != null && summary.tasksLoaded || z) {
                            val userId = AppPreferences.reflexBand?.productCode ?: ""
                            // distinctBy { it } drops repeated dates before the days are marked.
                            val taskList = db.musicDao().getDatesBetween(dayStart, dayEnd, userId)
                                .distinctBy { it }
                            fillCalendar(dayStart, eventsMap, taskList, CalendarEvent.TASKS)
                            dates = taskList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.SPO2 -> {
                        if (summary != null && summary.spo2Loaded || z) {
                            val spo2List = db.stressDao().getSessionDatesBetween(dayStart, dayEnd)
                            fillCalendar(dayStart, eventsMap, spo2List, CalendarEvent.SPO2)
                            dates = spo2List
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.TEMPERATURE -> {
                        if (summary != null && summary.temperatureLoaded || z) {
                            val temperatureList = db.historyDao().getHistoryDatesBetween(dayStart, dayEnd)
                            fillCalendar(dayStart, eventsMap, temperatureList, CalendarEvent.TEMPERATURE)
                            dates = temperatureList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    EventType.BLOOD_PRESSURE -> {
                        if (summary != null && summary.bloodPressureLoaded || z) {
                            val bloodPressureList = db.usageSessionDao().getSessionDatesBetween(dayStart, dayEnd)
                            fillCalendar(dayStart, eventsMap, bloodPressureList, CalendarEvent.BLOOD_PRESSURE)
                            dates = bloodPressureList
                        } else {
                            getDayEventsFromServer(this@CalendarActivity, dayStart, i)
                            return@launch
                        }
                    }

                    else -> {}

                }
                // Only months with at least one date are cached, so an empty month is queried
                // again the next time its page is shown.
                if (dates != null && dates.isNotEmpty()) {
                    // The shared map is written on the main thread. The listeners read it there
                    // too.
                    withContext(Dispatchers.Main) {
                        dayEventsMap[dayStart] = eventsMap
                    }
                }
                // Drawing happens only on the local path. The server branches above return before
                // reaching this line.
                drawCalendar(i, dayStart)
            }
        } else {
            drawCalendar(i, dayStart)
        }
    }

    // Marks every day of the month starting at date that is contained in eventList
    private fun fillCalendar(
        date: Date,
        eventsMap: HashMap<Date, CalendarEvent>,
        eventList: List<Date>,
        type: CalendarEvent
    ) {

        // Walks forward from date for as many days as its month has. Example: February 2024 gives
        // 29 steps. Only exact matches are marked, so eventList must hold day starts.
        val calendar = toCalendar(date)
        for (i in 1..calendar.getActualMaximum(Calendar.DATE)) {
            if (eventList.contains(calendar.time)) {
                eventsMap[calendar.time] = type
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

    }

    /**
     *   load the month events of the selected year
     */
    fun getMonthEventsList(i: Int, z: Boolean) {
        val date = toDate(Triple(selectedYear, 1, 1))
        // Midnight on 1 January of selectedYear. getYear of this value is the cache key.
        val monthStart: Date =
            startOfDay(getLocalCalendar().apply {
                time = date
                set(Calendar.MONTH, 0)
                set(Calendar.DAY_OF_MONTH, 1)
            }.time)
        // Cached per year; z bypasses the cache and reloads, as onPendingRequestDone does.
        if (!monthDataMap.containsKey(getYear(monthStart)) || z) {
            // MonthEventsCoroutine receives the year start, this activity and the page to draw.
            lifecycleScope.launch(
                Dispatchers.IO,
                block = MonthEventsCoroutine(monthStart, this, i, null)
            )
        } else {
            drawCalendar(i, monthStart)
        }
    }

    /**
     *  get month list in year
     */
    fun buildMonthList(): ArrayList<CalendarItem> {
        val monthList: ArrayList<CalendarItem> = arrayListOf()
        // endIndex is a 0-based month: the current month in the current year, otherwise 11.
        val endIndex = if (selectedYear == calendar.get(Calendar.YEAR)) {
            Calendar.getInstance().get(Calendar.MONTH)
        } else {
            11
        }

        val monthYearCalendar = Calendar.getInstance()
        monthYearCalendar.time = startOfDay(
            toDate(
                Triple(selectedYear, selectedMonth, 1)
            )
        )
        // The account creation year starts at its creation month. Example: created May 2023, with
        // 2023 selected and not the current year, gives indices 4 to 11, so May through December.
        val startIndex: Int = if (selectedYear == accountCreatedOn.get(Calendar.YEAR)) {
            accountCreatedOn.get(Calendar.MONTH)
        } else {
            0
        }
        for (i in startIndex until endIndex + 1) {
            // The item for selectedMonth (1-based) is the only one marked selected. When that
            // month is outside the range, no item is marked.
            monthList.add(CalendarItem(monthLabels[i], selectedMonth - 1 == i))
        }
        // Reversed so that position 0 is the newest month, in the same order as the pager.
        monthList.reverse()
        return monthList
    }

    fun addPageChangeListener(viewPager: ViewPager) {
        // These locals shadow the activity properties of the same names. After the first year
        // change, selectedYear holds the year strip index and selectedMonth the month strip index.
        // Because the listener object captures them, they keep their values from one page change
        // to the next.
        var selectedPosition = 0
        var selectedMonth = 0
        var selectedYear = 0

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

                selectedPosition = position
                println("onPageSelected " + position + ", " + selectedPosition)
                when (calendarViewType) {
                    CalendarViewType.DAY, CalendarViewType.WEEK -> {
                        val time: Date = this@CalendarActivity.calendar.time
                        val index = selectedPosition
                        val calendar: Calendar = getLocalCalendar()
                        calendar.time = time
                        // The month is counted back from now by the page number, wrapping past
                        // January. Example: now March with page 4 gives 3 - 4 = -1, which becomes
                        // 11, November.
                        var monthOfYear: Int = (calendar[Calendar.MONTH] + 1) - (index % 12)
                        if (monthOfYear < 1) {
                            monthOfYear += 12
                        }
                        val accountCreatedOnDate: Date = accountCreatedOn.time

                        val totalMonths: Int = monthsDifference
                        val pagePosition: Int = selectedPosition
                        val createdCalendar: Calendar = getLocalCalendar()
                        createdCalendar.time = accountCreatedOnDate
                        val createdYear: Int = createdCalendar.get(Calendar.YEAR)
                        // The year is counted forward from the creation year by whole years.
                        // Example: created January 2023, now March 2024, so monthsDifference is
                        // 15. Page 4 gives November and (15 - 4 - 10) / 12 + 2023 = 2023. Page 2
                        // gives January and 13 / 12 + 2023 = 2024.
                        val newYear: Int = (totalMonths - pagePosition -
                                (monthOfYear - (createdCalendar.get(Calendar.MONTH) + 1))) / 12 + createdYear

                        // The property must be set before buildMonthList runs below, because that
                        // method reads it to mark the selected item.
                        this@CalendarActivity.selectedMonth = monthOfYear
                        if (newYear != this@CalendarActivity.selectedYear) {
                            this@CalendarActivity.selectedYear = newYear
                            monthList = buildMonthList()
                            // Becomes the year strip index, since yearList index equals
                            // currentYear - year. The month strip index is then reset to 0, the
                            // newest month.
                            selectedYear = this@CalendarActivity.calendar.get(Calendar.YEAR) - newYear
                            selectedMonth = 0
                            yearAdapter.setSelectedPosition(selectedYear)
                        }

                        monthList.forEachIndexed { itemIndex, item ->
                            println()
                            // The strip item is found by comparing its label with the page's month
                            // name.
                            if (item.value == monthLabels[monthOfYear - 1]) {
                                item.selected = true
                                selectedMonth = itemIndex
                            } else {
                                item.selected = false
                            }
                        }

                        //  Update month adapter
                        monthAdapter.setItems(monthList)
                        // Repaints the strip after the selected flags were changed in place on the
                        // same items.
                        monthAdapter.notifyDataSetChanged()

                        //  Select month in month recycler
                        scrollToPosition(this@CalendarActivity, selectedMonth, 0)
                        // Select year in year recycler
                        scrollToPosition(this@CalendarActivity, selectedYear, pagerStep)
                        // Loads, or draws from cache, the marks for the month on this page.
                        getDayEventsList(selectedPosition, false)
                    }
                    CalendarViewType.MONTH -> {
                        // In month view a page is a yearList index, so the year is read straight
                        // from the list.
                        this@CalendarActivity.selectedYear = yearList[selectedPosition].value.toInt()
                        yearAdapter.setSelectedPosition(
                            this@CalendarActivity.calendar.get(Calendar.YEAR) - this@CalendarActivity.selectedYear
                        )
                        getMonthEventsList(selectedPosition, false)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     *  download data of the selected year's months that are not stored yet
     */
    fun getDataFromServer() {
        // Without a network connection nothing is requested, and the situation is only logged.
        if (isNetworkAvailable(this)) {
            var hasMissingData = false
            val accountCreatedYear = getYear(Date(AppPreferences.getAccountCreatedTime()))
            val currentYear = getYear(Date())
            lifecycleScope.launch(Dispatchers.IO) {
                // Reads selectedYear once when the coroutine starts. This year decides which
                // months are checked.
                val year = selectedYear
                // In the account creation year, months from the creation month through December,
                // or through the current month when it is also the current year, are checked. In
                // the current year, months from January through the current month
                // are checked. Any other year downloads nothing.
                if (accountCreatedYear == year) {
                    // getMonthOfYear is 1-based, and Calendar.MONTH is 0-based, hence the - 1.
                    // Example: created May 2024, now August 2024, checks months 4 to 7, May
                    // through August.
                    for (month in getMonthOfYear(Date(AppPreferences.getAccountCreatedTime())) - 1 until
                            (if (currentYear == year) getMonthOfYear(Date()) else 12)) {
                        val date = startOfDay(startOfMonth(getLocalCalendar().apply {
                            set(Calendar.YEAR, selectedYear)
                            set(Calendar.MONTH, month)
                        }.time))
                        // isDataAvailable queries the DAO directly, which is why this loop runs on
                        // the IO dispatcher.
                        if (!isDataAvailable(this@CalendarActivity, date)) {
                            Logger.log(
                                "CalendarActivity" + date + "Data not loaded, downloading from server, type=" +
                                        eventType.name
                            )
                            println("CalendarActivity" + selectedYear)
                            hasMissingData = true
                            downloadFromServer(this@CalendarActivity, date)
                        }
                    }
                } else if (currentYear == year) {
                    val currentMonth = getMonthOfYear(Date())
                    for (month in 0 until currentMonth) {
                        val date = startOfDay(startOfMonth(getLocalCalendar().apply {
                            set(Calendar.YEAR, selectedYear)
                            set(Calendar.MONTH, month)
                        }.time))
                        Logger.log(
                            "CalendarActivity" + date + "Data not loaded, downloading from server, type=" +
                                    eventType.name
                        )
                        println("CalendarActivity" + selectedYear)
                        if (!isDataAvailable(this@CalendarActivity, date)) {
                            hasMissingData = true
                            downloadFromServer(this@CalendarActivity, date)
                        }
                    }
                }
                // The overlay is shown only if at least one month was requested.
                // onPendingRequestDone hides it again after the last request.
                launch(Dispatchers.Main) {
                    showLoading(hasMissingData)
                }
            }
        } else {
            Logger.log("Calendar Activity: No Internet, Current Scope=" + calendarViewType.name)
        }
    }

    /**
     * Used for both strips. position is the tapped index in yearList or in monthList.
     */
    fun interface MonthSelectListener {
        fun onMonthSelected(position: Int)
    }

    /**
     * Implemented by dateListener and handed to the day, week and month calendar views.
     */
    interface DateSelectListener {
        fun onDateSelected(date: Triple<Int, Int, Int>)
        fun onDateChanged(date: Triple<Int, Int, Int>)
        fun onWeekSelected(startDate: Date, endDate: Date)
    }

    companion object {

        /** Flags the month observers and the month fetch read on each run (their values have no use). */
        const val DEFAULT_FLAG = 0
        const val NO_VALUE = 0

        /**
         *  check whether the data of the given month is already stored locally
         */
        @JvmStatic
        fun isDataAvailable(activity: CalendarActivity, date: Date): Boolean {

            // A missing sync record counts as not loaded. Kinds without a branch here, such as
            // NONE and TASKS, count as loaded, so getDataFromServer requests nothing for them.
            var isDataExist = false

            when (activity.eventType) {
                EventType.HEART_RATE -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.heartRateLoaded
                }
                EventType.STRESS -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.stressLoaded
                }
                EventType.SLEEP -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.sleepLoaded
                }
                EventType.STEPS -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.stepsLoaded
                }
                EventType.MULTI_SPORT -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.multiSportLoaded
                }
                EventType.SPO2 -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.spo2Loaded
                }
                EventType.TEMPERATURE -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.temperatureLoaded
                }
                EventType.BLOOD_PRESSURE -> {
                    val summary = activity.eventDao.getByDate(date)
                    isDataExist = summary != null && summary.bloodPressureLoaded
                }

                else -> {
                    isDataExist = true
                }
            }

            return isDataExist
        }


        /**
         *  download the data of the given month from server
         */
        @JvmStatic
        fun downloadFromServer(activity: CalendarActivity, date: Date) {
            // Starts the sync coroutine that matches the current kind, for the one month starting
            // at date. Each runs in a new Main scope that is not tied to the activity lifecycle.
            // Kinds without a branch start nothing.
            when (activity.eventType) {

                EventType.HEART_RATE -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, HeartRateSyncCoroutine(activity, date, null), 3)
                }
                EventType.STRESS -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, StressSyncCoroutine(activity, date, null), 3)
                }
                EventType.SLEEP -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, SleepSyncCoroutine(activity, date, null), 3)
                }
                EventType.STEPS -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, StepsSyncCoroutine(activity, date, null), 3)
                }
                EventType.MULTI_SPORT -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, MultiSportSyncCoroutine(activity, date, null), 3)
                }
                EventType.SPO2 -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, Spo2SyncCoroutine(activity, date, null), 3)
                }
                EventType.TEMPERATURE -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, TemperatureSyncCoroutine(activity, date, null), 3)
                }
                EventType.BLOOD_PRESSURE -> {
                    CommonUtils.startCoroutine(CoroutineScope(Dispatchers.Main), null, BloodPressureSyncCoroutine(activity, date, null), 3)
                }

                else -> {
                }
            }
        }


        /**
         *  fetch the day events of the given month from server
         */
        @JvmStatic
        fun getDayEventsFromServer(activity: CalendarActivity, date: Date, position: Int) {
            // Unlike the monthly syncs, this fetch runs in the activity's lifecycleScope. It
            // receives the page position so the matching page can be drawn after the fetch.
            CommonUtils.startCoroutine(activity.lifecycleScope,
                Dispatchers.Main,
                DayEventsCoroutine(activity, date, false, position, null), 2
            )
        }

        @JvmStatic
        fun scrollToPosition(
            activity: CalendarActivity,
            position: Int,
            listType: Int
        ) {
            // -1 means "no position", for example a month label that was not found.
            if (position == -1) {
                return
            }
            val recyclerView: RecyclerView
            if (listType == 0) {
                // Scrolls only when the target is off screen. listType 0 selects the month strip.
                if (position >= activity.monthLayoutManager.findFirstVisibleItemPosition() && position <= activity.monthLayoutManager.findLastVisibleItemPosition()
                ) {
                    return
                }
                recyclerView = activity.binding.rvMonths
            } else {
                // Any listType other than 0 or pagerStep is ignored.
                if (listType != activity.pagerStep ||
                    position >= activity.yearLayoutManager.findFirstVisibleItemPosition() && position <= activity.yearLayoutManager.findLastVisibleItemPosition()
                ) {
                    return
                }
                recyclerView = activity.binding.rvYears
            }
            recyclerView.smoothScrollToPosition(position)

        }
    }
}

/** A day's sync record under the calendar's names: the record of the day, and which kinds it holds. */
private fun app.storage.DataSyncDao.getByDate(day: Date): api.request.DataSync? = getDataSync(day)

/**
 * Each loaded property reads the matching flag of the record. getDayEventsList and isDataAvailable
 * test them to choose between a local read and a server fetch.
 */
private val api.request.DataSync.sleepLoaded get() = sleep
private val api.request.DataSync.stepsLoaded get() = steps
private val api.request.DataSync.heartRateLoaded get() = heartRate
private val api.request.DataSync.stressLoaded get() = stress
private val api.request.DataSync.multiSportLoaded get() = multiSport
private val api.request.DataSync.spo2Loaded get() = spo2
private val api.request.DataSync.temperatureLoaded get() = temperature
private val api.request.DataSync.bloodPressureLoaded get() = bloodPressure
private val api.request.DataSync.tasksLoaded get() = tasks
