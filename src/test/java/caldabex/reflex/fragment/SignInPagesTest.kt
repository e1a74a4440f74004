/*
 * Signs in through the onboarding pages against TestServer.server, whose smsOutbox holds the text
 * sent to each full number. Each test builds OnboardingActivity, navigates to the number page,
 * types a number and continues; the server answers on other threads, so waitFor idles the main
 * looper in 100 ms steps until a condition holds or ten seconds pass. One test types the code into
 * the four pins, one delivers it through an SMS retriever broadcast and a consent result, and one
 * picks a country first. setUp and tearDown clear DecisionPrefs, SecurePrefs and ReflexPreferences
 * so a stored number or token never carries over.
 */
package caldabex.reflex.fragment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import app.databinding.TitledDialogBinding
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.TestServer
import caldabex.reflex.activity.OnboardingActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Signing in during onboarding: the phone number page, the texted code, the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// The pages' styled texts measure their fonts, which the native graphics do.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class SignInPagesTest {
    /**
     * One server object shared by every test; its outbox is keyed by the number with its country
     * code.
     */
    private val server = TestServer.server

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        // The band's QR scan, where a signed-in user goes next, asks the band manager.
        BluetoothCommManager.instance = BluetoothCommManager(RuntimeEnvironment.getApplication())
        // commit() writes before the activity is built, so it starts with the walk-through flag
        // set and no stored session.
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        // Tokens and products written by a sign-in are cleared again here so they cannot reach
        // later tests sharing these stores.
        BluetoothCommManager.instance = null
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    /**
     * currentDestination is null until a graph is set; callers compare the id with page ids.
     */
    private fun currentPage(activity: OnboardingActivity) =
        activity.binding.onboardingFragment.findNavController().currentDestination?.id

    /**
     * The nav host's primaryNavigationFragment is the page on screen; callers cast it to the page
     * they expect.
     */
    private fun shownPage(activity: OnboardingActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    /** Idles the main looper (the server answers on OkHttp's threads) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline uses the wall clock because server replies arrive in real time, not in the
        // looper's paused time.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // idleFor also advances the looper's clock by 100 ms, so delayed main-thread work such
            // as timers runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // A short real sleep gives the server's threads time to post their reply.
            Thread.sleep(10)
        }
        // An AssertionError turns the timeout into a test failure naming the awaited step.
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The code needs at least four characters or substring throws; each pin gets one character,
     * then submit is clicked.
     */
    private fun typeCode(page: OTPValidationFragment, code: String) {
        page.binding.pin1.setText(code.substring(0, 1))
        page.binding.pin2.setText(code.substring(1, 2))
        page.binding.pin3.setText(code.substring(2, 3))
        page.binding.pin4.setText(code.substring(3, 4))
        page.binding.submitButton.performClick()
    }

    @Test
    fun theTextedCodeSignsInAndAWrongOneIsShownUntilTheCodeIsRetyped() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        activity.binding.onboardingFragment.findNavController().navigate(R.id.mobileNumberEntryFragment)
        shadowOf(Looper.getMainLooper()).idle()

        val numberPage = shownPage(activity) as MobileNumberFragment
        // Before any pick the page shows +91, which prefixes the typed number: 9800000021 is
        // stored as +919800000021, as checked below.
        assertEquals("+91", numberPage.binding.countryCodeTv.text.toString())
        numberPage.binding.mobileNumberInput.setText("9800000021")
        numberPage.binding.continueButton.performClick()
        // Continuing asks the server to text a code; the page changes only once its answer
        // arrives.
        waitFor("the code page") { currentPage(activity) == R.id.OTPValidationFragment }
        assertEquals("+919800000021", SecurePrefs.mobileNumber)

        val codePage = shownPage(activity) as OTPValidationFragment
        val wrongOtp = codePage.binding.root.findViewById<View>(R.id.wrong_otp)
        val timer = codePage.binding.root.findViewById<View>(R.id.timer)
        // The first four characters of the texted message are the code, one per pin.
        val code = server.smsOutbox.getValue("+919800000021").substring(0, 4)
        // The wrong code differs from the real one in its first digit: 0000 unless the code starts
        // with 0, else 1111; a code of 0427 gives 1111.
        val wrong = if (code.startsWith("0")) "1111" else "0000"

        // A wrong code: the server's 10105 shows the wrong-code note, the timer line keeps as it was.
        timer.visibility = View.GONE
        typeCode(codePage, wrong)
        waitFor("the wrong-code note") { wrongOtp.visibility == View.VISIBLE }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wrong_otp), (wrongOtp as TextView).text.toString())
        assertEquals(View.GONE, timer.visibility)
        // Deleting a digit clears the pins and the note.
        codePage.binding.pin4.setText("")
        // No looper idle is needed here: the pins and the note are cleared during setText itself.
        assertEquals(View.GONE, wrongOtp.visibility)
        // otpText is empty after the clear, so the next typeCode starts from blank pins.
        assertEquals("", codePage.otpText)

        // The texted code: tokens kept, products fetched, the verified sheet, then the band's QR scan.
        typeCode(codePage, code)
        waitFor("the QR scan page") { currentPage(activity) == R.id.qrScannerFragment }
        // The stores were cleared in setUp, so these tokens can only have been written by this
        // sign-in.
        assertNotNull(SecurePrefs.sessionToken)
        assertNotNull(SecurePrefs.refreshToken)
        // supportedProducts was cleared in setUp too, so a non-empty list shows the products were
        // fetched during sign-in.
        assertEquals(true, ReflexPreferences.supportedProducts.isNotEmpty())
    }

    @Test
    fun theTextedCodeIsReadFromTheSmsOnceTheUserConsents() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        activity.binding.onboardingFragment.findNavController().navigate(R.id.mobileNumberEntryFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val numberPage = shownPage(activity) as MobileNumberFragment
        numberPage.binding.mobileNumberInput.setText("9800000023")
        numberPage.binding.continueButton.performClick()
        waitFor("the code page") { currentPage(activity) == R.id.OTPValidationFragment }

        // Play services found the texted message: its broadcast, sent with the retriever's permission.
        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")
        // A receiver that requires this sender permission only hears broadcasts sent with it; the
        // SUCCESS status and the consent intent are what the app reads from the extras.
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent),
            "com.google.android.gms.auth.api.phone.permission.SEND")
        // peek leaves the start queued, so the next line can take it and reuse its request code.
        waitFor("the consent prompt") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        // The app starts the consent intent it was handed, with the same action.
        assertEquals(consent.action, asked.action)

        // The user allows it: the message's code fills the pins, and it signs in.
        val message = server.smsOutbox.getValue("+919800000023")
        // receiveResult delivers the result under the request code of the start taken above;
        // EXTRA_SMS_MESSAGE carries the whole texted message.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))
        val codePage = shownPage(activity) as OTPValidationFragment
        // The pins hold the message's first four characters right after the result, without idling
        // the looper.
        assertEquals(message.substring(0, 4), codePage.otpText)
        codePage.binding.submitButton.performClick()
        waitFor("the QR scan page") { currentPage(activity) == R.id.qrScannerFragment }
    }

    @Test
    fun aCountryPickedFromTheListIsTheNumbersCountryCode() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        activity.binding.onboardingFragment.findNavController().navigate(R.id.mobileNumberEntryFragment)
        shadowOf(Looper.getMainLooper()).idle()
        (shownPage(activity) as MobileNumberFragment).binding.countryCodeTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the country code opens the picker as its own nav destination.
        assertEquals(R.id.countryCodeFragment, currentPage(activity))

        // The list (countries.json) filtered by name; its one row picked.
        val picker = shownPage(activity) as CountryCodeFragment
        picker.binding.searchInput.setText("United Kingdom")
        // Idled so any filtering posted to the main thread has run before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, picker.adapter!!.itemCount)
        val list = picker.binding.countryList
        // The list is laid out by hand at 1080 by 1920 so its single row exists as child 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Each row is a TitledDialogBinding layout; the click goes to its itemLayout, the view
        // that handles the pick.
        DataBindingUtil.getBinding<TitledDialogBinding>(list.getChildAt(0))!!.itemLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Picking returns to the number page, which now shows the picked country's code.
        assertEquals(R.id.mobileNumberEntryFragment, currentPage(activity))
        val numberPage = shownPage(activity) as MobileNumberFragment
        assertEquals("+44", numberPage.binding.countryCodeTv.text.toString())
        numberPage.binding.mobileNumberInput.setText("7911123456")
        numberPage.binding.continueButton.performClick()
        waitFor("the code page") { currentPage(activity) == R.id.OTPValidationFragment }
        // +44 joined to 7911123456 with no separator gives the stored +447911123456.
        assertEquals("+447911123456", SecurePrefs.mobileNumber)
    }
}
