package caldabex.reflex.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.SecurePrefs
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Where the launcher sends the user, from what set-up has stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashRoutingTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        // The prefs objects keep the first test's SharedPreferences: start each test unset.
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    /** The splash stores its install time and routing flags in objects that outlive the test: leave them unset. */
    @After
    fun tearDown() {
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        app.dashboard.data.ReflexPreferences.prefs.edit().clear().commit()
    }

    private fun setUpDone() {
        DecisionPrefs.prefs.edit()
            .putBoolean("pref_walk_through_done", true)
            .putBoolean("pref_data_synced", true)
            .putBoolean("pref_user_info_entered", true)
            .apply()
        DecisionPrefs.bandPaired = true
        SecurePrefs.sessionToken = "token"
    }

    /** Launches the splash (with [intent] if given), lets it route, and returns what it started, in order. */
    private fun route(intent: Intent? = null): Pair<SplashActivity, List<Intent>> {
        val controller = if (intent == null) Robolectric.buildActivity(SplashActivity::class.java)
        else Robolectric.buildActivity(SplashActivity::class.java, intent)
        val splash = controller.setup().get()
        // The splash's one-second pause runs on the coroutines' own timer (real time), so the
        // main looper is idled until the splash has routed and finished.
        val end = System.currentTimeMillis() + 5_000
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return splash to generateSequence { app.nextStartedActivity }.toList()
    }

    @Test
    fun freshInstallGoesToOnboarding() {
        val (splash, started) = route()
        assertEquals(listOf(OnboardingActivity::class.java.name), started.map { it.component?.className })
        assertTrue(splash.isFinishing)
    }

    @Test
    fun finishedSetUpGoesToTheDashboardInANewTask() {
        setUpDone()
        val (splash, started) = route()
        assertEquals(listOf(TitanDashboardActivity::class.java.name), started.map { it.component?.className })
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, started[0].flags and flags)
        assertTrue(splash.isFinishing)
    }
}
