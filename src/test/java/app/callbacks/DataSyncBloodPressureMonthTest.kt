/*
 * Drives DataSyncResultCallback directly with successful server answers for one month and checks
 * what lands in AppDatabase and in the fragment's pendingRequests counter. The counter starts one
 * above the number of answers given, each handled answer takes one off, and the tests idle the
 * main looper until it drops to the value expected. Preferences and every table are cleared after
 * each test.
 */
package app.callbacks

import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.Resource
import app.util2.CommonUtils
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.DataSyncFragment
import com.google.gson.JsonParser
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The data sync after pairing: the server's blood pressure month (DataSyncResultCallback's mode 4)
 * is stored as the day's readings, the month is marked synced and the fetch counts as finished;
 * each other month fetched (sleep, SpO2, temperature, steps, heart rate, stress, sports) is stored
 * by its own kind's saver, which marks that kind's month synced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataSyncBloodPressureMonthTest {
    @After
    fun tearDown() {
        // commit rather than apply, so the clear is written before the next test reads the
        // preferences.
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun theServersBloodPressureMonthIsStored() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        // The supported product list holds the product the answer below is tagged with.
        ReflexPreferences.supportedProducts = listOf("REFLEX_3")
        SecurePrefs.userInfo = UserPersonalInfo(dateOfRegistration = "2024-01-01")
        val month = CommonUtils.isoDateFormat().parse("2024-03-01")!!
        // One day with one reading keyed by its time in seconds, holding systolic s and diastolic
        // d.
        val answer = JsonParser.parseString("""[{"date":"2024-03-05","product":"REFLEX_3","details":{"1709600000":{"s":121,"d":79}}}]""").asJsonArray
        val fragment = DataSyncFragment()
        // Set to 2 so the single answer leaves 1, showing exactly one request was counted as done.
        fragment.pendingRequests.set(2)

        // Mode 4 selects the blood pressure saver.
        DataSyncResultCallback(month, fragment, 4).onChanged(Resource<com.google.gson.JsonArray>(Resource.Status2.SUCCESS, null, answer, null, null))
        var rounds = 0
        // Up to 200 rounds of 20 ms, idling the main looper each round so work posted to it runs.
        while (fragment.pendingRequests.get() != 1 && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val db = AppDatabase.getInstance()
        val day = runBlocking { db.taskDao().getSessionOn(CommonUtils.isoDateFormat().parse("2024-03-05")!!, "REFLEX_3") }!!
        // The answer's key of 1709600000 seconds is stored multiplied by 1000, as 1709600000000
        // ms.
        assertEquals(121, day.details[1_709_600_000_000L]!!.sbp)
        assertEquals(79, day.details[1_709_600_000_000L]!!.dbp)
        // getDataSync reads the month's sync flags; bloodPressure is set once the month's readings
        // are saved.
        assertTrue(runBlocking(Dispatchers.IO) { db.bannerDaoAccess().getDataSync(month) }!!.bloodPressure)
        assertEquals(1, fragment.pendingRequests.get())
    }

    @Test
    fun eachMonthIsStoredAsTheKindItFetched() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        ReflexPreferences.supportedProducts = listOf("REFLEX_3")
        SecurePrefs.userInfo = UserPersonalInfo(dateOfRegistration = "2024-01-01")
        val month = CommonUtils.isoDateFormat().parse("2024-03-01")!!
        val fragment = DataSyncFragment()
        val modes = listOf(0, 1, 2, 3, 5, 7, 8) // sleep, SpO2, temperature, steps, heart rate, stress, sports
        // One more than the answers, so after all seven the counter rests at 1, as in the blood
        // pressure test.
        fragment.pendingRequests.set(modes.size + 1)

        for ((i, mode) in modes.withIndex()) { // one answer at a time, as the server's come
            // An empty array is enough for each kind's saver to mark its month synced.
            DataSyncResultCallback(month, fragment, mode).onChanged(Resource<com.google.gson.JsonArray>(Resource.Status2.SUCCESS, null, com.google.gson.JsonArray(), null, null))
            var rounds = 0
            // After answer i the counter should read modes.size - i: from 8 it falls to 7 after
            // the first answer and to 1 after the seventh.
            while (fragment.pendingRequests.get() != modes.size - i && rounds++ < 200) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        val synced = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().bannerDaoAccess().getDataSync(month) }!!
        // All seven flags are set, each by the mode that fetched its kind.
        assertEquals(listOf(true, true, true, true, true, true, true),
            listOf(synced.sleep, synced.spo2, synced.temperature, synced.steps, synced.heartRate, synced.stress, synced.multiSport))
        assertEquals(1, fragment.pendingRequests.get())
    }
}
