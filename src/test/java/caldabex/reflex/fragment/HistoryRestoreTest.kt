package caldabex.reflex.fragment

import android.app.Application
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.sync2.WearableDevice
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.SaveServerHeartRateModel
import caldabex.reflex.api.model.SaveServerMultiSportModel
import caldabex.reflex.api.model.SaveServerSleepModel
import caldabex.reflex.api.model.SaveServerSpo2Model
import caldabex.reflex.api.model.SaveServerStepsModel
import caldabex.reflex.api.model.ServerSleepDetails
import caldabex.reflex.api.model.ServerStepsDetails
import caldabex.reflex.api.model.UserRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import com.titan.smartworld.R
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
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId
import java.util.TreeMap

/**
 * Health history after a reinstall: what a band uploaded (a day's heart rate, SpO2, steps and sleep,
 * two workouts) come back from the server stand-in into Room through the data sync that follows
 * signing in again (DataSyncFragment in OnboardingActivity), as the band's product's records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryRestoreTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun signInWithBand(mobile: String) {
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, TestServer.server.smsOutbox.getValue(mobile).substring(0, 4))))
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
    }

    private fun count(table: String): Int =
        AppDatabase.getInstance().openHelper.readableDatabase.query("SELECT COUNT(*) FROM `$table` WHERE product = ?", arrayOf("REFLEX_3"))
            .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun theUploadedDaysComeBackAfterAReinstall() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        val mobile = "+919800002921"
        TestServer.server
        signInWithBand(mobile)
        fetch(ApiClient.sessionApiService.updateUser(UserRequest("FEMALE", "Asha", null, "1990-01-01", 160f, 55f, "METRIC", "METRIC", "METRIC")))
        // Today's readings and two workouts (the app keeps only records from the day the account was
        // registered on, which is today's for this new account).
        val day = LocalDate.now()
        val date = day.toString()
        val start = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        fetch(ApiClient.sessionApiService.saveHeartRates(listOf(SaveServerHeartRateModel(date, 60, TreeMap(mapOf(start + 3600 to 72))))))
        fetch(ApiClient.sessionApiService.saveSpo2(listOf(SaveServerSpo2Model(date, TreeMap(mapOf(start + 3600 to 97))))))
        fetch(ApiClient.sessionApiService.saveSteps(listOf(SaveServerStepsModel(date, 5000, 200, 3500, 3000, 8000, "STEPS", 60,
            TreeMap(mapOf(start + 3600 to ServerStepsDetails(5000, 200, 3500, 3000)))))))
        fetch(ApiClient.sessionApiService.saveSleep(listOf(SaveServerSleepModel(date, 80, 480, 10, 200, 100, 60, 370,
            TreeMap(mapOf(start - 3600 to ServerSleepDetails(1, 370)))))))
        for (hour in listOf(8, 18)) {
            fetch(ApiClient.sessionApiService.saveMultiSport(SaveServerMultiSportModel(date, start + hour * 3600, "RUNNING", 1800, 60, 60,
                3000, 200, 4000, 2.2, listOf(3000), listOf(200), listOf(4000), listOf(120))))
        }

        // Reinstalled: nothing on the phone; signed in again and the band paired.
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        signInWithBand(mobile)
        ReflexPreferences.supportedProducts = fetch(ApiClient.sessionApiService.getConfigurations(1, 1, emptyMap())).data!!.products

        // As the app's start (Reflex) does before any screen.
        com.google.firebase.FirebaseApp.initializeApp(app)
        // Never laid out: the name step the sync ends on styles its title with the fonts' spans,
        // which Robolectric's legacy graphics can't measure (no typeface).
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).create().start().postCreate(null).resume().get()
        activity.binding.onboardingFragment.findNavController().navigate(R.id.dataSyncFragment)
        val tables = listOf("HeartRate", "Spo2", "Steps", "Sleep", "MultiSport")
        waitFor { tables.map { count(it) } == listOf(1, 1, 1, 1, 2) }
    }
}
