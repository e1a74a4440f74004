/*
 * Exercises OnboardingActivity under Robolectric with the walk-through already marked done and no
 * session stored, so each activity opens on the permission page. Two helpers read the nav
 * controller's current destination and the nav host's primary fragment. Each test clicks page
 * views, idles the main looper, then checks where navigation landed and what SecurePrefs stored.
 * Pages further in are reached by navigating the controller directly, with BluetoothCommManager
 * created for the pages that need it. DecisionPrefs and SecurePrefs are cleared before and after
 * every test, so profile values and flags don't carry from one test to the next.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.view.View
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.SecurePrefs
import caldabex.reflex.Gender
import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.OnboardingActivity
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

/** The onboarding pages before the phone number: permissions and the battery exemption. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// The pages' styled texts measure their fonts, which the native graphics do.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingPagesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        // The walk-through flag has to be true, otherwise start() would not find the permission
        // page as the first destination.
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        // Only some tests create a BluetoothCommManager, and clearing it here keeps that instance
        // out of the tests that don't.
        BluetoothCommManager.instance = null
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    /**
     * JUnit makes a new test instance per test, so each test gets its own controller. The battery
     * test reuses it to pause and resume the same activity.
     */
    private val controller by lazy { Robolectric.buildActivity(OnboardingActivity::class.java) }

    /** Onboarding after the walk-through, with no session yet: it opens on the permission page. */
    private fun start(): OnboardingActivity {
        val activity = controller.setup().get()
        assertEquals(R.id.permissionFragment, currentPage(activity))
        return activity
    }

    private fun currentPage(activity: OnboardingActivity) =
        activity.binding.onboardingFragment.findNavController().currentDestination?.id

    /**
     * The nav host's child manager holds the destination fragments, and its primary navigation
     * fragment is the page on screen.
     */
    private fun shownPage(activity: OnboardingActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    /** The permission page, its terms accepted and continued, without the battery exemption. */
    private fun onBatteryPage(): OnboardingActivity {
        val activity = start()
        val permissions = shownPage(activity) as PermissionFragment
        // The box is checked directly rather than clicked, and the idle lets the navigation
        // started by the button finish.
        permissions.binding.checkBox.isChecked = true
        permissions.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun permissionPageGoesOnOnlyOnceTheTermsAreAccepted() {
        val activity = start()
        val page = shownPage(activity) as PermissionFragment
        // The eight permissions the app asks for are listed.
        assertEquals(8, page.binding.recyclerView.adapter!!.itemCount)

        // With the terms unaccepted, the button leaves the page where it is.
        page.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.permissionFragment, currentPage(activity))

        page.binding.checkBox.isChecked = true
        page.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.batteryOptimizationFragment, currentPage(activity))
    }

    @Test
    fun batteryPageAsksForTheExemptionAndMovesOnOnceGranted() {
        val activity = onBatteryPage()
        val page = shownPage(activity) as BatteryOptimizationFragment

        // Allow: the system's exemption request for this app.
        page.binding.leftButton.performClick()
        // nextStartedActivity removes the intent it returns, so each check reads a fresh one.
        val asked = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", asked.action)
        assertEquals("package:" + app.packageName, asked.dataString)
        // Asking for the exemption alone does not move the page on.
        assertEquals(R.id.batteryOptimizationFragment, currentPage(activity))

        // Back from the system with the exemption given: the page moves on by itself.
        val power = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(app.packageName, true)
        // Pausing and resuming the same activity runs its resume path again, where the page finds
        // the exemption granted and navigates.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mobileNumberEntryFragment, currentPage(activity))
    }

    @Test
    fun batteryPageCanBeSkipped() {
        val activity = onBatteryPage()
        val page = shownPage(activity) as BatteryOptimizationFragment

        // The right button skips the exemption and goes straight to the phone number page.
        page.binding.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.mobileNumberEntryFragment, currentPage(activity))
    }

    @Test
    fun genderPageCyclesTheOptionsAndStoresTheChoice() {
        val activity = start()
        activity.binding.onboardingFragment.findNavController().navigate(R.id.action_name_to_gender)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shownPage(activity) as GenderFragment
        // A new profile starts as male, with other before it and female after it.
        assertEquals("Male", page.binding.titleView.text.toString())

        // A root click steps back one option (Male to Other), and each content click steps
        // forward, so two clicks go Other, Male, Female.
        page.binding.rootLayout.performClick()
        assertEquals("Other", page.binding.titleView.text.toString())
        page.binding.contentLayout.performClick()
        page.binding.contentLayout.performClick()
        assertEquals("Female", page.binding.titleView.text.toString())

        page.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Gender.FEMALE, SecurePrefs.userInfo.gender)
        assertEquals(R.id.dateOfBirthFragment, currentPage(activity))
    }

    @Test
    fun unablePairPageRetriesThenOffersCustomerCare() {
        // The unable-pair page needs a BluetoothCommManager instance set before the activity
        // starts.
        BluetoothCommManager.instance = BluetoothCommManager(app)
        val activity = start()

        // A failed pairing: retry goes back to where pairing was tried.
        activity.navigateSingleBandToUnablePair()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.unablePairBandFragment, currentPage(activity))
        (shownPage(activity) as UnablePairBandFragment).binding.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Retry returns to the permission page here, because that is where this activity started.
        assertEquals(R.id.permissionFragment, currentPage(activity))

        // The fourth failure in a row: no retry, customer care instead, which opens the dialer.
        activity.failedPairAttempts = 3
        // With three failures already recorded, this call is the fourth, so only the customer care
        // button remains.
        activity.navigateSingleBandToUnablePair()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shownPage(activity) as UnablePairBandFragment
        assertEquals(View.GONE, page.binding.negativeButton.visibility)
        page.binding.positiveButton.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialer intent's data is "tel:" followed by the customer care number from resources.
        assertEquals("tel:" + app.getString(R.string.customer_care_number), dial.dataString)
    }

    @Test
    fun noBandPageSearchesAgainOrGoesBackToTheQrScan() {
        BluetoothCommManager.instance = BluetoothCommManager(app)
        val activity = start()
        val nav = activity.binding.onboardingFragment.findNavController()
        nav.navigate(R.id.action_searchBand_to_noBand)
        shadowOf(Looper.getMainLooper()).idle()

        (shownPage(activity) as NoBandFragment).binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The action button searches again, and the icon image goes back to the QR scan.
        assertEquals(R.id.searchBandFragment, currentPage(activity))

        nav.navigate(R.id.action_searchBand_to_noBand)
        shadowOf(Looper.getMainLooper()).idle()
        (shownPage(activity) as NoBandFragment).binding.iconImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.qrScannerFragment, currentPage(activity))
    }

    /** Onboarding's height page, as the step before it opens it. */
    private fun heightPage(): Pair<OnboardingActivity, HeightFragment> {
        val activity = start()
        // Navigating by destination id opens the page without a matching action from the current
        // one.
        activity.binding.onboardingFragment.findNavController().navigate(R.id.heightFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val height = shownPage(activity) as HeightFragment
        return activity to height
    }

    @Test
    fun heightAndWeightPagesStoreTheProfilesMeasures() {
        val (activity, height) = heightPage()
        height.binding.heightInput.setText("170")
        height.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.weightFragment, currentPage(activity))

        val weight = shownPage(activity) as WeightFragment
        weight.binding.weightInput.setText("70")
        weight.binding.nextBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.sleepGoalFragment, currentPage(activity))
        // Typed values are read back as floats, 170 and 70, and stored as given.
        assertEquals(170f, SecurePrefs.userInfo.height)
        assertEquals(70f, SecurePrefs.userInfo.weight)
    }

    @Test
    fun anImperialHeightWithTheInchMarkFirstIsRefusedWithAMessage() {
        // The unit system is stored before the page opens, so the page starts in imperial.
        SecurePrefs.userInfo = SecurePrefs.userInfo.apply { heightUnitSystem = UnitSystem.IMPERIAL }
        val (activity, height) = heightPage()
        // The inch mark comes before the feet mark here, the reverse of a form like 5'07".
        height.binding.heightInput.setText("5\"11'")
        height.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The page stays put and shows the imperial validation message.
        assertEquals(R.id.heightFragment, currentPage(activity))
        assertEquals(app.getString(R.string.height_validation_error_imperial), height.binding.error.text.toString())
    }
}
