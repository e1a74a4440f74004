package caldabex.reflex.fragment

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.CommandQueue
import band.BandStandIn
import band.Reflex3BandProtocol
import band.SlayBandProtocol
import caldabex.reflex.Reflex
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.dfu.ReflexOTAActivity
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Pairing from onboarding, per band kind, with nothing set by the test that the band itself tells:
 * the choose page links the band, the band's own answers take the app to the paired page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BandKindPairingTest {
    private lateinit var app: Application
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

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
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() {
        opened.asReversed().forEach { it.close() }
        CommandQueue.instance.clear()
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    /** Searches from the QR page's "search" way, picks the first band on the choose page and lets it link. */
    private fun pairFirstOf(product: String, bands: List<BandStandIn>): OnboardingActivity {
        ReflexPreferences.supportedProducts = listOf(product)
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
        looper.idleFor(Duration.ofSeconds(3))
        return activity
    }

    /** The firmware screen the paired page opens, shown for [seconds]. */
    private fun firmwareScreen(activity: OnboardingActivity, seconds: Long): ReflexOTAActivity {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReflexOTAActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(ReflexOTAActivity::class.java, started).setup().also { opened += it }.get()
        repeat(seconds.toInt()) { looper.idleFor(Duration.ofSeconds(1)); Thread.sleep(20) }
        return screen
    }

    @Test
    fun aReflex3IsBoundAndItsFirmwareScreenReadsItsInfo() {
        val bands = listOf(
            BandStandIn.attachReflex3("Reflex 3.0 0A", "C0:00:00:00:00:3A", Reflex3BandProtocol()),
            BandStandIn.attachReflex3("Reflex 3.0 0B", "C0:00:00:00:00:3B", Reflex3BandProtocol()))
        val activity = pairFirstOf("REFLEX_3", bands)

        val linked = bands.single { it.isLinked() }
        assertEquals(R.id.bandPairedFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertEquals(linked.address, ReflexPreferences.reflexBand!!.macAddress)
        // The firmware screen asks the band its info: its firmware and alarm slots are kept from its answer.
        firmwareScreen(activity, 5)
        assertEquals(1, linked.writtenStartingWith(2, 1).size)
        assertEquals("1", ReflexPreferences.firmwareVersion)
        assertEquals(10, ReflexPreferences.alarmMaxCount)
    }

    @Test
    fun aSlayIsBoundAndLandsOnThePairedPage() {
        val bands = listOf(
            BandStandIn.attachSlay("Reflex slay 0A", "C0:00:00:00:00:4A", SlayBandProtocol()),
            BandStandIn.attachSlay("Reflex slay 0B", "C0:00:00:00:00:4B", SlayBandProtocol()))
        val activity = pairFirstOf("SLAY", bands)

        val linked = bands.single { it.isLinked() }
        assertEquals(R.id.bandPairedFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertEquals(linked.address, ReflexPreferences.reflexBand!!.macAddress)
    }
}
