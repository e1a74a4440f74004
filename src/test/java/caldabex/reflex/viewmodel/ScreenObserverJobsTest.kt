/*
 * Stores records for one paired band straight into the app's database, builds the view model that
 * shows them, and polls the main looper until the model posts a value built from those rows. Each
 * test ends the model's work before it reads the posted value. The goal view test skips the
 * database and feeds a day to the view's observer directly, with a new band manager swapped in and
 * put back afterwards.
 */
package caldabex.reflex.viewmodel

import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.BloodPressureRecord
import api.request.DailyEntry
import api.request.DailyOptimizerFactory
import api.request.HeartRate
import api.request.Tasks
import app.dashboard.data.ReflexPreferences
import app.model.TimeScale
import app.sync2.HealthDataType
import app.sync2.WearableDevice
import app.sync2.formatCount
import app.bluetooth.comm.BluetoothCommManager
import caldabex.reflex.view.DailyOptimizerGoalView
import org.robolectric.Robolectric
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TreeMap

/**
 * The screens whose stored records reach them through ScreenObserver: blood pressure (week job),
 * heart rate (day chart), the daily optimizer's shown day and the daily tasks list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenObserverJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val band = "REFLEX_3"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        // Every record below is stored under this band's code, which is the code the models read
        // by.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", band, -50)
    }

    /** The app's database and preferences outlive a test: its band and rows go with it. */
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /**
     * Runs up to 200 rounds of the main looper's queue with a 20 ms sleep each, about four
     * seconds; it returns quietly on a timeout, so the assertions that follow are what fail.
     */
    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aWeekOfBloodPressureRecordsBecomesTheWeekChart() {
        val model = BloodPressureViewModel(app)
        model.period = TimeScale.WEEK
        // Read after the period is set to a week; the second record goes one day later.
        val first = model.weekDate.time
        val second = CommonUtils.toCalendar(first).apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        val dao = AppDatabase.getInstance().taskDao()
        runBlocking {
            dao.insertSession(BloodPressureRecord(first, band, TreeMap(mapOf(first.time + 60_000 to DailyEntry(120, 80), first.time + 120_000 to DailyEntry(130, 90))), false))
            dao.insertSession(BloodPressureRecord(second, band, TreeMap(mapOf(second.time to DailyEntry(110, 70))), false))
        }

        model.loadReadings()
        waitFor { model.rangeLiveData.value?.let { it.scope == TimeScale.WEEK && !it.isLatestEmpty } == true }
        // Called before reading, so nothing posted later can change the value under test.
        model.onCleared()
        val week = model.rangeLiveData.value!!
        // One average a day, 1 to 7, and the week's average as the title's reading.
        assertEquals(7, week.readings.size)
        // The first day's readings average to 125 over 85, from 120/80 and 130/90; the third day
        // has no records and reads 0.
        assertEquals(125, week.readings[1]!!.systolic)
        assertEquals(85, week.readings[1]!!.diastolic)
        assertEquals(110, week.readings[2]!!.systolic)
        assertEquals(0, week.readings[3]!!.systolic)
        // The title's reading is the mean of all three readings, (120 + 130 + 110) / 3 = 120 and
        // (80 + 90 + 70) / 3 = 80, not the mean of the two day averages, which would be 117.5.
        assertEquals(120, week.latest.systolic)
        assertEquals(80, week.latest.diastolic)
    }

    @Test
    fun aDayOfHeartRatesBecomesTheDayChart() {
        val model = HeartViewModel(app)
        val day = model.dayCalendar.time
        // The band's per-minute list, with one minute given again among the sport readings.
        val details = TreeMap(mapOf(day.time + 60_000 to 70, day.time + 120_000 to 90))
        val sport = TreeMap(mapOf("1" to TreeMap(mapOf(day.time + 120_000 to 80))))
        runBlocking { AppDatabase.getInstance().dataDao().insertEntry(HeartRate(day, band, 0, 0, 0, details, sport)) }

        model.loadCurrentPeriod()
        waitFor { (model.chartDataLiveData.value?.avgRate ?: 0) > 0 }
        model.onCleared()
        val chart = model.chartDataLiveData.value!!
        // One slot per minute of the day, 24 × 60 = 1440.
        assertEquals(1440, chart.entries.size)
        // The reading one minute after the day's start lands at index 2, and the next minute's at
        // 3.
        assertEquals(70, chart.entries[2])
        // The sport reading of 80 takes that minute in place of the list's 90, so the highest is
        // 80 and the average is (70 + 80) / 2 = 75; minutes at 0 count in neither the lowest nor
        // the average.
        assertEquals(80, chart.entries[3])
        assertEquals(0, chart.entries[4])
        assertEquals(70, chart.minRate)
        assertEquals(80, chart.maxRate)
        assertEquals(75, chart.avgRate)
    }

    @Test
    fun theStoredOptimizerOfTheShownDayIsPosted() {
        val stored = DailyOptimizerFactory.createDailyOptimizer(CommonUtils.today().time)
        stored.steps = 4_321
        runBlocking { AppDatabase.getInstance().sleepDao().insert(stored) }

        val model = DailyOptimizerViewModel(app)
        // There is no load call here: the model finds today's stored day by itself once built.
        waitFor { model.selectedDay.value?.steps == 4_321L }
        model.removeObservers()
        assertEquals(4_321L, model.selectedDay.value!!.steps)
    }

    @Test
    fun theShownDaysTasksAreTheScreensList() {
        val today = CommonUtils.today().time
        runBlocking {
            AppDatabase.getInstance().musicDao().insert(Tasks("t1", band, today, "Walk", "Walk a while", 10, null, "steps", HealthDataType.STEPS, 0.5f, 100, 200, false, false))
        }

        val model = DailyTasksViewModel(app)
        model.loadDayTasks()
        waitFor { model.tasksLiveData.value?.size == 1 }
        model.onCleared()
        assertEquals("Walk", model.tasksLiveData.value!![0].title)
    }

    @Test
    fun theShownDaysOptimizerFillsTheGoalView() {
        // The goal view asks the band manager whether the paired model records sports.
        val manager = BluetoothCommManager.instance
        // A manager built on this application replaces the shared one while the view is built; the
        // finally block puts the previous one back for later tests.
        BluetoothCommManager.instance = BluetoothCommManager(app)
        try {
            val view = DailyOptimizerGoalView(app, Robolectric.buildAttributeSet().build())
            val day = DailyOptimizerFactory.createDailyOptimizer(CommonUtils.today().time)
            day.steps = 4_321
            // The observer is called directly with a day, and executePendingBindings applies the
            // bound values at once so the title can be read.
            view.detailsObserver.onChanged(day)
            view.binding.executePendingBindings()
            assertEquals(formatCount(4_321L), view.binding.titleOne.text.toString())
        } finally {
            BluetoothCommManager.instance = manager
        }
    }
}
