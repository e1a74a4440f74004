/*
 * Stores a steps record for yesterday only, runs buildDailyOptimizerData over the helper, and
 * reads the built records back from sleepDao by date and product code. The band manager and the
 * paired band are set before the build, since the test relies on the builder asking the manager
 * about the paired model. The checks span the range: yesterday's record carries its steps and
 * target, while today and six days ago still get a record. tearDown clears both preference stores
 * and nulls the manager so later tests in the sandbox don't inherit it.
 */
package app.sync2

import android.app.Application
import ap.CoreApp
import api.request.Steps
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TreeMap

/** The seven-day rebuild stores a daily-optimizer record for today and each of the six days before, with that day's steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyOptimizerRebuildTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        // The manager is held in a static slot; resetting it keeps this test's instance from
        // carrying into later tests.
        BluetoothCommManager.instance = null
    }

    @Test
    fun lastSevenDaysAreRebuiltFromTheStoredSteps() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        // The multi-sport builder asks the band manager whether the paired model records sports.
        BluetoothCommManager.instance = BluetoothCommManager(RuntimeEnvironment.getApplication())
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        // The Calendar is shifted in place: after -1 and then -5 it sits six days back, the oldest
        // of the seven days checked.
        val days = CommonUtils.today()
        val today = days.time
        days.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = days.time
        days.add(Calendar.DAY_OF_YEAR, -5)
        val sixDaysAgo = days.time
        val db = AppDatabase.getInstance()
        // Only yesterday has steps: 8000 comes back as the built record's stepsTarget and 5000 as
        // its steps.
        runBlocking { db.stepDao().insert(Steps(yesterday, "REFLEX_3", 8000, 5000, 200, 3000, 0, 5, TreeMap())) }

        runBlocking { buildDailyOptimizerData(DailyOptimizerHelper.instance) }

        val built = runBlocking { db.sleepDao().getByDate(yesterday, "REFLEX_3") }!!
        assertEquals(5000L, built.steps)
        assertEquals(8000L, built.stepsTarget)
        // Today and six days ago have no stored steps yet still get a record, so the build covers
        // the whole range and not just days with data.
        assertNotNull(runBlocking { db.sleepDao().getByDate(today, "REFLEX_3") })
        assertNotNull(runBlocking { db.sleepDao().getByDate(sixDaysAgo, "REFLEX_3") })
    }
}
