package app.sync2

import android.app.Application
import ap.CoreApp
import api.request.Sleep
import api.request.Steps
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.util2.CommonUtils
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TreeMap

/** A goal change is written into today's steps and sleep records of the paired band, and no record is made for a day without one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataHelperTest {
    /** The preference objects outlive a test in the sandbox: leave them as a fresh install has them. */
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    @Test
    fun newGoalsGoIntoTodaysRecordsOfThePairedBand() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        SecurePrefs.userInfo = UserPersonalInfo(stepsGoal = 12000, sleepGoal = 480)
        val today = CommonUtils.today().time
        val db = AppDatabase.getInstance()
        runBlocking {
            db.stepDao().insert(Steps(today, "REFLEX_3", 8000, 5000, 0, 0, 0, 0, TreeMap()))
            // Of the sleep DAO's two writes, updateRecord is the insert-or-replace one.
            db.womenHealthDao().updateRecord(Sleep(today, "REFLEX_3", 420, TreeMap(), TreeMap()))
        }

        DataHelper.instance.updateGoals()

        var steps = runBlocking { db.stepDao().getByDateAndProduct(today, "REFLEX_3") }!!
        var rounds = 0
        while ((steps.target != 12000L || !steps.uploaded) && rounds++ < 200) {
            Thread.sleep(20)
            steps = runBlocking { db.stepDao().getByDateAndProduct(today, "REFLEX_3") }!!
        }
        val sleep = runBlocking { db.womenHealthDao().getRecordOnDate(today, "REFLEX_3") }!!
        assertEquals(12000L, steps.target)
        assertEquals(5000L, steps.totalSteps)
        assertTrue(steps.uploaded)
        assertEquals(480, sleep.target)
        assertTrue(sleep.uploaded)
        assertNull(runBlocking { db.stepDao().getByDateAndProduct(today, "OTHER") })
    }
}
