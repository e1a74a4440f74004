package caldabex.reflex.fragment

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import ap.CoreApp
import app.barcode2.AppUtils
import app.bluetooth.comm.BluetoothCommManager
import app.bluetooth2.BleDevice
import app.bluetooth2.ConnectionState
import app.bluetooth2.ProductInfo
import app.core.model.AppEventBus
import app.core.model.DeviceModel
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.sync2.connectToBand
import band.BandStandIn
import android.Manifest
import android.bluetooth.BluetoothProfile
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.sync2.WearableDevice
import app.watch.BandController
import caldabex.reflex.Reflex
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.background.ReflexService
import caldabex.reflex.db.AppDatabase
import app.sync2.AppComponentImpl
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import titan.commons.DeviceStateReceiverData
import java.time.Duration

/**
 * The settings' unpair screen, opened as the settings row opens it: a band still linked is asked
 * to let go, and once it is gone the phone forgets it and shows the unpaired screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UnPairingTestApp::class)
class UnPairingTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        Reflex.application = app
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Play", "AA:BB:CC:DD:EE:FF", "Reflex", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        // The app's start opens the Google Fit preferences that the unpairing's Fit sign-out reads.
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", Context.MODE_PRIVATE)
        // The screen binds the band service, as the system hands it over.
        val service = Robolectric.buildService(ReflexService::class.java).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ReflexService::class.java), service.binder)
    }

    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
        AppUtils.sharedPreferences = null
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** The summary screen on the unpair screen, its graph started there as the activity's "unpair" route builds it. */
    private fun open(): DashboardSummaryActivity {
        val activity = Robolectric.buildActivity(DashboardSummaryActivity::class.java, Intent(app, DashboardSummaryActivity::class.java)).setup().get()
        val navController = activity.navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.dashboard_summary_nav_graph)
        graph.setStartDestination(R.id.unPairingTitanFragment)
        navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aLinkedBandIsToldToLetGoAndOnceGoneIsForgotten() {
        val manager = BluetoothCommManager(app)
        val device = BleDevice(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), null, Handler(Looper.getMainLooper()))
        device.initialProfile = ProductInfo(DeviceModel.REFLEX_PLAY.code)
        device.connectionState = ConnectionState.STATE_CONNECTED
        manager.bleWearable = BandController(app, device)
        BluetoothCommManager.instance = manager

        val activity = open()

        // The band is asked to drop its pairing, without reconnecting.
        assertTrue(manager.central.unpair)
        assertFalse(manager.central.connectNow)
        assertEquals(R.id.unPairingTitanFragment, activity.navHostFragment.navController.currentDestination?.id)

        // The band has let go: two seconds later the phone forgets it.
        device.connectionState = ConnectionState.STATE_DISCONNECTED
        AppEventBus.bus.post(DeviceStateReceiverData(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))

        assertNull(ReflexPreferences.reflexBand)
        assertFalse(DecisionPrefs.bandSetUpDone)
        assertNull(manager.bleWearable)
        assertEquals(R.id.unpairedFragment, activity.navHostFragment.navController.currentDestination?.id)
        // The unpaired screen closes the summary screen; the band's 20 s failure time-out went
        // with the unpair screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000))
        assertTrue(activity.isFinishing)
        assertEquals(R.id.unpairedFragment, activity.navHostFragment.navController.currentDestination?.id)
    }

    @Test
    fun aVoiceBandOutOfReachIsForgottenOnceItsConnectFails() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val band = BandStandIn.attachVoice("Reflex play 0F", "AA:BB:CC:DD:EE:FF", null).apply { answersLink = false }
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // As the band service links the stored band (ReflexService.requestPermissionsAndConnect): it is out of reach.
        connectToBand(band.address, DeviceModel.REFLEX_PLAY.code)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = open()

        // The phone's stack gives up on the connect (GATT 133); two seconds later the phone forgets the band.
        val gatt = shadowOf(band.device).bluetoothGatts.last()
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))

        assertNull(ReflexPreferences.reflexBand)
        assertFalse(DecisionPrefs.bandSetUpDone)
        assertEquals(R.id.unpairedFragment, activity.navHostFragment.navController.currentDestination?.id)
        // Forgotten: it is not connected again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(1, band.links)
    }
}

/** The summary screens are Hilt activities: their application hands out the app's component, as Reflex does. */
class UnPairingTestApp : Application(), GeneratedComponentManager<Any> {
    private val components = ApplicationComponentManager { AppComponentImpl(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = components.generatedComponent()
}
