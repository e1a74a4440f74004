/*
 * Runs the profile editing pages inside DashboardSummaryActivity, opened with the "edit profile"
 * key, and checks what each field's page writes back to SecurePrefs and to the test server. Tests
 * that save to the server first sign in with the texted code, so the session API calls work. The
 * others set a token directly and only check local state. Each test finds the page on show through
 * shown and drives it with clicks and typed text. It steps the main looper with idle for work
 * posted at once, and with waitFor while a server answer is in flight. EditProfileTestApp is the
 * application under test.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.sync2.ReflexBaseService
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.adapters.EditProfileAdapter
import app.databinding.ItemSelectBinding
import app.databinding.TitledDialogBinding
import com.titan.smartworld.R
import caldabex.reflex.Gender
import caldabex.reflex.UnitSystem
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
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
import retrofit2.Call
import java.time.Duration

/** Editing the profile from settings: the summary host, a field's screen, and the save to the server. */
@RunWith(RobolectricTestRunner::class)
// The pages' styled texts measure their fonts, which the native graphics do.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = EditProfileTestApp::class)
class EditProfileTest {
    /**
     * One server for all the tests; smsOutbox is read by number to get the code texted to it.
     */
    private val server = TestServer.server
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
    }

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    /**
     * Polls for up to ten seconds of wall time. Each pass advances the main looper's virtual clock
     * by 100 ms, so posted work and timers run, then sleeps 10 ms of real time so that network
     * threads can make progress. When time runs out it throws an AssertionError naming what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun <T> fetch(call: Call<T>): Resource<T> {
        // The LiveData is observed forever because no lifecycle owner exists here; last always
        // holds the latest value.
        val live: LiveData<Resource<T>> = ResourceCall<T>().fetch(call)
        var last: Resource<T>? = null
        live.observeForever { last = it }
        // While no value has arrived, last is null and the check gives false, so the loop only
        // ends on a status other than LOADING.
        waitFor("the server") { last?.status?.let { it != Resource.Status2.LOADING } == true }
        return last!!
    }

    /**
     * The navigation host's primary fragment is the page currently on show, so the tests can check
     * which page the host moved to.
     */
    private fun shown(activity: DashboardSummaryActivity) =
        activity.navHostFragment.childFragmentManager.primaryNavigationFragment

    @Test
    fun aFieldEditedOnItsScreenIsSavedToTheServerAndTheProfile() {
        val mobile = "+919800000031"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        val code = server.smsOutbox.getValue(mobile).substring(0, 4)
        assertEquals(Resource.Status2.SUCCESS, fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, code))).status)
        // The number and profile are stored before the activity is built, so the profile page and
        // the name page start from them.
        SecurePrefs.mobileNumber = mobile
        SecurePrefs.userInfo = UserPersonalInfo(name = "Asha", gender = Gender.FEMALE, dateOfBirth = "1990-03-07",
            height = 160f, weight = 55f)

        // Settings' "edit profile" opens the summary host on the profile.
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", "edit profile")
        val activity = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = shown(activity) as EditProfileFragment

        // The name's screen starts from the stored name; its change goes back to the profile.
        profile.binding.editName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val namePage = shown(activity) as NameFragment
        assertEquals("Asha", namePage.binding.nameInput.text.toString())
        namePage.binding.nameInput.setText("Asha Rao")
        namePage.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back on the same profile page instance. The stored name is still the old one, because
        // the page keeps the change until it is saved.
        assertEquals(profile, shown(activity))
        assertEquals("Asha", SecurePrefs.userInfo.name)

        // Save changes: the server takes the edited profile, then the stored profile has it.
        profile.binding.actionButton.performClick()
        // waitFor rather than idle, because the save waits on the server's answer.
        waitFor("the saved profile") { SecurePrefs.userInfo.name == "Asha Rao" }
        // Reads the profile back from the server with the session API to confirm that the server
        // holds the new name too.
        assertEquals("Asha Rao", fetch(ApiClient.sessionApiService.getUser()).data!!.name)
        // Fields that were not edited keep their stored values through the save.
        assertEquals(Gender.FEMALE, SecurePrefs.userInfo.gender)
        assertEquals(55f, SecurePrefs.userInfo.weight)
    }

    @Test
    fun anEmailTypedOnItsScreenIsSavedWithTheProfile() {
        val mobile = "+919800000035"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        val code = server.smsOutbox.getValue(mobile).substring(0, 4)
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, code)))
        SecurePrefs.mobileNumber = mobile
        SecurePrefs.userInfo = UserPersonalInfo(name = "Asha", gender = Gender.FEMALE, dateOfBirth = "1990-03-07",
            height = 160f, weight = 55f)
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", "edit profile")
        val activity = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = shown(activity) as EditProfileFragment

        // The email's pencil opens its screen; the typed address goes back to the profile.
        profile.binding.editEmail.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val emailPage = shown(activity) as EmailFragment
        // The send button stays disabled while the address is empty.
        assertEquals(false, emailPage.binding.sendButton.isEnabled)
        // A malformed address is refused: the page says so, stays, and keeps nothing.
        emailPage.binding.emailInput.setText("asha@")
        emailPage.binding.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emailPage, shown(activity))
        assertEquals("Enter valid email", emailPage.binding.error.text.toString())
        assertEquals(View.VISIBLE, emailPage.binding.error.visibility)
        // tempUserInfo holds edits that have not been saved yet; the refused address never reaches
        // it.
        assertEquals(null, SecurePrefs.tempUserInfo.email)
        emailPage.binding.emailInput.setText("asha@mail.example")
        emailPage.binding.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(profile, shown(activity))

        // Save changes: the server and the stored profile have it.
        profile.binding.actionButton.performClick()
        waitFor("the saved profile") { SecurePrefs.userInfo.email == "asha@mail.example" }
        assertEquals("asha@mail.example", fetch(ApiClient.sessionApiService.getUser()).data!!.email)
    }

    /** Lays [list] out on a phone-sized area, so its rows exist, and returns its first row. */
    private fun firstRow(list: RecyclerView): View {
        // Measures at exactly 1080 by 1920 and then lays the list out, so the RecyclerView creates
        // the row views that getChildAt returns; without a layout it has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    @Test
    fun anImperialHeightKeepsItsInchesOnTheProfileAndWhenItsScreenIsSavedUnchanged() {
        // A token is set directly with no sign-in; this test never reaches the server and only
        // checks the pages and tempUserInfo.
        SecurePrefs.mobileNumber = "+919800000036"
        SecurePrefs.sessionToken = "token"
        // Five feet ten inches is stored as feet.inches: 5.1.
        SecurePrefs.userInfo = UserPersonalInfo(name = "Asha", gender = Gender.FEMALE, dateOfBirth = "1990-03-07",
            height = 5.1f, heightUnitSystem = UnitSystem.IMPERIAL, weight = 55f)
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", "edit profile")
        val activity = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = shown(activity) as EditProfileFragment
        val list = profile.binding.contactList
        // The row with id 3 shows the stored 5.1 as five feet ten inches.
        assertTrue((list.adapter as EditProfileAdapter).items.single { it.id == 3 }.value.startsWith("5'10\""))

        // The height row (the list's fifth) opens its screen with the same height; saved as it is, it stays.
        firstRow(list)
        list.scrollToPosition(4)
        firstRow(list)
        DataBindingUtil.getBinding<ItemSelectBinding>(list.findViewHolderForAdapterPosition(4)!!.itemView)!!.layoutRoot.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val heightPage = shown(activity) as HeightFragment
        assertTrue(heightPage.binding.heightInput.text.startsWith("5'10\""))
        heightPage.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The height page returned the value unchanged, still 5.1, after the round trip through
        // feet and inches.
        assertEquals(5.1f, SecurePrefs.tempUserInfo.height)
    }

    @Test
    fun thePhoneNumbersCountryIsPickedWithinTheProfileHost() {
        SecurePrefs.mobileNumber = "+919800000032"
        SecurePrefs.sessionToken = "token"
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", "edit profile")
        val activity = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = shown(activity) as EditProfileFragment

        // The phone row (the list's first) opens the number's screen in its edit form.
        DataBindingUtil.getBinding<ItemSelectBinding>(firstRow(profile.binding.contactList))!!.layoutRoot.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val numberPage = shown(activity) as MobileNumberFragment
        // Before anything is typed, the number page shows +91 and a disabled continue button.
        assertEquals("+91", numberPage.binding.countryCodeTv.text.toString())
        assertEquals(false, numberPage.binding.continueButton.isEnabled)

        numberPage.binding.countryCodeTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shown(activity) as CountryCodeFragment
        // The search narrows the country list, so the first row laid out is the match.
        picker.binding.searchInput.setText("United Kingdom")
        shadowOf(Looper.getMainLooper()).idle()
        DataBindingUtil.getBinding<TitledDialogBinding>(firstRow(picker.binding.countryList))!!.itemLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Back on the number's screen, with the picked country's code.
        val back = shown(activity) as MobileNumberFragment
        assertEquals("+44", back.binding.countryCodeTv.text.toString())
        // The picker was popped, and the host is back on the number entry destination.
        assertEquals(R.id.mobileNumberEntryFragment, activity.navHostFragment.navController.currentDestination?.id)
    }

    @Test
    fun aNewPhoneNumberIsTakenOnceItsTextedCodeIsEntered() {
        val mobile = "+919800000033"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        val code = server.smsOutbox.getValue(mobile).substring(0, 4)
        assertEquals(Resource.Status2.SUCCESS, fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, code))).status)
        SecurePrefs.mobileNumber = mobile
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", "edit profile")
        val activity = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = shown(activity) as EditProfileFragment

        // The new number: the server texts it a code, and the code screen opens in its edit form.
        DataBindingUtil.getBinding<ItemSelectBinding>(firstRow(profile.binding.contactList))!!.layoutRoot.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val numberPage = shown(activity) as MobileNumberFragment
        // Only the digits are typed; the page joins them with the +91 code, which is the number
        // the outbox is read by below.
        numberPage.binding.mobileNumberInput.setText("9800000034")
        numberPage.binding.continueButton.performClick()
        // waitFor because the code is only sent, and the code page only opened, once the server
        // answers.
        waitFor("the code screen") { shown(activity) is OTPValidationFragment }
        val codePage = shown(activity) as OTPValidationFragment
        assertEquals(true, codePage.isEditProfileFlow)
        // The stored number stays the old one until the new number's code is confirmed.
        assertEquals(mobile, SecurePrefs.mobileNumber)

        // Its code: the number is the user's, and the profile shows again.
        val newCode = server.smsOutbox.getValue("+919800000034").substring(0, 4)
        // Each box takes one digit of the four-digit code, in order.
        codePage.binding.pin1.setText(newCode.substring(0, 1))
        codePage.binding.pin2.setText(newCode.substring(1, 2))
        codePage.binding.pin3.setText(newCode.substring(2, 3))
        codePage.binding.pin4.setText(newCode.substring(3, 4))
        codePage.binding.submitButton.performClick()
        waitFor("the profile") { shown(activity) is EditProfileFragment }
        // After the code is confirmed, both the stored number and the server's profile hold the
        // new number.
        assertEquals("+919800000034", SecurePrefs.mobileNumber)
        assertEquals("+919800000034", fetch(ApiClient.sessionApiService.getUser()).data!!.mobile)
    }
}

/** The summary host is a Hilt activity: the app's Hilt application, without the app's own start-up. */
class EditProfileTestApp : ReflexBaseService() {
    /**
     * An empty onCreate, so ReflexBaseService's own start-up code does not run in these tests.
     */
    override fun onCreate() {}
}
