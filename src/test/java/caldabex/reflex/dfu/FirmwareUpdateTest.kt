package caldabex.reflex.dfu

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.AppUtils
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.dispatch.DafitCommunicationManager
import app.sync2.FirmwareUpdateState
import band.BandStandIn
import caldabex.reflex.Reflex
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.fragment.ChooseBandFragment
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * The firmware update as a new user meets it: the paired page opens the update screen, which asks
 * the server stand-in for the newest firmware of the paired model, shows only its let's-begin step,
 * downloads the package on the user's go and hands it to the band's manager; the band stand-in
 * refuses the flash (each retry too) and the screen shows only its retry step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirmwareUpdateTest {
    private lateinit var app: Application
    /** The screens the test opened: ended after it, so the update screen's band-state observer acts on no later test's band. */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        ReflexPreferences.supportedProducts = listOf("REFLEX_PLAY")
        BluetoothCommManager.instance = BluetoothCommManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val server = TestServer.server
        val mobile = "+919800002932"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
    }

    @After
    fun tearDown() {
        opened.asReversed().forEach { it.close() }
        DafitCommunicationManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    @Test
    fun thePairedPageOpensTheUpdateWhichFlashesTheNewestFirmwareAndShowsTheRefusal() {
        BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:2A", null)
        BandStandIn.attachVoice("Reflex play 0B", "C0:00:00:00:00:2B", null)
        // Onboarding's search, the choose page's pick, the paired page (as BandPairingTest pairs).
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().also { opened += it }.get()
        val nav = onboarding.binding.onboardingFragment.findNavController()
        nav.navigate(R.id.action_qr_scanBand_to_searchBand)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(15))
        (onboarding.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!.childFragmentManager
            .primaryNavigationFragment as ChooseBandFragment).binding.actionButton.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.bandPairedFragment, nav.currentDestination!!.id)
        // The band's battery, as its sync stores it.
        ReflexPreferences.setBatteryStatus(80)

        // Two seconds on, the paired page opens the update screen.
        looper.idleFor(Duration.ofSeconds(2))
        val started = shadowOf(onboarding).nextStartedActivity
        assertEquals(ReflexOTAActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(ReflexOTAActivity::class.java, started).setup().also { opened += it }.get()
        val binding = ReflexOTAActivity.getBindingOf(screen)
        waitFor { binding.letsBeginLayout.visibility == View.VISIBLE }
        // The check asked the band itself: its firmware version and its alarm slots are kept.
        assertEquals("1.0.1", ReflexPreferences.firmwareVersion)
        assertEquals(3, ReflexPreferences.alarmMaxCount)
        // Only the let's-begin step shows, with its text; the low battery and retry steps stay hidden.
        assertTrue(binding.passwordLabel.isShown)
        // Its text gives the least battery the update needs (30%), and its two buttons have words.
        assertTrue(binding.passwordLabel.text.contains("30%"))
        assertTrue(binding.loginButton.text.isNotEmpty() && binding.signUpButton.text.isNotEmpty())
        assertEquals(View.GONE, binding.lowBatteryLayout.visibility)
        assertEquals(View.GONE, binding.privacyLayout.visibility)
        assertTrue(!binding.facebookText.isShown && !binding.noticeText.isShown)
        assertEquals("1.0.2", ReflexPreferences.reflexOtaData!!.nextOTAVersion)

        // Let's begin: the package is downloaded and handed to the band, which refuses it.
        binding.loginButton.performClick()
        val file = AppUtils.getCacheFile(app, "1.0.2")!!
        // Downloaded, the package goes to the band: the screen shows the flash under way.
        waitFor { binding.progressLayout.visibility == View.VISIBLE }
        assertTrue(ReflexPreferences.reflexOtaData!!.isOTADownloaded)
        // The download is the newest version's DFU package: its manifest names the application's image and init packet.
        java.util.zip.ZipFile(file).use { zip ->
            val manifest = com.google.gson.JsonParser.parseString(String(zip.getInputStream(zip.getEntry("manifest.json")).readBytes()))
            val application = manifest.asJsonObject["manifest"].asJsonObject["application"].asJsonObject
            assertArrayEquals(Files.readAllBytes(Path.of("stubs", "server", "firmware", "REFLEX_PLAY-1.0.2", "application.bin")),
                zip.getInputStream(zip.getEntry(application["bin_file"].asString)).readBytes())
            assertTrue(zip.getEntry(application["dat_file"].asString) != null)
        }
        // Three retries, five seconds apart, each refused; then the failure and the retry offer.
        repeat(30) { looper.idleFor(Duration.ofSeconds(1)) }
        assertEquals(FirmwareUpdateState.FAILED, ReflexPreferences.reflexOtaData!!.bandCurrentOTAState)
        assertEquals(View.VISIBLE, binding.privacyLayout.visibility)
        assertEquals(app.getString(R.string.retry_fota_text, "30"), binding.noticeText.text.toString())
        assertTrue(binding.noticeText.isShown)
        assertTrue(binding.noticeText.text.contains("30%") && binding.cancelButton.text.isNotEmpty())
        assertEquals(View.GONE, binding.letsBeginLayout.visibility)
        assertEquals(View.GONE, binding.lowBatteryLayout.visibility)
    }
}
