package caldabex.reflex.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.AdapterView
import android.view.View
import android.view.ViewGroup
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import api.request.HeartRate
import api.request.Sleep
import api.request.SleepDetails
import api.request.Steps
import api.request.StepsDetails
import app.core.model.BloodPressureDayRecord
import app.core.model.BloodPressureValue
import api.request.DataSync
import app.dashboard.CalendarDisplayModel
import app.dashboard.DayAdapter
import caldabex.reflex.callbacks.CalendarEventType
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.DaySummaryBindingImpl
import app.databinding.SleepDetailBinding
import app.databinding.ViewModelTextBinding2
import app.ui.BindingViewHolder
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import app.model.TimeScale
import app.sync2.BandDataHelper
import app.sync2.WearableDevice
import app.util2.CommonUtils
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.BloodPressureFragment
import caldabex.reflex.fragment.HeartRateFragment
import caldabex.reflex.fragment.HiltHostApp
import caldabex.reflex.fragment.MyFitnessFragment
import caldabex.reflex.fragment.SleepFragment
import caldabex.reflex.widget.SummarySwitch
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.TreeMap

/**
 * The health screens as the home cards open them (DashboardSummaryActivity's keys), over two days
 * of readings stored as the band sync stores them, and the calendar their own controls open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApp::class)
class HealthScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val today = CommonUtils.today().time
    private val yesterday = CommonUtils.toCalendar(today).apply { add(Calendar.DAY_OF_YEAR, -1) }.time
    private val band = "REFLEX_3"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        // The calendar screen takes its injector from the application (DependencyFactory).
        Reflex.context = app
        SecurePrefs.userInfo = UserPersonalInfo(dateOfRegistration = "2024-01-01")
        // Signed in, as set-up leaves the app (its screens close on a missing session).
        // (at the server stand-in, which a test run before this one may have started: a made-up
        // token is refused there, and the refused session closes the screens).
        val server = TestServer.server
        val mobile = "+919800002933"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        // The app's band manager, as the app's start makes it (the settings sheets read it).
        BluetoothCommManager.instance = BluetoothCommManager(app)
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", band, -50)
    }

    @After
    fun tearDown() {
        Reflex.context = null
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun open(key: String): DashboardSummaryActivity {
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", key)
        // Started and resumed but never laid out: Robolectric's text views have no typeface, which
        // the screens' font spans read when measured (as GoalSaveTest's hosts).
        return Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).create().start().postCreate(null).resume().get()
    }

    private inline fun <reified T> DashboardSummaryActivity.shown(): T {
        waitFor { navHostFragment.childFragmentManager.fragments.any { it is T } }
        return navHostFragment.childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /** The week (1) or month (2) label of a screen's day/week/month switch. */
    private fun SummarySwitch.pick(scope: TimeScale) =
        (if (scope == TimeScale.WEEK) binding.labelThree else binding.labelTwo).performClick()

    @Test
    fun heartRateDrawsTheDayAndItsWeekAndMonthThroughItsObserver() {
        // The zone colours are worked out from the user's age.
        SecurePrefs.userInfo = UserPersonalInfo(dateOfRegistration = "2024-01-01", dateOfBirth = "1990-01-01")
        // The timeline's labels read the 24-hour setting through the app's context, as the start sets it.
        CoreApp.context = app
        runBlocking {
            AppDatabase.getInstance().dataDao().insertEntry(HeartRate(today, band, 0, 0, 0, TreeMap(mapOf(today.time + 60_000 to 70, today.time + 120_000 to 90)), TreeMap()))
        }
        val fragment = open("heart rate").shown<HeartRateFragment>()
        // The screen loads today on its first layout, which this host never does (see open).
        fragment.viewModel.loadDate(Date())
        waitFor { fragment.binding.chart.data?.getDataSetByIndex(0)?.entryCount == 2 }
        assertEquals("80", fragment.binding.currentValue)
        // HeartRateObserver sets the timeline's range for each period: 32 steps a week, 24 a month.
        fragment.binding.summarySwitch.pick(TimeScale.WEEK)
        waitFor { fragment.timeScope == TimeScale.WEEK && fragment.binding.volumeSeekBar.max == 32 }
        fragment.binding.summarySwitch.pick(TimeScale.MONTH)
        waitFor { fragment.timeScope == TimeScale.MONTH && fragment.binding.volumeSeekBar.max == 24 }
        CoreApp.context = null
    }

    /** The steps screen's count, calories and distance texts (its binding's fields that show them). */
    private fun MyFitnessFragment.totals(): List<String> = (binding as DaySummaryBindingImpl).run {
        val texts = { listOf(caloriesText, stepsText, distanceText).map { it.text.toString() } }
        // A period's job fills its model's totals in place and posts it again: wait for that post.
        waitFor { executePendingBindings(); "--" !in texts() }
        texts()
    }

    @Test
    fun stepsShowTheStoredDaysByDayWeekAndMonth() {
        val dao = AppDatabase.getInstance().stepDao()
        runBlocking {
            dao.insert(Steps(yesterday, band, 5_000, 4_000, 150, 3_000, 0, 0, TreeMap()))
            // Today's half-hour slots: 08:00, 08:30 and 13:00.
            val slots = listOf(480 to 1_500L, 510 to 500L, 780 to 4_000L).associate { (minute, steps) ->
                val time = today.time + minute * 60_000L
                time to StepsDetails(time, steps, steps / 30, steps * 2 / 3, 0)
            }
            dao.insert(Steps(today, band, 5_000, 6_000, 200, 4_000, 0, 0, TreeMap(slots)))
        }
        val fragment = open("steps").shown<MyFitnessFragment>()
        val model = fragment.viewModel
        // The day chart shows the day's steps by hour (its position 9 is 8 am).
        waitFor { model.recordLiveData.value?.scope == TimeScale.DAY && fragment.valuesByIndex.isNotEmpty() }
        assertEquals(2_000L, fragment.valuesByIndex[9])
        assertEquals(4_000L, fragment.valuesByIndex[14])
        assertEquals(6_000L, fragment.valuesByIndex.values.sum())
        val day = listOf("6000", "200Cal", "4km")
        assertEquals(day, fragment.totals())
        // The settings sheet (edit button) is built over the screen's container.
        fragment.binding.saveButton.performClick()
        assertNotNull(fragment.disposable)

        fragment.binding.summarySwitch.pick(TimeScale.WEEK)
        waitFor { model.recordLiveData.value?.let { it.scope == TimeScale.WEEK && it.steps > 0 } == true }
        val sameWeek = CommonUtils.isSameDay(CommonUtils.startOfWeek(yesterday), CommonUtils.startOfWeek(today))
        assertEquals(if (sameWeek) 10_000L else 6_000L, model.recordLiveData.value!!.steps)
        // Both days: 10,000 steps (the count's "K"), 350 Cal, 7,000 m.
        val both = listOf("10K", "350Cal", "7km")
        assertEquals(if (sameWeek) both else day, fragment.totals())

        fragment.binding.summarySwitch.pick(TimeScale.MONTH)
        waitFor { model.recordLiveData.value?.let { it.scope == TimeScale.MONTH && it.steps > 0 } == true }
        val sameMonth = CommonUtils.isSameDay(CommonUtils.startOfMonth(yesterday), CommonUtils.startOfMonth(today))
        assertEquals(if (sameMonth) 10_000L else 6_000L, model.recordLiveData.value!!.steps)
        assertEquals(if (sameMonth) both else day, fragment.totals())
    }

    private fun night(day: Date, minutes: Int) = Sleep(
        day, band, 480, 70, 0, minutes / 3, minutes - minutes / 3, 0, minutes,
        TreeMap(mapOf(day.time + 3_600_000 to SleepDetails(2, minutes / 3), day.time + 3_600_000 + minutes / 3 * 60_000L to SleepDetails(1, minutes - minutes / 3))),
        TreeMap(), false
    )

    /** The night's total as the screen shows it (its binding's pending changes bound, as a frame would). */
    private fun SleepFragment.total(): String {
        binding.executePendingBindings()
        return (binding as SleepDetailBinding).totalSleepValue.text.toString()
    }

    @Test
    fun sleepShowsTheNightsHoursAndItsWeek() {
        runBlocking {
            // The sleep DAO's updateRecord stores a night it does not hold yet (INSERT OR REPLACE),
            // as the band sync does; its insertRecord updates a stored one.
            AppDatabase.getInstance().womenHealthDao().updateRecord(night(yesterday, 420))
            AppDatabase.getInstance().womenHealthDao().updateRecord(night(today, 360))
        }
        val fragment = open("sleep").shown<SleepFragment>()
        waitFor { fragment.total() != "--" && fragment.total().isNotEmpty() }
        assertEquals("6hr", fragment.total())

        // The week's days and the month's average night hold the nights.
        fragment.binding.summarySwitch.pick(TimeScale.WEEK)
        waitFor { fragment.viewModel.sleepSummaryLiveData.value?.let { it.scope == TimeScale.WEEK && it.itemsByIndex.values.any { day -> day.deepSleep > 0 } } == true }
        assertEquals(TimeScale.WEEK, fragment.viewModel.viewMode)
        fragment.binding.summarySwitch.pick(TimeScale.MONTH)
        waitFor { fragment.viewModel.sleepSummaryLiveData.value?.let { it.scope == TimeScale.MONTH && it.startIndexValue > 0 } == true }
    }

    /** A sleep from 21:00 to 23:20 on the shown day: its graph runs from 20:00 to the next midnight. */
    @Test
    fun anEveningsSleepIsDrawnOnItsDay() {
        val evening = today.time + 21 * 3_600_000L
        runBlocking {
            AppDatabase.getInstance().womenHealthDao().updateRecord(Sleep(
                today, band, 480, 70, 0, 80, 60, 0, 140,
                TreeMap(mapOf(evening to SleepDetails(1, 60), evening + 3_600_000 to SleepDetails(4, 80))), TreeMap(), false
            ))
        }
        val fragment = open("sleep").shown<SleepFragment>()
        waitFor { fragment.viewModel.sleepSummaryLiveData.value?.let { it.scope == TimeScale.DAY && it.startIndexValue == 140 } == true }
        val shown = fragment.viewModel.sleepSummaryLiveData.value!!
        assertEquals(241, shown.selectedIndex)
        assertEquals(1, shown.sleepDetails.size)
    }

    /**
     * Day, week and month picked in turns while the band sync keeps storing last night (as it does
     * while the screen is open): nothing throws, and the range picked last is the one shown.
     */
    @Test
    fun sleepSwitchesDayWeekAndMonthEachShowingItsRange() {
        val dao = AppDatabase.getInstance().womenHealthDao()
        runBlocking { dao.updateRecord(night(yesterday, 420)) }
        val thrown = Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val fragment = open("sleep").shown<SleepFragment>()
            val labels = fragment.binding.summarySwitch.binding
            for (round in 0 until 30) {
                for (label in listOf(labels.labelOne, labels.labelThree, labels.labelTwo)) {
                    runBlocking { dao.updateRecord(night(today, 300 + round)) }
                    label.performClick()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(round % 4 * 5L))
                    Thread.sleep(round % 3L)
                }
            }
            labels.labelThree.performClick()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            val shown = fragment.viewModel.sleepSummaryLiveData.value!!
            assertEquals(TimeScale.WEEK, shown.scope)
            assertEquals(CommonUtils.startOfDay(fragment.viewModel.weekCalendar.time), shown.date)
            assertEquals(emptyList<Throwable>(), thrown.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun bloodPressureShowsTheDaysReadingsAndItsWeekAndMonth() {
        runBlocking {
            BandDataHelper.saveAllDayBloodPressure(arrayListOf(
                BloodPressureDayRecord(yesterday, TreeMap(mapOf(yesterday.time + 60_000 to BloodPressureValue(110, 70)))),
                BloodPressureDayRecord(today, TreeMap(mapOf(today.time + 60_000 to BloodPressureValue(120, 80), today.time + 120_000 to BloodPressureValue(130, 90)))),
            ))
        }
        val fragment = open("blood pressure").shown<BloodPressureFragment>()
        val model = fragment.viewModel
        waitFor { model.rangeLiveData.value?.let { it.scope == TimeScale.DAY && !it.isLatestEmpty } == true }
        assertEquals(125, model.rangeLiveData.value!!.latest.systolic)

        fragment.binding.summarySwitch.pick(TimeScale.WEEK)
        waitFor { model.rangeLiveData.value?.let { it.scope == TimeScale.WEEK && !it.isLatestEmpty } == true }
        fragment.binding.summarySwitch.pick(TimeScale.MONTH)
        waitFor { model.rangeLiveData.value?.let { it.scope == TimeScale.MONTH && !it.isLatestEmpty } == true }
    }

    private fun grids(root: View): List<AdapterView<*>> = when {
        root is AdapterView<*> && root.adapter is DayAdapter -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { grids(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The day grid's cell of [day], and its model. */
    private fun cell(calendar: CalendarActivity, day: Date): Pair<View, CalendarDisplayModel> {
        val shows = { it: CalendarDisplayModel -> it.enabled && CommonUtils.isSameDay(CommonUtils.toDate(it.date), day) }
        val grid = grids(calendar.window.decorView).first { g -> (g.adapter as DayAdapter).dates.any(shows) }
        val index = (grid.adapter as DayAdapter).dates.indexOfFirst(shows)
        return grid.getChildAt(index - grid.firstVisiblePosition) to (grid.adapter as DayAdapter).dates[index]
    }

    /** The sleep screen's calendar control opens the calendar in the screen's form. */
    private fun openCalendar(fragment: SleepFragment, host: DashboardSummaryActivity): Pair<CalendarActivity, Intent> {
        fragment.binding.nextIcon.performClick()
        val request = shadowOf(host).nextStartedActivityForResult.intent
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, request).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return calendar to request
    }

    /** Back on the calendar hands its choice to the screen that opened it. */
    private fun close(calendar: CalendarActivity, request: Intent, host: DashboardSummaryActivity) {
        calendar.onBackPressed()
        shadowOf(host).receiveResult(request, shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent)
    }

    @Test
    fun theCalendarPicksAPastDayInDayAndWeekForm() {
        val before = CommonUtils.toCalendar(today).apply { add(Calendar.DAY_OF_YEAR, -2) }.time
        runBlocking {
            AppDatabase.getInstance().womenHealthDao().updateRecord(night(yesterday, 420))
            // The months' sleep is on the phone, as after the month sync.
            for (day in listOf(before, today)) {
                AppDatabase.getInstance().syncStatusDao().insert(DataSync(CommonUtils.startOfMonth(day), true, true, true, true, true, true, true, true, true))
            }
        }
        val host = open("sleep")
        val fragment = host.shown<SleepFragment>()

        val (calendar, request) = openCalendar(fragment, host)
        waitFor { grids(calendar.window.decorView).isNotEmpty() && cell(calendar, yesterday).second.type != CalendarEventType.NONE }
        // A day without readings shows as such.
        assertEquals(CalendarEventType.NONE, cell(calendar, before).second.type)
        cell(calendar, yesterday).first.performClick()
        close(calendar, request, host)
        waitFor { fragment.total() == "7hr" }
        assertEquals(yesterday, fragment.viewModel.selectedDate)

        fragment.binding.summarySwitch.pick(TimeScale.WEEK)
        val (week, weekRequest) = openCalendar(fragment, host)
        close(week, weekRequest, host)
        assertEquals(Activity.RESULT_OK, shadowOf(week).resultCode)
        waitFor { fragment.viewModel.sleepSummaryLiveData.value?.scope == TimeScale.WEEK }
    }

    @Test
    fun theCalendarsMonthFormShowsTheYearPicked() {
        // The account is three years old, and this year's months are on the phone (nothing to fetch).
        val created = CommonUtils.toCalendar(today).apply { add(Calendar.YEAR, -3); set(Calendar.DAY_OF_YEAR, 1) }
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", created.timeInMillis).commit()
        runBlocking {
            val month = CommonUtils.toCalendar(CommonUtils.startOfMonth(today))
            while (month.get(Calendar.YEAR) == CommonUtils.toCalendar(today).get(Calendar.YEAR)) {
                AppDatabase.getInstance().syncStatusDao().insert(DataSync(month.time, true, true, true, true, true, true, true, true, true))
                month.add(Calendar.MONTH, -1)
            }
        }
        val host = open("sleep")
        val fragment = host.shown<SleepFragment>()
        fragment.binding.summarySwitch.pick(TimeScale.MONTH)
        waitFor { fragment.viewModel.viewMode == TimeScale.MONTH }
        val (calendar, _) = openCalendar(fragment, host)
        // The years run from this one back, one page each: the year before last is page 2.
        val years = calendar.binding.rvYears.adapter!!
        val year = years.createViewHolder(calendar.binding.rvYears, years.getItemViewType(2)) as BindingViewHolder
        years.bindViewHolder(year, 2)
        (year.binding as ViewModelTextBinding2).titleView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CommonUtils.toCalendar(today).get(Calendar.YEAR) - 2, calendar.selectedYear)
        assertEquals(2, calendar.viewPager.currentItem)
    }
}
