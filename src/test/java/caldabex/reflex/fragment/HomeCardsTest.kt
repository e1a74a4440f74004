package caldabex.reflex.fragment

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import api.request.HeartRate
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DashboardDataStore
import app.dashboard.data.DashboardDataStores
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import caldabex.reflex.api.model.LoginRequest
import com.google.firebase.FirebaseApp
import caldabex.reflex.api.model.ValidateOTPRequest
import app.datasave.waitFor
import app.fitness.HealthTileList
import app.fitness.DashboardMyHealth
import caldabex.reflex.background.ReflexService
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.TreeMap

/** The home screen's health cards: the band's latest heart rate day becomes the heart rate card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardsTest {
    private val manager = BluetoothCommManager.instance

    @After
    fun tearDown() {
        BluetoothCommManager.instance = manager
        // The screen stored its default tiles: the tile store is left empty again.
        runBlocking {
            DashboardDataStores.tilesStore.getValue(RuntimeEnvironment.getApplication(), DashboardDataStores.StoreProperties[11])
                .updateData { HealthTileList.getDefaultInstance() }
        }
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
    }

    @Test
    fun theLatestHeartRateBecomesTheHeartRateCard() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        DashboardDataStore.appContext = app
        // The app's band manager, as the app's start makes it (the band state the screen shows).
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // The band service (ReflexService) the screen binds to is not started here.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, ReflexService::class.java))
        // No band is paired, so the home model reads the records stored under the empty product code.
        val day = HeartRate(Date(9_000), "", 90, 60, 62, TreeMap(mapOf(3_000L to 72, 4_000L to 77)), TreeMap())
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().dataDao().insertEntry(day)
        }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = HomeFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val end = System.currentTimeMillis() + 10_000
        while (fragment.taskItems.none { it.healthType == DashboardMyHealth.HealthType.HR }) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val card = fragment.taskItems.single { it.healthType == DashboardMyHealth.HealthType.HR }
        // The screen and its model end here, with the model's start jobs.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("77", card.lastValue)
        assertEquals(4_000L, card.timestamp)
    }

    /** The home screen's configuration fetch keeps the server's supported bands, each once. */
    @Test
    fun theServersProductsAreTheSupportedBandsOnce() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        DashboardDataStore.appContext = app
        // Firebase, as the app's start sets it up (the answer's next step reads Remote Config).
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        shadowOf(app).declareComponentUnbindable(ComponentName(app, ReflexService::class.java))
        val served = java.io.File("stubs/server/products.json").readText()
            .substringAfter("[").substringBefore("]").split(",").map { it.trim().trim('"') }
        // Signed in, as the home screen is reached.
        val mobile = "+919800000621"
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        val otp = server.smsOutbox.getValue(mobile).substring(0, 4)
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, otp)))

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().setTheme(com.titan.smartworld.R.style.AppTheme)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        waitFor { ReflexPreferences.supportedProducts.isNotEmpty() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(served, ReflexPreferences.supportedProducts)
    }
}
