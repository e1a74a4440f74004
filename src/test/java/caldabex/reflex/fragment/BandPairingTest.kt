package caldabex.reflex.fragment

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import android.bluetooth.BluetoothProfile
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import band.BandStandIn
import band.BasicBandProtocol
import caldabex.reflex.Reflex
import caldabex.reflex.activity.OnboardingActivity
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Calendar

/**
 * Onboarding's band search finds the bands in reach and the choose page pairs the one the user
 * picks: the app opens the GATT link to the band stand-in, finds its services and lands on the
 * paired page, which sets the band's clock; a band that never takes the link ends on the
 * unable-to-pair page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BandPairingTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // The products the server names at sign-in (OtpStateObserver stores them).
        ReflexPreferences.supportedProducts = listOf("REFLEX_2C", "REFLEX_PLAY")
        BluetoothCommManager.instance = BluetoothCommManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
    }

    /** Searches from the QR page's "search" way, picks the first band on the choose page, lets it link. */
    private fun pickFirstBand(activity: OnboardingActivity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()): OnboardingActivity {
        val nav = activity.binding.onboardingFragment.findNavController()
        nav.navigate(R.id.action_qr_scanBand_to_searchBand)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // The search runs ten seconds; with two bands found it tells so and goes on to the choice.
        looper.idleFor(Duration.ofSeconds(15))
        assertEquals(R.id.chooseBandFragment, nav.currentDestination!!.id)
        val choose = page(activity) as ChooseBandFragment
        choose.binding.actionButton.performClick()
        return activity
    }

    private fun page(activity: OnboardingActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.onboarding_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun theChosenBandIsLinkedAndTheAppLandsOnThePairedPage() {
        val bands = listOf(
            BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandProtocol()),
            BandStandIn.attach("Reflex 2C 0B", "C0:00:00:00:00:0B", BasicBandProtocol()))
        val activity = pickFirstBand()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val linked = bands.single { it.isLinked() }
        assertEquals(R.id.bandPairedFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertEquals(linked.address, ReflexPreferences.reflexBand!!.macAddress)
        // The paired page sets the band's clock (TimeSyncRequest) and the band's answer reaches it.
        val timeSet = linked.writtenStartingWith(3, 1).single()
        val today = Calendar.getInstance()
        assertEquals(today.get(Calendar.MONTH) + 1, timeSet[4].toInt())
        assertEquals(today.get(Calendar.DAY_OF_MONTH), timeSet[5].toInt())
        assertTrue(DecisionPrefs.timeSet)
    }

    @Test
    fun aVoiceBandIsLinkedThroughItsSdkAndItsModelConfigGivesItsSettings() {
        val bands = listOf(
            BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", null),
            BandStandIn.attachVoice("Reflex play 0B", "C0:00:00:00:00:1B", null))
        val activity = pickFirstBand()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val linked = bands.single { it.isLinked() }
        assertEquals(R.id.bandPairedFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertEquals(linked.address, ReflexPreferences.reflexBand!!.macAddress)
        // The Dafit-family manager holds the band, with the settings rows of its model's config.
        val manager = BluetoothCommManager.getInstance()
        assertEquals(DeviceModel.REFLEX_PLAY.code, manager.classicWearable!!.initialProfile.code)
        assertTrue("myCycle" in manager.settings.healthData.options)
        assertTrue("autoTemp" !in manager.settings.myBand.options)
    }

    @Test
    fun theBandAQrCodeNamesIsLinkedAndTheAppLandsOnThePairedPage() {
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandProtocol())
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val nav = activity.binding.onboardingFragment.findNavController()
        // The sign-up's last step opens the QR page.
        nav.navigate(R.id.action_OTPValidation_to_qrScanner)
        shadowOf(Looper.getMainLooper()).idle()

        // The camera reads the code on the band's box: its model and address.
        (page(activity) as QRScannerFragment).onCodeRead("REFLEX_2C;c0-00-00-00-00-0a")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(band.isLinked())
        assertEquals(R.id.bandPairedFragment, nav.currentDestination!!.id)
        assertEquals(band.address, ReflexPreferences.reflexBand!!.macAddress)
    }

    @Test
    fun aBandThatNeverAnswersEndsOnTheUnableToPairPage() {
        BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", null).answersLink = false
        BandStandIn.attach("Reflex 2C 0B", "C0:00:00:00:00:0B", null).answersLink = false
        val activity = pickFirstBand()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80))

        assertEquals(R.id.unablePairBandFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertNull(ReflexPreferences.reflexBand)
    }

    @Test
    fun aVoiceBandThatNeverAnswersEndsOnTheUnableToPairPageAndASecondTryPairsIt() {
        val bands = listOf(
            BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", null),
            BandStandIn.attachVoice("Reflex play 0B", "C0:00:00:00:00:1B", null))
        bands.forEach { it.answersLink = false }
        val activity = pickFirstBand()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        val tried = bands.single { it.links == 1 }
        // The phone's stack gives up on each connect (GATT 133): the choose page tries once more.
        repeat(2) {
            looper.idleFor(Duration.ofSeconds(30))
            val gatt = shadowOf(tried.device).bluetoothGatts.last()
            shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)
        }
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(2, tried.links)

        val nav = activity.binding.onboardingFragment.findNavController()
        assertEquals(R.id.unablePairBandFragment, nav.currentDestination!!.id)
        assertNull(ReflexPreferences.reflexBand)

        // In reach now: retry, search and pick again, and the band pairs.
        bands.forEach { it.answersLink = true }
        (page(activity) as UnablePairBandFragment).binding.negativeButton.performClick()
        looper.idle()
        pickFirstBand(activity)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.bandPairedFragment, nav.currentDestination!!.id)
        assertEquals(bands.single { it.isLinked() }.address, ReflexPreferences.reflexBand!!.macAddress)
    }
}
