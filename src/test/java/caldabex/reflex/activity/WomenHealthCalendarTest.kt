/*
 * Stores one cycle day marked START_PERIOD for today, then opens WomenHealthCalendarActivity over
 * the sixty days up to today. It polls the ViewPager's current CalendarGridView until an enabled
 * day for today carries that phase. The test runs on a plain Application, so CoreApp.application
 * is set by hand. tearDown clears SecurePrefs and the database.
 */
package caldabex.reflex.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import ap.CoreApp
import api.request.CycleDay
import app.dashboard.CalendarGridView
import app.dashboard.WomenHealthCalendarView
import app.dashboard.data.SecurePrefs
import app.sync2.CyclePhase
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.db.entity.WomenHealthState
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The period calendar: the month grid shows the stored cycle days once they are loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WomenHealthCalendarTest {
    @After
    fun tearDown() {
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun storedPeriodStartShowsInTheMonthGrid() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        val today = CommonUtils.startOfDay(Date())
        // The insert runs on Dispatchers.IO and finishes before the activity starts, so the
        // calendar's load can find it.
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance().badgeDao().insertAll(listOf(CycleDay(today, null, WomenHealthState(CyclePhase.START_PERIOD))))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), WomenHealthCalendarActivity::class.java)
            .putExtra("DATE", today).putExtra("START", Date(today.time - 60L * 86_400_000)).putExtra("END", today)
        val activity = Robolectric.buildActivity(WomenHealthCalendarActivity::class.java, intent).setup().get()
        val pager = activity.binding.container.getChildAt(0) as WomenHealthCalendarView
        val viewPager = pager.binding.pager as ViewPager
        val end = System.currentTimeMillis() + 10_000
        // Only the grid whose tag equals currentItem counts, because the ViewPager also keeps
        // neighbouring pages as children.
        fun shown(): Boolean = (0 until viewPager.childCount).map { viewPager.getChildAt(it) }
            .filterIsInstance<CalendarGridView>().filter { it.tag == viewPager.currentItem }
            .any { grid -> grid.days.any { it.enabled && it.womenHealth.date == today && it.womenHealth.state?.cycleState == CyclePhase.START_PERIOD } }
        // Each round idles the main looper and sleeps 10 ms so background loading can post its
        // result. The test fails after ten seconds of wall time.
        while (!shown()) {
            assertTrue("the stored period start never reached the calendar", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
