package caldabex.reflex.dfu

import android.os.Looper
import android.view.View
import app.callbacks.DeviceFeature
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.databinding.ItemStatusBinding
import app.sync2.WearableDevice
import app.ui.BindingViewHolder
import band.BandStandIn
import band.SdkBandProtocol
import ble.command.BleCommandManager
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.activity.TitanDashboardTest.Companion.summary
import caldabex.reflex.fragment.AboutReflexFragment
import caldabex.reflex.fragment.SettingsFragment
import com.titan.smartworld.R
import com.yc.pedometer.sdk.BLEServiceOperate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * A Curv's firmware check as a user runs it: the dashboard's settings tab with the band linked
 * through its SDK over the band stand-in, its Firmware update row. No version is stored yet, so the
 * update screen asks the band for it (the SDK's device info read, then its battery); the server
 * stand-in holds no newer Curv firmware, so the check ends on "no update", and About shows the
 * version the band gave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CurvFirmwareInfoTest : FirmwareScreenTest() {

    override fun releaseBand() {
        BleCommandManager.instance?.disconnect(ReflexPreferences.reflexBand?.macAddress ?: "", false)
        BleCommandManager.instance = null
        BLEServiceOperate.instance = null
    }

    @Test
    fun theUpdateScreenReadsTheCurvsVersionFromTheBandEndsOnTheServersAnswerAndAboutShowsIt() {
        val app = RuntimeEnvironment.getApplication()
        val protocol = SdkBandProtocol()
        val band = BandStandIn.attach("Reflex curv 0A", "C0:00:00:00:00:3C", protocol)
        val model = DeviceModel.REFLEX_CURV
        val dashboard = dashboardLinkedTo(band, WearableDevice(band.name, "Reflex curv", band.address, "CALDABEX", model.code, -50))
        idle()
        assertEquals(null, ReflexPreferences.firmwareVersion)

        val screen = openUpdateScreen(dashboard)
        val binding = ReflexOTAActivity.getBindingOf(screen)
        // The band's answers come two seconds after each read (the SDK's commands): advance the band's time.
        var rounds = 0
        while (rounds++ < 120 && binding.codeLayout.visibility != View.VISIBLE && binding.privacyLayout.visibility != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, binding.codeLayout.visibility)
        // The version came from the band; the server has no newer one: the no-update step, not the failure.
        assertEquals(protocol.firmwareVersion, ReflexPreferences.firmwareVersion)
        assertEquals(protocol.firmwareVersion, ReflexPreferences.reflexOtaData!!.bandCurrentVersion)
        // Its battery came from the band's battery read.
        assertEquals(protocol.battery, ReflexPreferences.prefs.getInt("pref_battery_status", -1))
        assertEquals(View.GONE, binding.privacyLayout.visibility)
        assertEquals(View.GONE, binding.letsBeginLayout.visibility)

        // About's Firmware version row shows it.
        shown<SettingsFragment>(dashboard).openSetting(DeviceFeature.ABOUT_REFLEX.id)
        val about = summary(dashboard, "about reflex")
        val list = (about.navHostFragment.childFragmentManager.primaryNavigationFragment as AboutReflexFragment).binding.recyclerView
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(row, 1)
        val item = (row as BindingViewHolder).binding as ItemStatusBinding
        assertEquals(app.getString(R.string.firmware_version), item.model!!.title)
        assertEquals("v" + protocol.firmwareVersion, item.subtitleText.text.toString())
    }
}
