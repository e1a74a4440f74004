/*
 * Stores one day's heart rate record in the database, shows HeartRateFragment in a bare activity
 * and checks the values its binding and chart take from that record. showStoredDay sets up the
 * shared singletons, preferences and the record, asks the view model to load today, and then polls
 * the main looper. Polling is needed because the bound values arrive only after the load's results
 * are posted. tearDown clears the preferences, the database tables and the Bluetooth singleton, so
 * one test's record cannot add to the next test's day.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import api.request.HeartRate
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import caldabex.reflex.UserPersonalInfo
import app.sync2.WearableDevice
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import com.titan.smartworld.R
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.TreeMap

/** The heart rate screen: the shown day's stored rates give its average, lowest and highest, and its day chart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateValuesTest {
    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun showStoredDay(): HeartRateFragment {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        CoreApp.context = app
        // The zone colours are worked out from the user's age.
        SecurePrefs.userInfo = UserPersonalInfo(dateOfBirth = "1990-01-01")
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // Stored as 0 ms since the epoch, which is earlier than any day the screen loads.
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        val day = CommonUtils.today().time
        runBlocking {
            // Two readings, 70 at one minute after the day's start and 90 at two minutes after.
            // Their average is (70 + 90) / 2 = 80, the lowest is 70 and the highest is 90; both
            // tests assert these values.
            AppDatabase.getInstance().dataDao().insertEntry(HeartRate(day, "REFLEX_3", 0, 0, 0, TreeMap(mapOf(day.time + 60_000 to 70, day.time + 120_000 to 90)), TreeMap()))
        }
        // Shown but never laid out (no window): the test reads the screen's bound values.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = HeartRateFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.viewModel.loadDate(Date())
        // Polls up to 200 rounds of 20 ms, about 4 seconds in all. Each round idles the main
        // looper so posted results reach the binding, and the loop stops as soon as the average
        // shows 80.
        var rounds = 0
        while (fragment.binding.currentValue != "80" && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fragment.viewModel.onCleared()
        return fragment
    }

    @Test
    fun theDaysRatesAreTheScreensValues() {
        val fragment = showStoredDay()
        assertEquals("80", fragment.binding.currentValue)
        assertEquals("70", fragment.binding.minValue)
        assertEquals("90", fragment.binding.maxValue)
    }

    @Test
    fun theDaysRatesAreTheDayChartsLine() {
        val fragment = showStoredDay()
        // The chart's first data set is the day's line of readings.
        val line = fragment.binding.chart.data.getDataSetByIndex(0)
        // Minute keys 1..1440 of the day: 00:01 is minute 2.
        assertEquals(2, line.entryCount)
        assertEquals(2f, line.getEntryForIndex(0).x, 0f)
        assertEquals(70f, line.getEntryForIndex(0).y, 0f)
        assertEquals(90f, line.getEntryForIndex(1).y, 0f)
        // The six zones' shares (normal to extreme) are shown whole and add up to 100%.
        val zones = listOf(R.id.normal_value, R.id.warm_up_value, R.id.fat_burn_value, R.id.aerobic_value, R.id.anerobic_value, R.id.extreme_value)
        // Each zone's text has its percent sign removed and is parsed as an Int, so toInt throws
        // if any zone shows something other than a whole number.
        assertEquals(100, zones.sumOf { fragment.requireView().findViewById<android.widget.TextView>(it).text.toString().removeSuffix("%").toInt() })
    }
}
