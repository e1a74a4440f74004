/*
 * Drives the cycle set-up as the dashboard summary starts it. Opening DashboardSummaryActivity
 * with key "my cycle" must start WomenHealthOnboardActivity for a result. cycleLengthPage stores
 * the cycle data the earlier pages would have saved, builds the onboarding from the started intent
 * and jumps straight to the cycle-duration page. Online, that page's cancel button finishes the
 * onboarding; its result is handed back to the summary, which must land on the cycle dashboard
 * showing the days to the next period. Offline, with no active network, the same button shows the
 * not-online alert and the onboarding stays open. Each test signs in with its own mobile number.
 */
package caldabex.reflex.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.navigation.Navigation
import androidx.startup.InitializationProvider
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.DeviceNameBinding
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.util2.CommonUtils
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.HiltHostApp
import caldabex.reflex.fragment.MyCycleCycleLengthFragment
import caldabex.reflex.fragment.MyCycleDashBoardFragment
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
import titan.commons.WomenHealthInfo
import java.util.Calendar

/** The cycle set-up as the dashboard's "my cycle" tile starts it (DashboardSummaryActivity, key "my cycle"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApp::class)
// The cycle dashboard's counts are styled texts that measure their fonts, which the native graphics do.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCycleSetUpTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The static application and context holders are pointed at the test application before
        // anything reads them.
        CoreApp.application = app
        Reflex.application = app
        CoreApp.context = app
        SecurePrefs.prefs.edit().clear().commit()
        // A set-up user has a date of birth: the summary's heart-rate screen, shown before the cycle, reads it.
        SecurePrefs.userInfo = UserPersonalInfo(dateOfBirth = "1990-05-01")
    }

    @After
    fun tearDown() {
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** The set-up's last page, its first pages done: the last period began [daysAgo] days ago, lasts 4 days, cycle 30. */
    private fun cycleLengthPage(started: Intent, daysAgo: Int): Pair<WomenHealthOnboardActivity, MyCycleCycleLengthFragment> {
        // Today minus daysAgo; startOfDay then drops the time of day, so the count to the next
        // period is in whole days.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
        // Stored before the onboarding is built, so the page finds the first pages' answers
        // already saved.
        SecurePrefs.womenHealthEnteredData = WomenHealthInfo(CommonUtils.startOfDay(start.time).time, 30, 4)
        val onboarding = Robolectric.buildActivity(WomenHealthOnboardActivity::class.java, started).setup().get()
        // Navigating by destination id skips the earlier pages; idling the looper lets the
        // fragment transaction run before the page is looked up.
        Navigation.findNavController(onboarding.binding.womenHealth).navigate(R.id.womenHealthCycleDuration)
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one fragment, the nav host, whose primary navigation fragment
        // is the page itself.
        val host = onboarding.supportFragmentManager.fragments.single()
        return onboarding to host.childFragmentManager.primaryNavigationFragment as MyCycleCycleLengthFragment
    }

    private fun openTile(): Pair<DashboardSummaryActivity, Intent> {
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", "my cycle")
        val summary = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).setup().get()
        // The summary starts the onboarding while setting up; idling runs that start before the
        // recorded intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(summary).nextStartedActivityForResult.intent
        // The started intent must target the onboarding activity, or the pages built from it would
        // not be the set-up.
        assertEquals(WomenHealthOnboardActivity::class.java.name, started.component?.className)
        return summary to started
    }

    private fun signIn(mobile: String) {
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // The OTP is the first four characters of the SMS the server queued for this number;
        // getValue throws if none was sent.
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
    }

    @Test
    fun savedSetUpLandsOnTheCycleDashboardWithTheDaysToTheNextPeriod() {
        signIn("+919800000231")
        // Runs the androidx.startup initializers registered in the manifest; only the online test
        // sets them up.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val (summary, started) = openTile()

        val (onboarding, page) = cycleLengthPage(started, 12)
        // On this page the cancel button ends the set-up; online, the onboarding finishes with a
        // result.
        page.binding.cancelButton.performClick()
        waitFor { onboarding.isFinishing }
        val result = shadowOf(onboarding)
        // The onboarding's result code and intent are handed to the summary by hand against the
        // same request intent, since the two activities were built separately.
        shadowOf(summary).receiveResult(started, result.resultCode, result.resultIntent)
        // Idling lets the summary act on the result and navigate before its destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        val nav = summary.navHostFragment.navController
        assertEquals(R.id.myCycleTitanFragment, nav.currentDestination?.id)
        val dashboard = summary.navHostFragment.childFragmentManager.primaryNavigationFragment as MyCycleDashBoardFragment
        // The cycle began 12 days ago and lasts 30: the next period is 18 days away.
        waitFor { dashboard.binding.summaryText.text.toString() == "In 18 days" }
    }

    @Test
    fun offlineTheSetUpShowsTheNotOnlineAlert() {
        signIn("+919800000233")
        // Clearing the active network info makes the app's connectivity check see no network.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val (_, started) = openTile()
        val (onboarding, page) = cycleLengthPage(started, 12)

        page.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The page keeps the alert it showed, so its binding's title and its sheet's showing state
        // can be checked.
        val alert = page.alertDialog!!
        assertEquals(app.getString(R.string.not_online), (alert.binding as DeviceNameBinding).title)
        assertEquals(true, alert.bottomSheetBuilder.isShowing)
        // Offline, the button leaves the onboarding open, so the user can retry once back online.
        assertEquals(false, onboarding.isFinishing)
    }
}
