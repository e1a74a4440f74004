package caldabex.reflex.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SplashActivity
import caldabex.reflex.activity.TitanDashboardActivity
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
import java.util.Calendar

/** A new user's set-up, from the launcher on a fresh install to the dashboard, with the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// The pages' styled texts measure their fonts, which the native graphics do.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class NewUserSetUpTest {
    private val server = TestServer.server
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    private fun currentPage(activity: OnboardingActivity) =
        activity.binding.onboardingFragment.findNavController().currentDestination?.id

    private fun shownPage(activity: OnboardingActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    /** Idles the main looper (the server answers on OkHttp's threads, the splash on a timer) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aNewUserSetsUpFromTheLauncherToTheDashboard() {
        // The launcher: a fresh install goes to onboarding.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the splash to route") { splash.isFinishing }
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Walk-through skipped, terms accepted, the battery exemption skipped.
        (shownPage(activity) as WalkThroughFragment).binding.actionButton.performClick()
        idle()
        val terms = shownPage(activity) as PermissionFragment
        terms.binding.checkBox.isChecked = true
        terms.binding.button.performClick()
        idle()
        (shownPage(activity) as BatteryOptimizationFragment).binding.rightButton.performClick()
        idle()

        // The number, then the texted code: signed in, on to the band's QR scan.
        val numberPage = shownPage(activity) as MobileNumberFragment
        numberPage.binding.mobileNumberInput.setText("9800000025")
        numberPage.binding.continueButton.performClick()
        waitFor("the code page") { currentPage(activity) == R.id.OTPValidationFragment }
        val code = server.smsOutbox.getValue("+919800000025").substring(0, 4)
        val codePage = shownPage(activity) as OTPValidationFragment
        codePage.binding.pin1.setText(code.substring(0, 1))
        codePage.binding.pin2.setText(code.substring(1, 2))
        codePage.binding.pin3.setText(code.substring(2, 3))
        codePage.binding.pin4.setText(code.substring(3, 4))
        codePage.binding.submitButton.performClick()
        waitFor("the QR scan page") { currentPage(activity) == R.id.qrScannerFragment }

        // The band's pages need the band: on from where its data sync ends, to the profile.
        activity.binding.onboardingFragment.findNavController().navigate(R.id.action_dataSync_to_name)
        idle()
        val namePage = shownPage(activity) as NameFragment
        namePage.binding.nameInput.setText("Ravi")
        namePage.binding.actionButton.performClick()
        idle()
        (shownPage(activity) as GenderFragment).binding.actionButton.performClick()
        idle()

        // Date of birth: day, month, year; a day the month lacks is refused, a real one stored as yyyy-MM-dd.
        val birthday = shownPage(activity) as DateOfBirthFragment
        birthday.binding.dateInput.setText("29")
        birthday.binding.monthInput.setText("02")
        birthday.binding.yearInput.setText("1991")
        birthday.binding.submitButton.performClick()
        idle()
        assertEquals(R.id.dateOfBirthFragment, currentPage(activity))
        assertEquals(app.getString(R.string.invalid_date), birthday.binding.error.text.toString())
        // The 31st passes as a day, and a year still to come is refused.
        birthday.binding.dateInput.setText("31")
        birthday.binding.monthInput.setText("12")
        birthday.binding.yearInput.setText("${Calendar.getInstance().get(Calendar.YEAR) + 1}")
        birthday.binding.submitButton.performClick()
        idle()
        assertEquals(R.id.dateOfBirthFragment, currentPage(activity))
        assertEquals(app.getString(R.string.invalid_year), birthday.binding.error.text.toString())
        birthday.binding.dateInput.setText("7")
        birthday.binding.monthInput.setText("3")
        birthday.binding.yearInput.setText("1990")
        birthday.binding.submitButton.performClick()
        idle()
        assertEquals("1990-03-07", SecurePrefs.userInfo.dateOfBirth)

        // Height typed in cm, then switched to feet and inches on the unit picker.
        val height = shownPage(activity) as HeightFragment
        height.binding.heightInput.setText("170")
        height.binding.leftLabel.performClick()
        val heightUnits = height.binding.unitPicker.binding
        assertEquals(setOf("cm", "ft"), setOf(heightUnits.firstView.text.toString(), heightUnits.secondView.text.toString()))
        listOf(heightUnits.firstView, heightUnits.secondView).first { it.text.toString() == "ft" }.performClick()
        assertEquals("ft", height.binding.leftLabel.text.toString())
        assertEquals(true, height.binding.heightInput.text.startsWith("5'07\""))
        height.binding.saveButton.performClick()
        idle()

        // Weight typed in kg, then switched to pounds.
        val weight = shownPage(activity) as WeightFragment
        weight.binding.weightInput.setText("70")
        weight.binding.unitSelector.performClick()
        val weightUnits = weight.binding.unitPicker.binding
        listOf(weightUnits.firstView, weightUnits.secondView).first { it.text.toString() == "lb" }.performClick()
        assertEquals("154", weight.binding.weightInput.text.toString())
        weight.binding.nextBtn.performClick()
        idle()
        assertEquals(UnitSystem.IMPERIAL, SecurePrefs.userInfo.heightUnitSystem)
        assertEquals(UnitSystem.IMPERIAL, SecurePrefs.userInfo.weightUnitSystem)
        assertEquals(154f, SecurePrefs.userInfo.weight)

        // The goals as offered: sleep, then steps, whose Continue sends the goals and the profile.
        assertEquals(R.id.sleepGoalFragment, currentPage(activity))
        (shownPage(activity) as SleepGoalFragment).binding.confirmButton.performClick()
        idle()
        if (currentPage(activity) == R.id.multisportGoalFragment) {
            (shownPage(activity) as MultisportGoalFragment).binding.saveButton.performClick()
            idle()
        }
        (shownPage(activity) as StepGoalFragment).binding.continueButton.performClick()
        waitFor("the Google Fit page") { currentPage(activity) == R.id.googleFitFragment }

        // Google Fit's page goes on to the dashboard.
        (shownPage(activity) as GoogleFitFragment).binding.submitButton.performClick()
        idle()
        assertEquals(TitanDashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // The server holds the profile and the goals.
        val user = fetch(ApiClient.sessionApiService.getUser()).data!!
        assertEquals("Ravi", user.name)
        assertEquals("1990-03-07", user.dob)
        assertEquals(154f, user.weight)
        assertEquals("IMPERIAL", user.weight_system)
        val goals = fetch(ApiClient.sessionApiService.getSettings()).data!!
        assertEquals(SecurePrefs.userInfo.stepsGoal.toInt(), goals.stepsGoal)
        assertEquals(SecurePrefs.userInfo.sleepGoal.toInt(), goals.sleepGoal)
    }
}
