/*
 * Covers two cases on the temperature screen. First, a day's readings under the paired band give
 * the week summary's average, highest and lowest; the test polls the main looper until the model
 * posts a non-empty week summary. Second, in month view a 28-day February leaves the ruler's
 * fifth-week label blank; that test drives the fragment inside a resumed activity and reads the
 * label on the seek bar's thumb.
 */
package caldabex.reflex.viewmodel

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import api.request.Temperature
import app.dashboard.data.ReflexPreferences
import app.model.TimeScale
import app.sync2.WearableDevice
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.TemperatureFragment
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TreeMap

/** The temperature screen's week: the stored readings give its average, highest and lowest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemperatureViewModelTest {
    @After
    fun tearDown() {
        // Preferences and tables are process-wide, so the paired band and the stored rows are
        // cleared before the next test.
        ReflexPreferences.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun aWeeksReadingsGiveItsAverageHighestAndLowest() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        val model = TemperatureViewModel(app)
        model.period = TimeScale.WEEK
        // Taken after the period is set to a week, so readings one, two and three minutes after it
        // fall on the week's first day.
        val first = model.weekDate.time
        runBlocking {
            AppDatabase.getInstance().historyDao().insertHistory(Temperature(first, "REFLEX_3", TreeMap(mapOf(first.time + 60_000 to 36.0f, first.time + 120_000 to 37.0f, first.time + 180_000 to 36.2f)), false))
        }

        model.loadData()
        var rounds = 0
        // Both the scope and non-emptiness are checked, so an empty summary or one of another
        // scope does not end the wait; 200 rounds of 20 ms give about four seconds.
        while (model.summaryLiveData.value?.let { it.scope == TimeScale.WEEK && !it.isEmpty() } != true && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        model.onCleared()
        val week = model.summaryLiveData.value!!
        // (36.0 + 37.0 + 36.2) / 3 = 36.4.
        assertEquals(36.4f, week.average, 0.001f)
        assertEquals(37.0f, week.max, 0.001f)
        assertEquals(36.0f, week.min, 0.001f)
    }

    /** The month ruler's fifth week (29th to the month's end) is blank in a 28-day February. */
    @Test
    fun aTwentyEightDayFebruaryHasNoFifthWeek() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        // The theme is set before the fragment is added, so its layout inflates against the app's
        // theme.
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = TemperatureFragment()
        // commitNow runs the transaction at once, so the fragment's view model, binding and thumb
        // view exist on the lines below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // February 2027 starts on a Monday, so it touches five calendar weeks in 28 days.
        fragment.viewModel.period = TimeScale.MONTH
        fragment.viewModel.selectDate(Calendar.getInstance().apply { set(2027, Calendar.FEBRUARY, 10) }.time)
        fragment.binding.thumbSeekBar.progress = 20
        val range = fragment.thumbView!!.findViewById<TextView>(com.titan.smartworld.R.id.bottom_text).text.toString()
        fragment.viewModel.onCleared()
        assertEquals("", range)
    }
}
