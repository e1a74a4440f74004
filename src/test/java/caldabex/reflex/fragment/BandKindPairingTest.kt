/*
 * Drives onboarding's band search and pairing under Robolectric for two band kinds, Reflex 3 and
 * Slay, using BandStandIn bands that answer through their own protocol objects. setUp gives each
 * test a clean start: the preference stores are cleared, AndroidKeyStoreStandIn is installed, the
 * app is set on CoreApp and Reflex, and a fresh BluetoothCommManager is created. tearDown closes
 * the controllers kept in opened, in reverse order, and clears the command queue and the stores.
 * Both tests pair through pairFirstOf. The Reflex 3 test goes on: it builds the firmware screen
 * through firmwareScreen, then hands that screen's result back to onboarding to follow the route
 * to the name page.
 */
package caldabex.reflex.fragment

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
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

/**
 * Pairing from onboarding, per band kind, with nothing set by the test that the band itself tells:
 * the choose page links the band, the band's own answers take the app to the paired page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BandKindPairingTest {
    /**
     * lateinit because the runner only provides the application once a test is running; setUp
     * assigns it.
     */
    private lateinit var app: Application
    /**
     * Controllers built for other activities during a test, here the firmware screens, so that
     * tearDown can close them.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        // Each test starts with an empty DecisionPrefs apart from the "pref_walk_through_done"
        // flag, which is set to true.
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // A new manager for each test, so no link from an earlier test carries over; tearDown sets
        // it back to null.
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // The shadow application grants these permissions up front, so the scan and the connect
        // are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() {
        // Reversed, so the most recently opened controller is closed first.
        opened.asReversed().forEach { it.close() }
        // Empties the command queue, so no command queued during this test is left for the next
        // one.
        CommandQueue.instance.clear()
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    /** Searches from the QR page's "search" way, picks the first band on the choose page and lets it link. */
    private fun pairFirstOf(product: String, bands: List<BandStandIn>): OnboardingActivity {
        // Set before the activity is built, so onboarding starts with only this product in
        // supportedProducts.
        ReflexPreferences.supportedProducts = listOf(product)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val nav = activity.binding.onboardingFragment.findNavController()
        nav.navigate(R.id.action_qr_scanBand_to_searchBand)
        val looper = shadowOf(Looper.getMainLooper())
        // idle runs what the navigation posted. The 15 seconds of virtual time then carry the
        // clock past the search's run, so the choose page is on show by the next line.
        looper.idle()
        looper.idleFor(Duration.ofSeconds(15))
        assertEquals(R.id.chooseBandFragment, nav.currentDestination!!.id)
        val choose = activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ChooseBandFragment
        // Tapping the action button links the band the choose page picked; the three seconds let
        // the link and the service discovery finish.
        choose.binding.actionButton.performClick()
        looper.idleFor(Duration.ofSeconds(3))
        return activity
    }

    /** The firmware screen the paired page opens (its intent and the screen). */
    private fun firmwareScreen(activity: OnboardingActivity): Pair<android.content.Intent, ReflexOTAActivity> {
        // Two seconds of virtual time let the paired page start the firmware screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // nextStartedActivity takes the intent that the paired page started; its class is checked
        // before the screen is built from it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReflexOTAActivity::class.java.name, started.component?.className)
        // The screen is built from that same intent, so it sees the extras the paired page sent;
        // also records the controller for tearDown.
        return started to Robolectric.buildActivity(ReflexOTAActivity::class.java, started).setup().also { opened += it }.get()
    }

    @Test
    fun aReflex3IsBoundItsFirmwareScreenReadsItsInfoAndEndsOnTheServersAnswerThenDataSync() {
        // The Application starts Firebase, which the data sync page reads its remote settings from.
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app)
        // Signs in on the test server so the firmware check's server calls have a session; the
        // code is the first four characters of the text sent to the number.
        val server = TestServer.server
        val mobile = "+919800004646"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        // Two bands of the same kind, so the choose page has a choice; each band has its own
        // protocol object.
        val bands = listOf(
            BandStandIn.attachReflex3("Reflex 3.0 0A", "C0:00:00:00:00:3A", Reflex3BandProtocol()),
            BandStandIn.attachReflex3("Reflex 3.0 0B", "C0:00:00:00:00:3B", Reflex3BandProtocol()))
        val activity = pairFirstOf("REFLEX_3", bands)

        // single fails if no band or both bands were linked, so exactly one link is proven.
        val linked = bands.single { it.isLinked() }
        val nav = activity.binding.onboardingFragment.findNavController()
        assertEquals(R.id.bandPairedFragment, nav.currentDestination!!.id)
        assertEquals(linked.address, ReflexPreferences.reflexBand!!.macAddress)
        // The firmware screen tells of its check while it asks the band its info.
        val (intent, screen) = firmwareScreen(activity)
        val binding = ReflexOTAActivity.getBindingOf(screen)
        assertTrue(binding.forgotText.isShown)
        assertEquals(screen.getString(R.string.checking_firmware_info), binding.forgotText.text.toString())
        val looper = shadowOf(Looper.getMainLooper())
        var seconds = 0
        // Polls for at most 15 steps of one virtual second each, stopping as soon as either
        // outcome layout shows; the 20 ms real sleep lets the band and the server answer on their
        // own threads.
        while (seconds++ < 15 && !binding.letsBeginLayout.isShown && !binding.codeLayout.isShown) {
            looper.idleFor(Duration.ofSeconds(1)); Thread.sleep(20)
        }
        // The band's firmware and alarm slots are kept from its answer to the device info read (2, 1).
        assertEquals(1, linked.writtenStartingWith(2, 1).size)
        assertEquals("1", ReflexPreferences.firmwareVersion)
        assertEquals(10, ReflexPreferences.alarmMaxCount)
        // The check ends on the server's answer: a newer firmware offered (let's begin, "update later"), or
        // none (no update, OK); either goes on to the data sync, then the name page.
        if (ReflexPreferences.reflexOtaData?.nextOTAVersion != null) {
            assertTrue(binding.letsBeginLayout.isShown)
            binding.signUpButton.performClick()
        } else {
            assertTrue(binding.codeLayout.isShown)
            binding.verifyButton.performClick()
        }
        looper.idle()
        // Pressing either button finishes the firmware screen.
        assertTrue(screen.isFinishing)
        val visited = mutableListOf<Int>()
        // NavController calls a new listener at once with the current destination, which is why
        // the paired page is the first entry in visited.
        nav.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        // Delivers the finished screen's result code and data to onboarding, as if that screen had
        // returned to the intent that started it.
        shadowOf(activity).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        seconds = 0
        while (seconds++ < 15 && nav.currentDestination!!.id != R.id.nameFragment) { looper.idleFor(Duration.ofSeconds(1)); Thread.sleep(20) }
        assertEquals(listOf(R.id.bandPairedFragment, R.id.dataSyncFragment, R.id.nameFragment), visited)
    }

    @Test
    fun aSlayIsBoundAndLandsOnThePairedPage() {
        // No sign-in for the Slay test: it only checks the link and the stored address, and never
        // opens the firmware screen.
        val bands = listOf(
            BandStandIn.attachSlay("Reflex slay 0A", "C0:00:00:00:00:4A", SlayBandProtocol()),
            BandStandIn.attachSlay("Reflex slay 0B", "C0:00:00:00:00:4B", SlayBandProtocol()))
        val activity = pairFirstOf("SLAY", bands)

        val linked = bands.single { it.isLinked() }
        assertEquals(R.id.bandPairedFragment, activity.binding.onboardingFragment.findNavController().currentDestination!!.id)
        assertEquals(linked.address, ReflexPreferences.reflexBand!!.macAddress)
    }
}
