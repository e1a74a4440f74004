package app.sync2

import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.HeartRate
import app.dashboard.data.ReflexPreferences
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.util2.CommonUtils
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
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
import retrofit2.Call
import java.util.TreeMap

/**
 * The heart rate upload as the sync runs it: SaveDataToServer's syncHeartRate launches
 * SaveHeartRateJob, the server stand-in takes the day, and the job's observer (SaveResultObserver)
 * starts the after-save step that marks the day uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaveDataToServerTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
    }

    private fun <T> fetch(call: Call<T>): Resource<T> {
        var last: Resource<T>? = null
        ResourceCall<T>().fetch(call).observeForever { last = it }
        waitFor { last?.status?.let { it != Resource.Status2.LOADING } == true }
        return last!!
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun unsentHeartRatesGoToTheServerAndAreMarkedUploaded() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        val server = TestServer.server
        val mobile = "+919800000021"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        val otp = server.smsOutbox.getValue(mobile).substring(0, 4)
        assertEquals(Resource.Status2.SUCCESS, fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, otp))).status)
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        val dao = AppDatabase.getInstance().dataDao()
        val today = CommonUtils.today().time
        runBlocking { dao.insertEntry(HeartRate(today, "REFLEX_3", 130, 58, 64, TreeMap(mapOf(60_000L to 72)), TreeMap())) }

        val saver = SaveDataToServer(app)
        assertEquals(1, runBlocking { SaveDataToServer.syncHeartRate(saver) })
        waitFor { runBlocking { dao.getEntriesByName("REFLEX_3") }.isEmpty() }

        assertTrue(runBlocking { dao.getEntryByDateAndName(today, "REFLEX_3") }!!.uploaded)
        val sent = fetch(ApiClient.sessionApiService.getHeartRateData(emptyMap())).data!!.single().asJsonObject
        assertEquals(CommonUtils.isoDateFormat().format(today), sent.get("date").asString)
        assertEquals(64, sent.get("resting_hr").asInt)
        assertEquals(72, sent.getAsJsonObject("details").get("60").asInt)
    }
}
