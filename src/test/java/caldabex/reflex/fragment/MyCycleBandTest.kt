/*
 * Pairs a band through onboarding, signs in as a woman, saves a cycle set-up and checks the frame
 * the band receives. Two bands are attached, and onboarding's search page runs for fifteen seconds
 * of looper time before the choose page's button links one of them. After sign-in, the cycle data
 * is stored directly and WomenHealthOnboardActivity is opened on its cycle-duration page, then
 * left with cancel. The test then waits for exactly one written frame whose first value is 11 and
 * compares it field by field.
 */
package caldabex.reflex.fragment

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.startup.InitializationProvider
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.util2.CommonUtils
import band.BandStandIn
import band.BasicBandProtocol
import caldabex.reflex.Reflex
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.WomenHealthOnboardActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import caldabex.reflex.Gender
import titan.commons.WomenHealthInfo
import java.time.Duration
import java.util.Calendar

/** The saved cycle set-up reaches the paired band (PeriodCycleHelper.sendCycleInfoToBand), over the band link to the band stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// The onboarding pages that pair the band draw styled texts, which the native graphics measure.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCycleBandTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        // An editor's clear() is applied before its puts, so the walk-through flag survives within
        // the same commit.
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // Only REFLEX_2C is listed as a supported product for the pairing pages.
        ReflexPreferences.supportedProducts = listOf("REFLEX_2C")
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // Granted before onboarding runs, since the search and link steps need the Bluetooth scan
        // and connect permissions.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun theSavedCycleIsSentToThePairedBand() {
        // Paired from onboarding's search and choose pages (as BandPairingTest pairs).
        val bands = listOf(
            BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandProtocol()),
            BandStandIn.attach("Reflex 2C 0B", "C0:00:00:00:00:0B", BasicBandProtocol()))
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.binding.onboardingFragment.findNavController().navigate(R.id.action_qr_scanBand_to_searchBand)
        // Fifteen seconds of main-looper time let the search run and move on to the choose page
        // that is read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val choose = onboarding.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ChooseBandFragment
        choose.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // single fails unless exactly one of the two bands ended up linked.
        val band = bands.single { it.isLinked() }

        // A signed-in woman saves her cycle: began 12 days ago, 4 days, every 30.
        val server = TestServer.server
        val mobile = "+919800000234"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // The first four characters of the texted message are sent back as the OTP.
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        // The object is read, changed and assigned back, so the change passes through the userInfo
        // setter instead of only altering the returned object.
        SecurePrefs.userInfo = SecurePrefs.userInfo.also { it.gender = Gender.FEMALE }
        // Runs the androidx.startup initializers declared in the manifest, as the app's start
        // would.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -12) }
        // The cycle starts at local midnight 12 days ago, with a 30-day cycle and a 4-day period,
        // in the order the frame below expects.
        SecurePrefs.womenHealthEnteredData = WomenHealthInfo(CommonUtils.startOfDay(start.time).time, 30, 4)
        val setUp = Robolectric.buildActivity(WomenHealthOnboardActivity::class.java).setup().get()
        Navigation.findNavController(setUp.binding.womenHealth).navigate(R.id.womenHealthCycleDuration)
        shadowOf(Looper.getMainLooper()).idle()
        // The activity holds one top-level fragment, whose primary navigation child is the
        // cycle-length page.
        val page = setUp.supportFragmentManager.fragments.single().childFragmentManager.primaryNavigationFragment as MyCycleCycleLengthFragment
        page.binding.cancelButton.performClick()
        // Cancel finishes the set-up activity, and the send to the band is awaited separately
        // afterwards.
        waitFor { setUp.isFinishing }

        // The band's cycle reminder: on, the period's start (month, day), its length and the cycle's.
        waitFor { band.writtenStartingWith(11).isNotEmpty() }
        // Calendar months count from 0, hence the +1: a start on 5 March gives [11, 1, 3, 5, 4,
        // 30]. single requires that exactly one such frame was written.
        assertEquals(listOf(11, 1, start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH), 4, 30),
            band.writtenStartingWith(11).single().map { it.toInt() })
    }
}
