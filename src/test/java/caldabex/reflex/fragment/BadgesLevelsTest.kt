package caldabex.reflex.fragment

import app.datasave.fetch
import app.datasave.waitFor
import android.app.Application
import android.content.Intent
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import caldabex.reflex.activity.TasksManagementActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The badges and levels screen (TasksManagementActivity opened on "badges"): the catalogs fetched
 * from the server stand-in are stored (badges through BadgesLevelsObserver, levels through the
 * screen's levels observer) and come back from the database to the screen's two lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgesLevelsTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun theServersBadgesAndLevelsAreStoredAndListed() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        val server = TestServer.server
        val mobile = "+919800000251"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))

        val intent = Intent(app, TasksManagementActivity::class.java).putExtra("extra", "badges")
        val controller = Robolectric.buildActivity(TasksManagementActivity::class.java, intent).create().start()
        val fragment = controller.get().getNavHostFragment().childFragmentManager.primaryNavigationFragment as BadgesLevelsFragment
        // The points label's styled text measures its fonts, which only the native graphics do;
        // those would start a second server stand-in on the run's port, so it is not laid out.
        fragment.binding.labelView.visibility = android.view.View.GONE
        controller.postCreate(null).resume().visible()
        waitFor { fragment.getPointsAdapter().levels.size == 3 && fragment.badgesAdapterLazy.value.let { (it as app.adapters.BadgesAdapter).badges.size == 3 } }

        assertEquals(listOf("Starter", "Mover", "Achiever"), fragment.getPointsAdapter().levels.map { it.name })
        val badges = (fragment.badgesAdapterLazy.value as app.adapters.BadgesAdapter).badges
        assertEquals(setOf("First steps", "Marathon", "Sound sleeper"), badges.map { it.name }.toSet())
        assertEquals(listOf("steps", "steps", "sleep"), badges.sortedBy { it.id }.map { it.type })
        // No points yet: the count and the first level's top.
        assertEquals(100, fragment.binding.index)
    }

    @Test
    fun aClosedBadgeSheetLeavesTheScreenTimedAcrossAPauseAndResume() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        val server = TestServer.server
        val mobile = "+919800000259"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        val intent = Intent(app, TasksManagementActivity::class.java).putExtra("extra", "badges")
        val controller = Robolectric.buildActivity(TasksManagementActivity::class.java, intent).create().start()
        val fragment = controller.get().getNavHostFragment().childFragmentManager.primaryNavigationFragment as BadgesLevelsFragment
        fragment.binding.labelView.visibility = android.view.View.GONE
        controller.postCreate(null).resume().visible()
        val list = fragment.binding.badgesList
        waitFor { list.childCount == 3 }

        // A badge is tapped, its sheet closed with its close button, then the screen paused and resumed.
        androidx.databinding.DataBindingUtil.getBinding<app.databinding.ViewModelBinding>(list.getChildAt(0))!!.linearLayout.performClick()
        val sheet = fragment.popup!!
        (sheet.binding as app.databinding.ButtonTextBinding).imageButton.performClick()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, fragment.player)
        assertTrue(fragment.screenStartTime > 0L)
        assertEquals(0L, sheet.resumedAt)
    }
}
