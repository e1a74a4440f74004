/*
 * Signs a fresh mobile number in through TestServer, then drives one app path that sends settings
 * and waits until the matching saved flag turns true in preferences. signIn installs the keystore
 * replacement and sets CoreApp.application before any API call. It then logs in, reads the code
 * from the server's SMS outbox and validates it. Each test uses its own number. tearDown clears
 * all three preference stores so that a flag left by one test cannot satisfy the next test's
 * waitFor.
 */
package app.sync2

import app.datasave.fetch
import app.datasave.waitFor
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import ap.CoreApp
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.settings.UnitSystemDialog
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import com.google.gson.JsonObject
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call

/**
 * Settings sent to the server stand-in: the answer marks them saved (ScreenObserver case 1 for
 * the settings backup, case 2 for the unit system's profile send).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsSendTest {
    @After
    fun tearDown() {
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    private fun signIn(mobile: String): Application {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // getValue throws if no SMS reached this number, so a failed login stops the test here;
        // the first four characters of the message are sent as the code.
        val otp = server.smsOutbox.getValue(mobile).substring(0, 4)
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, otp)))
        return app
    }

    @Test
    fun aSettingsBackupTheServerTakesIsMarkedSaved() {
        val app = signIn("+919800000241")
        val settings = JsonObject().apply { addProperty("findPhone", true) }
        AccessRequestHandler(app, settings).requestDndAccess()
        // Success is judged only by DecisionPrefs.settingsSaved turning true after the send, not
        // by anything requestDndAccess returns.
        waitFor { DecisionPrefs.settingsSaved }
    }

    @Test
    fun theUnitSystemTheServerTakesIsMarkedSynced() {
        val app = signIn("+919800000242")
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // UnitSystemDialog gets a set-up activity's context wrapped in the app theme, with a bare
        // FrameLayout as its parent view.
        val context = ContextThemeWrapper(activity, com.titan.smartworld.R.style.AppTheme)
        UnitSystemDialog(context, FrameLayout(context)).submit()
        waitFor { ReflexPreferences.prefs.getBoolean("pref_is_unit_system_synced_to_server", false) }
    }
}
