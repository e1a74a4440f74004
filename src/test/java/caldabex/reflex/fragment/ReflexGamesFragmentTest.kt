/*
 * Builds ReflexGamesFragment in a bare FragmentActivity and sets its selected date two days back.
 * It hands a concluded ServerGameEventDetails straight to a GameEventObserver of kind 1, as the
 * view model's answer would arrive. The assertions then read the fragment's own state: the stored
 * details, an empty pendingRequestKey, the reward entry for the user's rank, the panels and note
 * shown, and the leaderboard rows with only the user's row marked.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import app.callbacks.GameEventObserver
import app.dashboard.data.SecurePrefs
import app.datasave.Resource
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.api.model.ServerGameEventDetails
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The games screen: a concluded day's details show the reward of the user's rank and the leaderboard with the user's row marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReflexGamesFragmentTest {
    @Test
    fun concludedDayShowsTheRankRewardAndMarksTheUsersRow() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        // The stored user's name, Asha, is the name on the second leaderboard row, which is the
        // row expected to carry isYou.
        SecurePrefs.userInfo = UserPersonalInfo(name = "Asha")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = ReflexGamesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // 2 × 86,400,000 ms is 48 hours before now, so the selected date is a past day.
        fragment.selectedDate = Date(System.currentTimeMillis() - 2 * 86_400_000L)

        val details = ServerGameEventDetails(
            "Run", "Run the most", "RUNNING", 1500, "steps", 27, "CONCLUDED", LinkedHashSet(), LinkedHashSet(),
            listOf(
                ServerGameEventDetails.ServerGameLeaderBoard(null, "Ravi", 3000, 1),
                ServerGameEventDetails.ServerGameLeaderBoard(null, "Asha", 1500, 27)
            )
        )
        // The screen's event details observer (kind 1) gets the view model's answer.
        GameEventObserver(fragment, 1).onChanged(Resource<ServerGameEventDetails>(Resource.Status2.SUCCESS, null, details, null, null))

        assertEquals(details, fragment.eventDetails2)
        // Once the answer has been handled, pendingRequestKey reads empty.
        assertEquals("", fragment.pendingRequestKey)
        // Rank 27 is in the 11-50 bracket.
        assertEquals(listOf(fragment.rewards[4]), fragment.statsAdapter!!.details)
        assertEquals(View.VISIBLE, fragment.binding.bottomPanel.visibility)
        assertEquals("Smashed it like a pro", fragment.binding.noteView.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.rightPanel.visibility)
        val rows = fragment.rewardsAdapter!!.winners
        assertEquals(listOf("Ravi", "Asha"), rows.map { it.name })
        // Ravi ranks first but is not the stored user, so only Asha's row is marked.
        assertFalse(rows[0].isYou)
        assertTrue(rows[1].isYou)
    }
}
