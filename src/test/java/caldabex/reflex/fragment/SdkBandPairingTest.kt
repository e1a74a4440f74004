package caldabex.reflex.fragment

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.AppEventBus
import app.core.model.MusicControl
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.livedata.MusicStateLiveData
import band.BandStandIn
import band.SdkBandProtocol
import ble.command.BleCommandManager
import caldabex.reflex.Reflex
import caldabex.reflex.activity.OnboardingActivity
import com.yc.pedometer.sdk.BLEServiceOperate
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.settings.AlarmDialog
import app.settings.DndAlertDialog
import app.settings.UnitSystemDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import caldabex.reflex.dfu.ReflexOTAActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import titan.commons.CameraMode
import titan.commons.ResultStatus
import java.time.Duration
import java.util.Calendar

/**
 * The Curv and the Talk S, driven through their band SDK: picked on onboarding's choose page, the
 * band is linked over its GATT, the paired page sets its clock and the band's answer makes it
 * ready; the band's music and camera keys reach the phone; the settings sheets' do-not-disturb, units
 * and alarm reach the band as the SDK's commands build them, and each sheet ends on the band's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkBandPairingTest {
    private lateinit var app: Application
    private val cameraKeys = mutableListOf<ResultStatus>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = BluetoothCommManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        AppEventBus.bus.register(this)
    }

    @After
    fun tearDown() {
        AppEventBus.bus.unregister(this)
        BleCommandManager.instance?.disconnect(ReflexPreferences.reflexBand?.macAddress ?: "", false)
        BleCommandManager.instance = null
        BLEServiceOperate.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    @Subscribe
    fun onCameraKey(status: ResultStatus) {
        cameraKeys.add(status)
    }

    /** Searches from the QR page's "search" way, picks the first band on the choose page, lets it link. */
    private fun pairFirstOf(product: String, vararg names: String): Pair<OnboardingActivity, BandStandIn> {
        ReflexPreferences.supportedProducts = listOf(product)
        val bands = names.mapIndexed { i, name -> BandStandIn.attach(name, "C0:00:00:00:00:2$i", SdkBandProtocol()) }
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val nav = activity.binding.onboardingFragment.findNavController()
        nav.navigate(R.id.action_qr_scanBand_to_searchBand)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        looper.idleFor(Duration.ofSeconds(15))
        assertEquals(R.id.chooseBandFragment, nav.currentDestination!!.id)
        val choose = activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ChooseBandFragment
        choose.binding.actionButton.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        return activity to bands.single { it.isLinked() }
    }

    @Test
    fun aCurvIsLinkedThroughItsSdkItsClockSetAndItsKeysReachThePhone() {
        val (activity, band) = pairFirstOf("REFLEX_CURV", "Reflex curv 0A", "Reflex curv 0B")

        assertEquals(R.id.bandPairedFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertEquals(band.address, ReflexPreferences.reflexBand!!.macAddress)
        // The paired page set the band's clock through the SDK's time command; the band's answer made the link ready.
        val clock = (band.protocol as SdkBandProtocol).clock!!
        val today = Calendar.getInstance()
        assertEquals(today.get(Calendar.MONTH) + 1, clock[2].toInt())
        assertEquals(today.get(Calendar.DAY_OF_MONTH), clock[3].toInt())
        assertTrue(DecisionPrefs.timeSet)
        assertTrue(BluetoothCommManager.getInstance().isReady())

        // The band's music key (next) and camera key (take a picture) reach the phone.
        val music = MusicStateLiveData()
        music.observeForever {}
        band.notifyApp(byteArrayOf(53, 1))
        band.notifyApp(byteArrayOf(57, 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MusicControl.Companion.fromRemoteKeyCode(53), music.value)
        assertEquals(listOf(CameraMode.Companion.fromCodeA(57)), cameraKeys.map { it.type })
    }

    @Test
    fun aTalkSIsLinkedThroughItsSdkAndLandsOnThePairedPage() {
        val (activity, band) = pairFirstOf("TITAN_TALK_S", "Titan smart s 0A", "Titan smart s 0B")

        assertEquals(R.id.bandPairedFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertEquals(band.address, ReflexPreferences.reflexBand!!.macAddress)
        assertTrue(BluetoothCommManager.getInstance().isReady())
        // The paired page opens the firmware screen, which opens on its check (its model config's update settings).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReflexOTAActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(ReflexOTAActivity::class.java, started).setup()
        assertEquals(screen.get().getString(R.string.checking_firmware_info), ReflexOTAActivity.getBindingOf(screen.get()).forgotText.text.toString())
        screen.close()
    }

    @Test
    fun settingsSheetsReachTheCurvAsItsSdkCommandsAndEndOnItsAnswers() {
        val (activity, band) = pairFirstOf("REFLEX_CURV", "Reflex curv 0A", "Reflex curv 0B")
        val protocol = band.protocol as SdkBandProtocol
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val looper = shadowOf(Looper.getMainLooper())

        // Do-not-disturb turned on over its stored window, 22:00 to 6:00 (flags: end call, time window).
        val dnd = DndAlertDialog(context, FrameLayout(context))
        dnd.bottomSheetBuilder.show()
        dnd.binding.saveButton.performClick()
        looper.idle()
        assertArrayEquals(byteArrayOf(9, 22, 0, 6, 0), protocol.dnd)
        assertTrue(ReflexPreferences.dnd!!.enable)
        assertFalse(dnd.bottomSheetBuilder.isShowing)

        // The units sheet sends the other system (1 metric, 2 imperial); the band's yes switches the app's.
        val units = UnitSystemDialog(context, FrameLayout(context))
        val metric = units.useMetric
        units.bottomSheetBuilder.show()
        units.binding.saveButton.performClick()
        looper.idle()
        assertEquals(if (metric) 2 else 1, protocol.units!![0].toInt())
        assertEquals(!metric, units.useMetric)

        // A new alarm goes as alarm 1; once the band takes it the sheet lists it.
        ReflexPreferences.alarmMaxCount = 3
        val alarm = AlarmDialog(context, FrameLayout(context))
        alarm.bottomSheetBuilder.show()
        alarm.binding.okayButton.performClick()
        looper.idle()
        assertEquals(1, protocol.alarm!![7].toInt())
        assertEquals(1, alarm.alarms.size)
    }
}
