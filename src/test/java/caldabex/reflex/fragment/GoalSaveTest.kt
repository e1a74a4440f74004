package caldabex.reflex.fragment

import app.datasave.fetch
import app.datasave.waitFor
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.sync2.ReflexBaseService
import caldabex.reflex.Reflex
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.Call

/** The goal screens as the dashboard's settings open them (DashboardSummaryActivity's keys). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApp::class)
class GoalSaveTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun open(key: String): DashboardSummaryActivity {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        Reflex.application = RuntimeEnvironment.getApplication()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardSummaryActivity::class.java).putExtra("key", key)
        // Started and resumed but never laid out: Robolectric's text views have no typeface, which
        // the goal titles' font spans read when measured (a device's views have the default one).
        val controller = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent)
            .create().start().postCreate(null).resume()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private inline fun <reified T> DashboardSummaryActivity.shown(): T? =
        navHostFragment.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Offline, a step goal is kept on the phone and the settings are marked not yet saved to the
     * server (the later settings upload's cue); the user's unit system stays as it was.
     */
    @Test
    fun anOfflineStepGoalIsKeptAndMarkedUnsavedWithTheUnitsUnchanged() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        ReflexPreferences.isUnitsPreference = true
        DecisionPrefs.settingsSaved = true
        val fragment = open("step goal").shown<StepGoalFragment>()!!

        fragment.stepsGoal = 12000L
        fragment.saveStepGoal()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(12000L, SecurePrefs.userInfo.stepsGoal)
        assertFalse(DecisionPrefs.settingsSaved)
        assertTrue(ReflexPreferences.isUnitsPreference)
    }

    /** Online, the server's answer to a sleep or multisport goal closes the goal screen with a note; both goals stay on the server. */
    @Test
    fun aSleepOrMultisportGoalTheServerTakesClosesTheScreen() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        val mobile = "+919800000531"
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        val otp = server.smsOutbox.getValue(mobile).substring(0, 4)
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, otp)))
        val done = RuntimeEnvironment.getApplication().getString(com.titan.smartworld.R.string.settings_successfully_updated)

        val sleep = open("sleep goal")
        sleep.shown<SleepGoalFragment>()!!.apply { sleepGoal = 540 }.saveSleepGoal()
        waitFor { sleep.isFinishing || sleep.shown<SleepGoalFragment>() == null }
        assertEquals(done, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        val sport = open("multisport goal")
        sport.shown<MultisportGoalFragment>()!!.apply { selectedGoal = 60 }.saveGoal()
        waitFor { sport.isFinishing || sport.shown<MultisportGoalFragment>() == null }
        assertEquals(done, ShadowToast.getTextOfLatestToast())
        // Each screen sends only its own goal; the server keeps the other.
        val kept = fetch(ApiClient.sessionApiService.getSettings()).data!!
        assertEquals(listOf(540, 60), listOf(kept.sleepGoal, kept.multiSportGoal))
    }
}

/** The app's Hilt component (its screens are Hilt activities) without the app's own start-up. */
class HiltHostApp : ReflexBaseService() {
    override fun onCreate() {}
}
