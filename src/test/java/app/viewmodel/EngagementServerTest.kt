/*
 * Runs the engagement view models (tasks, leaderboard, game events, review) against TestServer
 * with signed-in sessions, and checks their answers against what earlier calls sent. setUp sets
 * CoreApp.application and touches TestServer.server before any call. await observes a LiveData
 * until its Resource leaves LOADING. Each signIn logs a number in, validates its SMS code and
 * saves a profile, and later calls run on that session. So the order of the signIns decides whose
 * data each view model sees.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import ap.CoreApp
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import caldabex.reflex.api.model.AddLocationRequest
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.SaveServerMultiSportModel
import caldabex.reflex.api.model.UserRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Date

/**
 * The engagement calls of the app's view models (tasks, leaderboard, games, app review) against
 * the server stand-in: each answer comes from what the users sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EngagementServerTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        TestServer.server
    }

    @After
    fun tearDown() {
        SecurePrefs.prefs.edit().clear().commit()
    }

    private fun <T> await(live: LiveData<Resource<T>>): Resource<T> {
        var last: Resource<T>? = null
        // last holds only the newest Resource emitted, so a LOADING followed by a result leaves
        // the result.
        live.observeForever { last = it }
        waitFor { last?.status?.let { it != Resource.Status2.LOADING } == true }
        // Non-null here because the wait ends only after a non-LOADING Resource was stored; it may
        // be an error as well as a success.
        return last!!
    }

    private fun signIn(mobile: String, name: String) {
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, TestServer.server.smsOutbox.getValue(mobile).substring(0, 4))))
        // Saves the profile, including the name the boards show, on the session the OTP check just
        // opened.
        fetch(ApiClient.sessionApiService.updateUser(UserRequest("F", name, null, "1990-01-01", 160f, 55f, "METRIC", "CM", "KG")))
    }

    @Test
    fun todaysTasksAreMarkedDoneAndTheirPointsRankTheUsers() {
        signIn("+919800002901", "Ravi")
        // Ravi's location is recorded while his session is current; the next signIn switches the
        // session to Asha.
        AddLocationViewModel().addLocation(AddLocationRequest(12.97, 77.59)).let { await(it) }
        signIn("+919800002902", "Asha")
        val tasks = TasksApiViewModel()
        val today = await(tasks.getTasks()).data!!.tasks
        assertEquals(listOf("Walk your goal", "Sleep well", "Check in"), today.map { it.title })
        assertFalse(today.any { it.completed })
        // Completes only the first and third tasks, which the next read shows as true, false,
        // true.
        await(tasks.completeTasks(listOf(today[0].scheduledTaskId, today[2].scheduledTaskId)))
        assertEquals(listOf(true, false, true), await(tasks.getTasks()).data!!.tasks.map { it.completed })
        val profile = await(tasks.dailyPointsResult.fetch(ApiClient.sessionApiService.getDailyPoints())).data!!
        assertEquals(15, profile.points)
        assertEquals(1, profile.level)

        // The local board: Ravi is 3 km away, with no points.
        assertNull(await(LeaderBoardViewModel().getLeaderBoard()).data)
        // Before Asha sends a location the board has no data. Once her location is sent, both
        // users appear, with Asha first and her 15 points.
        await(AddLocationViewModel().addLocation(AddLocationRequest(12.99, 77.6)))
        val board = await(LeaderBoardViewModel().getLeaderBoard()).data!!
        assertEquals("Asha", board.you.getUserName())
        assertEquals(1, board.you.getRank())
        assertEquals(15.0, board.you.getScore()!!, 0.0)
        assertEquals(listOf("Asha", "Ravi"), board.topTenList.map { it.getUserName() })
    }

    @Test
    fun aGameDayIsScoredFromTheEnrolledUsersSportsAndTheReviewComesBackAfterOneIsSent() {
        signIn("+919800002903", "Meera")
        val games = GameEventsViewModel()
        val yesterday = LocalDate.now().minusDays(1)
        await(games.enrollRequest.fetch(ApiClient.sessionApiService.enrollGame(mapOf("date" to yesterday.toString()))))
        val event = await(games.getGameEvents(java.sql.Date.valueOf(yesterday.toString()))).data!!
        // Monday of yesterday's week: dayOfWeek runs from 1 (Monday) to 7, so a Thursday goes back
        // 3 days.
        val monday = yesterday.minusDays(yesterday.dayOfWeek.value - 1L)
        assertEquals(monday.toString(), event.start)
        assertEquals(7, event.schedule.size)
        // Yesterday's game is a walk on even days, a run, a ride, a workout in turn: send a session of its sport.
        val sport = listOf("WALKING", "RUNNING", "RIDING", "FITNESS")[(yesterday.toEpochDay() % 4).toInt()]
        // The score checked below comes from this session: 600 when the sport is FITNESS, 1200 for
        // any other sport.
        fetch(ApiClient.sessionApiService.saveMultiSport(SaveServerMultiSportModel(yesterday.toString(), 1, sport, 600, 60, 60,
            800, 40, 1200, 2.0, listOf(), listOf(), listOf(), listOf())))
        val details = await(games.eventDetailsRequest.fetch(ApiClient.sessionApiService.getEventDetails(mapOf("date" to yesterday.toString())))).data!!
        assertEquals("CONCLUDED", details.results)
        assertEquals(1, details.rank)
        assertEquals(if (sport == "FITNESS") 600 else 1200, details.score)
        assertEquals(listOf("Meera"), details.leaderboard.map { it.name })

        val reviews = ReviewViewModel()
        val due = await(reviews.getReview()).data!!.date
        // Before any post, the review is dated before today; posting moves the date to 90 days
        // from today.
        assertTrue(LocalDate.parse(due) < LocalDate.now())
        await(reviews.postReview())
        assertEquals(LocalDate.now().plusDays(90).toString(), await(reviews.getReview()).data!!.date)
    }
}
