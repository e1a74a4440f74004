/*
 * Each test signs in a mobile number against TestServer through the login and OTP calls, pairs a
 * Reflex 3 band and stores unsent data in the local database. It then starts the matching upload
 * and polls until the DAO's unsent listing is empty. Last it reads what the server received
 * through sessionApiService and checks that the local record carries the uploaded flag or the
 * server's id.
 */
package app.sync2

import app.datasave.fetch
import app.datasave.waitFor
import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.CycleDay
import api.request.HeartRate
import api.request.MultiSport
import app.core.model.SportType
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.util2.CommonUtils
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.db.entity.WomenHealthState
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
import titan.commons.WomenHealthInfo
import java.util.Date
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
        SecurePrefs.prefs.edit().clear().commit()
    }

    /**
     * Logs in by mobile, takes the first four characters of the SMS the server queued for that
     * number as the OTP, and fails the test unless validating it succeeds.
     */
    private fun signedInWithBand(mobile: String): Application {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // getValue throws if no SMS was queued for the number, failing the test before validation.
        val otp = server.smsOutbox.getValue(mobile).substring(0, 4)
        assertEquals(Resource.Status2.SUCCESS, fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, otp))).status)
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        return app
    }

    @Test
    fun unsentHeartRatesGoToTheServerAndAreMarkedUploaded() {
        val app = signedInWithBand("+919800000021")
        val dao = AppDatabase.getInstance().dataDao()
        val today = CommonUtils.today().time
        runBlocking { dao.insertEntry(HeartRate(today, "REFLEX_3", 130, 58, 64, TreeMap(mapOf(60_000L to 72)), TreeMap())) }

        val saver = SaveDataToServer(app)
        // Expects 1 for the single stored day; the upload finishes later, hence the wait after it.
        assertEquals(1, runBlocking { SaveDataToServer.syncHeartRate(saver) })
        // The listing empties once the after-save step has marked the day uploaded.
        waitFor { runBlocking { dao.getEntriesByName("REFLEX_3") }.isEmpty() }

        assertTrue(runBlocking { dao.getEntryByDateAndName(today, "REFLEX_3") }!!.uploaded)
        val sent = fetch(ApiClient.sessionApiService.getHeartRateData(emptyMap())).data!!.single().asJsonObject
        // The server gets the day as an ISO date string of the same date.
        assertEquals(CommonUtils.isoDateFormat().format(today), sent.get("date").asString)
        assertEquals(64, sent.get("resting_hr").asInt)
        // The detail stored at 60_000 is sent under the key "60", the same offset divided by 1000.
        assertEquals(72, sent.getAsJsonObject("details").get("60").asInt)
    }

    /** syncWorkouts' SaveMultiSportJob, then MultiSportSync keeps the activity id the server gives the session. */
    @Test
    fun aSentWorkoutIsStoredUploadedUnderTheServersActivityId() {
        val app = signedInWithBand("+919800000022")
        val dao = AppDatabase.getInstance().sessionDao()
        // The session starts eight hours into today.
        val start = Date(CommonUtils.today().time.time + 8 * 3_600_000L)
        runBlocking {
            dao.insertSession(MultiSport(start, null, "REFLEX_3", 100, 10, 80, 600, 1, 1, SportType.YOGA,
                0, 0, 0, TreeMap(), TreeMap(), TreeMap(), TreeMap(), TreeMap(), false))
        }

        // Expects 1 for the single stored session; the id arrives later, hence the wait.
        assertEquals(1, runBlocking { SaveDataToServer.syncWorkouts(SaveDataToServer(app)) })
        waitFor { runBlocking { dao.findSessionsByName("REFLEX_3") }.isEmpty() }

        val stored = runBlocking { dao.getSessionByKey(start, SportType.YOGA, "REFLEX_3") }!!
        assertTrue(stored.uploaded)
        // The activity id is kept as text and must parse to a positive number.
        assertTrue(stored.activityId!!.toLong() > 0)
        val sent = fetch(ApiClient.sessionApiService.getMultiSportData(emptyMap())).data!!.single().asJsonObject
        assertEquals("YOGA", sent.get("type").asString)
    }

    /** SaveCurrentCycleJob's period track, then CycleSync sets the id the server gives it on the cycle's days. */
    @Test
    fun aSentCycleGivesItsStoredDaysTheServersId() {
        val app = signedInWithBand("+919800000023")
        val dao = AppDatabase.getInstance().badgeDao()
        val start = CommonUtils.today().time
        // Four consecutive days from today, each stored without an id.
        val days = (0..3).map { addDays(start, it) }
        runBlocking { dao.insertAll(days.map { CycleDay(it, null, WomenHealthState(CyclePhase.PERIOD)) }) }

        SaveCurrentCycleJob(SaveDataToServer(app), WomenHealthInfo(start.time, 3, 5), null).invokeSuspend(Unit)
        // Waits until three of the four stored days have received an id.
        waitFor { runBlocking { dao.getAll() }.count { it.id != null } == 3 }

        val ids = runBlocking { dao.getAll() }.associate { it.date to it.id }
        assertTrue(ids.getValue(days[0])!! > 0)
        // Days 1 and 2 share day 0's id and day 3 keeps null: the first three days carry one id,
        // the fourth none.
        assertEquals(listOf(ids[days[0]], ids[days[0]], null), days.drop(1).map { ids[it] })
    }
}
