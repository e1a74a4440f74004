/*
 * Checks that the SpO2 screen's first label shows the newest of today's stored readings. The test
 * points the app singletons at the Robolectric application, stores a REFLEX_3 band, inserts one
 * session with 98 one minute and 95 two minutes after the start of today, then adds Spo2Fragment
 * to a bare FragmentActivity and loads today. Loading finishes off the main thread, so the test
 * polls the binding; tearDown clears ReflexPreferences and every database table.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import caldabex.reflex.Reflex
import api.request.Spo2
import app.dashboard.data.ReflexPreferences
import app.sync2.WearableDevice
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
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
import java.util.Date
import java.util.TreeMap

/** The SpO2 screen: today's stored readings give its main value, the latest reading. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Spo2FragmentTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        // Room's clearAllTables may not run on the main thread, so it runs on the IO dispatcher
        // while runBlocking waits.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun todaysLatestReadingIsTheMainValue() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        CoreApp.context = app
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        val today = CommonUtils.today().time
        runBlocking {
            // The TreeMap sorts readings by time, so the latest is the last key, today plus 120000
            // ms with 95, not the larger 98.
            AppDatabase.getInstance().stressDao().insertSession(Spo2(today, "REFLEX_3", TreeMap(mapOf(today.time + 60_000 to 98, today.time + 120_000 to 95)), false))
        }
        // Shown but never laid out (no window): the test reads the screen's bound values.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        // The theme is set before the fragment is added, since the fragment's views inflate
        // against the activity's theme.
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = Spo2Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.viewModel.loadData(Date())
        var rounds = 0
        // Polls up to 200 rounds of idle plus a 20 ms sleep, about four seconds, stopping once the
        // label reads 95; the assertion below then reports a timeout.
        while (fragment.binding.firstLabel != "95" && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fragment.viewModel.onCleared()
        assertEquals("95", fragment.binding.firstLabel)
    }
}
