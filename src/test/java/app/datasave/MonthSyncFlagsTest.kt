package app.datasave

import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.model.TimeScale
import app.util2.CommonUtils
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import com.google.gson.JsonArray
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
import java.util.Date

/**
 * A month's steps and then its sports fetched from the server (as the activity screen and the
 * daily tasks' month check store them) mark that month's steps and sports as synced, and leave
 * its tasks to be fetched; a band's workout not yet uploaded (no id) doesn't stop the save.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthSyncFlagsTest {
    @After
    fun tearDown() {
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun await(save: (Callback) -> Unit) {
        var done = false
        save(Callback { done = true })
        val end = System.currentTimeMillis() + 10_000
        while (!done) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFetchedMonthMarksItsOwnDataSynced() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        val day = Date()
        // A band's workout, stored with no id until it is uploaded.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().activityDao().insertSession(api.request.MultiSport(day, null, "REFLEX_3", 3_000, 200, 2_500, 1_800, 1, 1,
            app.core.model.SportType.OUTDOOR_WALK, 0, 0, 0, java.util.TreeMap(), java.util.TreeMap(), java.util.TreeMap(), java.util.TreeMap(), java.util.TreeMap(), false)) }
        await { DataSaveHelper.processFitnessData(JsonArray(), day, TimeScale.MONTH, it) }
        await { DataSaveHelper.processMultiSportData(JsonArray(), day, TimeScale.MONTH, it) }

        val month = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().bannerDaoAccess().getDataSync(CommonUtils.startOfMonth(day))!! }
        assertEquals(listOf(true, true, false), listOf(month.steps, month.multiSport, month.tasks))
    }

    @Test
    fun aFetchedDayNotStoredHereKeepsEachSlotAtItsOwnTime() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        SecurePrefs.userInfo = UserPersonalInfo(dateOfRegistration = "2024-01-01")
        ReflexPreferences.supportedProducts = listOf("REFLEX_3")
        // Hour slots, numbered as the app uploads them: slot 1 is 01:00 to 02:00.
        val json = JsonParser.parseString("""[{"product":"REFLEX_3","date":"2024-03-05","s":500,"c":20,"d":350,"t":5,
            "goal":8000,"goalType":"STEPS","duration":60,"details":{"1":{"s":500,"c":20,"d":350,"t":5}}}]""").asJsonArray
        val day = CommonUtils.isoDateFormat().parse("2024-03-05")!!
        await { DataSaveHelper.processFitnessData(json, day, TimeScale.MONTH, it) }

        val steps = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().stepsDao().getAllSportRecords() }.single()
        assertEquals(500L, steps.details[CommonUtils.startOfDay(day).time + 3_600_000L]!!.stepsInSlot)
    }
}
