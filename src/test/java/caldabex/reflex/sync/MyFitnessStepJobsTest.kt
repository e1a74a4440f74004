package caldabex.reflex.sync

import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.MultiSport
import api.request.Steps
import app.core.model.SportType
import app.dashboard.data.ReflexPreferences
import app.model.TimeScale
import app.sync2.WearableDevice
import app.util2.startOfDay
import app.util2.toCalendar
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.viewmodel.MyFitnessViewModel
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TreeMap

/**
 * The fitness chart's week and month jobs, as the model starts them: the stored step records of the
 * range shown reach the model's observer, whose job turns them into the chart's items and totals.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFitnessStepJobsTest {
    /** The app's database and preferences outlive a test: its band and step rows go with it. */
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun aWeekOfStepRecordsBecomesTheWeekChart() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        // The account is older than the week, so the records of each of its days count.
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        // The paired band's records are the ones the chart reads.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        val band = ReflexPreferences.reflexBand!!.productCode
        val model = MyFitnessViewModel(app)
        model.period = TimeScale.WEEK
        val first = model.weekDate.time.startOfDay()
        val second = first.toCalendar().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        val dao = AppDatabase.getInstance().stepDao()
        runBlocking {
            dao.insert(Steps(first, band, 5_000, 6_000, 200, 4_000, 0, 0, TreeMap()))
            dao.insert(Steps(second, band, 5_000, 4_000, 150, 3_000, 0, 0, TreeMap()))
        }

        // The screen's period buttons end in processData, which observes the week's records.
        model.processData()
        var rounds = 0
        while (model.recordLiveData.value?.let { it.scope == TimeScale.WEEK && it.steps == 10_000L } != true && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val chart = model.recordLiveData.value!!
        assertEquals(7, chart.items.size)
        assertEquals(6_000L, chart.items[1]!!.steps)
        assertEquals(150L, chart.items[2]!!.calories)
        assertEquals(3_000L, chart.items[2]!!.distance)
        assertEquals(5_000L, chart.items[2]!!.goal)
        assertEquals(10_000L, chart.steps)
        assertEquals(350L, chart.calories)
        assertEquals(7_000L, chart.distance)
    }

    @Test
    fun aSessionOnTheWeeksLastDayIsInTheWeeksList() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        val model = MyFitnessViewModel(RuntimeEnvironment.getApplication())
        model.period = TimeScale.WEEK
        // 10:00 on the seventh day of the week shown.
        val lastDay = model.weekDate.time.startOfDay().toCalendar().apply { add(Calendar.DAY_OF_YEAR, 6); add(Calendar.HOUR_OF_DAY, 10) }.time
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance().activityDao().insertSession(MultiSport(lastDay, null, "", 100, 10, 80, 600, 1, 1, SportType.YOGA,
                0, 0, 0, TreeMap(), TreeMap(), TreeMap(), TreeMap(), TreeMap(), false))
        }

        model.processData()
        var rounds = 0
        while (model.listData.value?.size != 1 && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(lastDay, model.listData.value!!.single().date)
    }

    @Test
    fun aMonthOfStepRecordsBecomesSevenDayBlocks() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        // The paired band's records are the ones the chart reads.
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        val band = ReflexPreferences.reflexBand!!.productCode
        val model = MyFitnessViewModel(app)
        model.period = TimeScale.MONTH
        // Two months back, so that no record of the week test falls in it.
        val shown = model.monthDate.time.toCalendar().apply { add(Calendar.MONTH, -2) }.time
        val first = shown.startOfDay()
        val ninth = first.toCalendar().apply { add(Calendar.DAY_OF_YEAR, 8) }.time
        val dao = AppDatabase.getInstance().stepDao()
        runBlocking {
            dao.insert(Steps(first, band, 5_000, 6_000, 200, 4_000, 0, 0, TreeMap()))
            dao.insert(Steps(ninth, band, 5_000, 4_000, 150, 3_000, 0, 0, TreeMap()))
        }

        // The screen's month arrows set the date, which observes that month's records.
        model.selectedDate = shown
        var rounds = 0
        while (model.recordLiveData.value?.let { it.scope == TimeScale.MONTH && it.steps == 10_000L } != true && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val chart = model.recordLiveData.value!!
        // Days 1-7 are the first item and days 8-14 the second; the last item holds what is left.
        val days = model.monthDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        assertEquals((days + 6) / 7, chart.items.size)
        assertEquals(6_000L, chart.items[1]!!.steps)
        assertEquals(4_000L, chart.items[2]!!.steps)
        assertEquals(150L, chart.items[2]!!.calories)
        assertEquals(10_000L, chart.steps)
        assertEquals(350L, chart.calories)
        assertEquals(7_000L, chart.distance)
    }
}
