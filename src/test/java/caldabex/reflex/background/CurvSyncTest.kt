package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import app.barcode2.AppUtils
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import app.util2.CommonUtils
import band.BandStandIn
import band.SdkBandProtocol
import ble.command.BleCommandManager
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import com.yc.pedometer.sdk.BLEServiceOperate
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A Curv's first sync as pairing leaves it (set up, its settings not yet sent), run by the band
 * service the phone's boot started: the pass goes through every step to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurvSyncTest {
    /** The band service the boot started; destroyed after the test, or its sync-state observers answer the next tests' sync ends too. */
    private var booted: org.robolectric.android.controller.ServiceController<ReflexService>? = null
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // The Application keeps Google Fit's settings here, which the sync's end reads.
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", Context.MODE_PRIVATE)
    }

    private fun bootService() = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).also { booted = it }

    @After
    fun tearDown() {
        booted?.destroy()
        CommandQueue.instance.clear()
        BleCommandManager.instance?.disconnect(ReflexPreferences.reflexBand?.macAddress ?: "", false)
        BleCommandManager.instance = null
        BLEServiceOperate.instance = null
        runBlocking { withContext(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() } }
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        AppUtils.sharedPreferences = null
    }

    @Test
    fun aCurvsFirstSyncEnds() {
        val band = BandStandIn.attach("Reflex curv 0A", "C0:00:00:00:00:3A", SdkBandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex curv", band.address, "CALDABEX", DeviceModel.REFLEX_CURV.code, -50)
        SecurePrefs.userInfo = UserPersonalInfo(dateOfBirth = "1990-01-01", dateOfRegistration = "2020-01-01")
        DecisionPrefs.bandSetUpDone = true
        // Offline: the pass's end uploads nothing after the test.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService().get()
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(band.isLinked())

        assertTrue(service.syncDeviceData(true))
        val queue = CommandQueue.instance
        var rounds = 0
        while (rounds++ < 900 && queue.hasCommands()) {
            looper.idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        looper.idleFor(Duration.ofSeconds(2))
        val left = queue.commands.map { "${it.type} ${it.extra}" }
        assertEquals("the sync still waits: $left", listOf<String>(), left)
        // It ended as done (the last step's end stores the sync time), not cleared by the pass's time-out.
        assertTrue(ReflexPreferences.syncTime != null)
        assertTrue(band.isLinked())
        BasicBandSyncTest.waitForOptimizer()
    }
}
