/*
 * Checks that the badges catalog lists stored badges grouped by type. The test writes three badges
 * straight into the Room database, adds BadgesDetailsFragment to a bare FragmentActivity and polls
 * the main looper until the content layout has children. It then expects one BadgeListView per
 * type, steps before sleep, holding 2 and 1 badges. The teardown empties every table so no later
 * test sees these badges.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import api.request.Badge2
import app.databinding.ScrollTextBinding
import app.model.BadgeListView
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

/**
 * The badges catalog ("view all" on the badges screen): the stored badges reach the fragment
 * through its view model (ScreenObserver case 14) and stand in one titled list per badge type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgesCatalogTest {
    @After
    fun tearDown() {
        // Room refuses to clear its tables on the main thread, so the clear runs on the IO
        // dispatcher.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /**
     * The name is built from the id; only the id, the type and the achieved value change between
     * badges.
     */
    private fun badge(id: Int, type: String, achieved: Long?) =
        Badge2(id, "badge $id", type, id, 10, 1, null, null, "description", "well done", achieved, false)

    @Test
    fun storedBadgesAreListedByType() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        runBlocking {
            val dao = AppDatabase.getInstance().appNotificationDao()
            // Two steps badges (one achieved at 1000, one not) and one sleep badge give the
            // expected counts of 2 and 1.
            listOf(badge(1, "steps", 1_000L), badge(2, "sleep", null), badge(3, "steps", null)).forEach { dao.insertProfile(it) }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = BadgesDetailsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val layout = (fragment.binding as ScrollTextBinding).contentLayout
        // The badges arrive from the database asynchronously, so the loop idles the main looper
        // and sleeps briefly until views appear, failing after ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (layout.childCount == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val lists = (0 until layout.childCount).map { layout.getChildAt(it) as BadgeListView }
        assertEquals(listOf("steps", "sleep"), lists.map { it.title })
        assertEquals(listOf(2, 1), lists.map { it.badges.size })
        // The first list's second child shows its type as text.
        assertEquals("steps", (lists[0].binding.secondChild as TextView).text.toString())
    }
}
