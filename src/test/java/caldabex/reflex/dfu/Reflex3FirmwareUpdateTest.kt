package caldabex.reflex.dfu

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bluetooth.comm.BluetoothCommManager
import app.core.AppUtils
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.datasave.waitFor
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.sync2.FirmwareUpdateState
import app.sync2.WearableDevice
import band.BandStandIn
import band.Reflex3BandProtocol
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The firmware update of a BLE band (a Reflex 3) as a user runs it: the dashboard's settings tab with
 * the band linked over the band stand-in, its Firmware update row; the server stand-in offers 1.0.3,
 * Let's begin downloads it, the band is put in update mode (its config asks for the command) and
 * Nordic's DFU service is started on the package; the library's broadcasts drive the screen. The
 * stand-in can't take a Nordic flash: the service is only recorded as started, its events are sent as
 * the library broadcasts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Reflex3FirmwareUpdateTest : FirmwareScreenTest() {
    private val address = "C0:00:00:00:00:3B"
    private val protocol = Reflex3BandProtocol()
    private lateinit var band: BandStandIn

    /** The update screen the settings tab's Firmware update row opens, the Reflex 3 linked and ready; on its let's-begin step. */
    private fun updateScreenOfALinkedReflex3(): ReflexOTAActivity {
        band = BandStandIn.attachReflex3("Reflex 3 3B", address, protocol)
        val model = DeviceModel.REFLEX_3
        val dashboard = dashboardLinkedTo(band, WearableDevice("Band", band.name, address, model.name, model.code, -50))
        // The band sync's device-info step (Reflex3SyncHelper): the band's firmware and battery, as the app stores them.
        CommandQueue.instance.enqueue(DataSyncCommand(SyncCommandType.DEVICE_INFO, model, "GET"))
        val synced = System.currentTimeMillis() + 20_000
        while ((ReflexPreferences.firmwareVersion == null || CommandQueue.instance.hasCommands())
            && System.currentTimeMillis() < synced) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The queue's end of sync comes a second after it drains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(!BluetoothCommManager.getInstance().isDataSyncing)
        assertEquals(protocol.battery, ReflexPreferences.prefs.getInt("pref_battery_status", -1))
        val screen = openUpdateScreen(dashboard)
        val binding = ReflexOTAActivity.getBindingOf(screen)
        waitFor { binding.letsBeginLayout.visibility == View.VISIBLE }
        assertEquals("1.0.3", ReflexPreferences.reflexOtaData!!.nextOTAVersion)
        return screen
    }

    /** The starts of the DFU service since the last call. */
    private fun dfuStarts(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        .filter { it.component?.className == DfuService::class.java.name }.toList()

    /** An event of the DFU library, broadcast as its service does. */
    private fun dfuEvent(action: String, data: Int) {
        val app = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(action)
            .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address).putExtra(DfuBaseService.EXTRA_DATA, data)
            .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER))
        idle()
    }

    @Test
    fun theBandIsPutInUpdateModeAndTheDfuServiceFlashesThePackageItsEventsDrivingTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val screen = updateScreenOfALinkedReflex3()
        val binding = ReflexOTAActivity.getBindingOf(screen)
        dfuStarts()
        binding.loginButton.performClick()
        val file = AppUtils.getCacheFile(app, "1.0.3")!!
        val starts = mutableListOf<Intent>()
        waitFor { starts.addAll(dfuStarts()); starts.isNotEmpty() }
        // The band was asked into update mode (1, 1) first; the service flashes the package at the band's address.
        assertEquals(1, band.writtenStartingWith(1, 1).size)
        val service = starts.single()
        assertEquals(address, service.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(file.path, service.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))
        assertEquals(FirmwareUpdateState.OTA_MODE, ReflexPreferences.reflexOtaData!!.bandCurrentOTAState)

        // The library's progress: the screen shows the percent.
        dfuEvent(DfuBaseService.BROADCAST_PROGRESS, 42)
        assertEquals(View.VISIBLE, binding.progressLayout.visibility)
        assertEquals("42%", binding.errorText.text.toString())
        // Each error starts the flash again five seconds on (three retries), without a new update-mode command.
        repeat(ReflexOTAModel.DFU_RETRIES) {
            dfuEvent(DfuBaseService.BROADCAST_ERROR, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            assertEquals(1, dfuStarts().size)
        }
        assertEquals(1, band.writtenStartingWith(1, 1).size)
        // The fourth error: the update failed, the screen shows its retry step.
        dfuEvent(DfuBaseService.BROADCAST_ERROR, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(0, dfuStarts().size)
        assertEquals(FirmwareUpdateState.FAILED, ReflexPreferences.reflexOtaData!!.bandCurrentOTAState)
        assertEquals(View.VISIBLE, binding.privacyLayout.visibility)
        assertTrue(binding.noticeText.isShown)
    }

    @Test
    fun aBandTooLowOnBatteryShowsTheLowBatteryStepAndNothingIsFlashed() {
        protocol.battery = 20
        val screen = updateScreenOfALinkedReflex3()
        val binding = ReflexOTAActivity.getBindingOf(screen)
        dfuStarts()
        binding.loginButton.performClick()
        waitFor { binding.lowBatteryLayout.visibility == View.VISIBLE }
        idle()
        assertEquals(1, band.writtenStartingWith(1, 1).size)
        assertEquals(0, dfuStarts().size)
        assertEquals(View.GONE, binding.progressLayout.visibility)
    }
}
