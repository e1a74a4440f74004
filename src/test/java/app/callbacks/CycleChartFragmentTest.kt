/*
 * Stores four cycle days around today, opens MyCycleDashBoardFragment in a Robolectric activity
 * and waits until its chart page holds them, then checks the spindle's range and progress and the
 * day text. Graphics run in native mode so the chart's views can be drawn. The stored days are
 * deleted after the test through the same DAO, and removing the dashboard is checked to remove its
 * chart page too.
 */
package app.callbacks

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import api.request.CycleDay
import app.sync2.CyclePhase
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.db.entity.WomenHealthState
import caldabex.reflex.fragment.MyCycleDashBoardFragment
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.Date

/**
 * The cycle dashboard's chart page: its model's stored cycle days reach the chart (ScreenObserver
 * case 18), which draws today's cycle on the spindle and names the day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CycleChartFragmentTest {
    @After
    fun tearDown() {
        // Removes the cycle days the test inserted so later tests do not see them.
        runBlocking { AppDatabase.getInstance().badgeDao().deleteAll() }
    }

    /**
     * Midnight today shifted by offset days; -2 is the day before yesterday and 1 is tomorrow.
     */
    private fun daysFromToday(offset: Int): Date =
        Calendar.getInstance().apply { time = CommonUtils.startOfDay(Date()); add(Calendar.DAY_OF_MONTH, offset) }.time

    @Test
    fun theStoredCycleIsDrawnForToday() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        // Offsets -2 to 1: period start two days ago, period yesterday and today, normal tomorrow;
        // only the first day carries the pair (3, 28).
        val phases = listOf(CyclePhase.START_PERIOD, CyclePhase.PERIOD, CyclePhase.PERIOD, CyclePhase.NORMAL)
        runBlocking {
            AppDatabase.getInstance().badgeDao().insertAll(phases.mapIndexed { i, phase ->
                CycleDay(daysFromToday(i - 2), null, WomenHealthState(phase, if (i == 0) Pair(3, 28) else null))
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val dashboard = MyCycleDashBoardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()

        // Runs the main looper's queued work and sleeps 10 ms each round until the chart page has
        // a non-empty cycle list, failing once 10 s pass.
        val end = System.currentTimeMillis() + 10_000
        while (dashboard.chartFragment?.cycleList.isNullOrEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val chart = dashboard.chartFragment!!
        assertEquals(4, chart.cycleList.size)
        // Max 39 and progress 20 are the spindle values the chart derives for this stored cycle;
        // the text reads Day 3 because the period began two days before today, counted as day 1.
        assertEquals(39, chart.binding.spindle.max)
        assertEquals(20, chart.binding.spindle.progress)
        assertEquals("Day 3", chart.binding.unitText.text.toString())

        // Leaving the dashboard ends its chart page with it.
        activity.supportFragmentManager.beginTransaction().remove(dashboard).commitNow()
        assertFalse(chart.isAdded)
    }
}
