package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.bluetooth.MessageSender
import app.dispatch.DafitCommunicationManager
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import band.BandStandIn
import band.BasicBandProtocol
import caldabex.reflex.Reflex
import keystore.AndroidKeyStoreStandIn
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
 * The band service as the phone's boot starts it: it links the stored band, opens the link again
 * once the band drops it, and runs a sync pass, whose first write sets the band's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BandServiceLinkTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The Application makes the manager at the app's start.
        BluetoothCommManager.instance = BluetoothCommManager(app)
    }

    @After
    fun tearDown() {
        CommandQueue.instance.clear()
        DafitCommunicationManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    @Test
    fun theBootStartedServiceLinksTheStoredBandRelinksItAndSyncs() {
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        DecisionPrefs.bandSetUpDone = true
        val looper = shadowOf(Looper.getMainLooper())

        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(band.isLinked())
        assertEquals(1, band.links)

        band.drop()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(2, band.links)
        assertTrue(band.isLinked())

        assertTrue(service.syncDeviceData(true))
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, band.writtenStartingWith(3, 1).size)
        assertTrue(DecisionPrefs.timeSet)
    }

    @Test
    fun aVoiceBandIsLinkedThroughItsSdkWhoseLinkWritesToTheBand() {
        val band = BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", null)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true

        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertTrue(band.isLinked())
        assertTrue(BluetoothCommManager.getInstance().isReady())
        // The SDK's link is the commands' channel, and its first packet (0xFE 0xEA, protocol, length,
        // command 20: the band's manufacturer) reached the band's write characteristic.
        assertTrue(DafitCommunicationManager.instance!!.link is MessageSender)
        assertEquals(20, band.writtenStartingWith(0xFE.toByte(), 0xEA.toByte()).single()[4].toInt())
    }
}
