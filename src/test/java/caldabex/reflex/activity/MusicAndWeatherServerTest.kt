/*
 * Signs in against the test server before each test, then tests two server-backed features.
 * Sign-in requests a login for a mobile number and validates it with the first four characters of
 * the SMS the server queued for that number. The music test builds MusicActivity with the
 * dashboard's extra, waits for the two-song catalogue and for one song's file in the external
 * cache, and compares it byte for byte with the server's copy. The weather test shows a fetch
 * failing with no weather key, then fetches the key and gets a forecast for each place. Tear-down
 * clears the player singleton, preferences and the database.
 */
package caldabex.reflex.activity

import android.app.Application
import android.content.Intent
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.viewmodel.WeatherViewModel
import app.sync2.PlayerControls
import caldabex.reflex.Reflex
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ServerWeatherModel
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** The music screen's catalogue and the dashboard's weather against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicAndWeatherServerTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        // The test runs under a plain Application, which sets neither holder, so both are pointed
        // at it here.
        CoreApp.application = app
        Reflex.application = app
        val server = TestServer.server
        val mobile = "+919800002931"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // getValue throws if no SMS was queued for the number, so a failed login stops the test
        // here.
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
    }

    @After
    fun tearDown() {
        PlayerControls.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** MusicActivity as the dashboard opens it lists the catalogue and fetches each song's file. */
    @Test
    fun theMusicScreenListsTheCatalogueAndFetchesItsSongs() {
        // The player the app's start (Reflex) sets up.
        PlayerControls.instance = PlayerControls(app)
        val intent = Intent(app, MusicActivity::class.java).putExtra("extra", "music")
        val activity = Robolectric.buildActivity(MusicActivity::class.java, intent).setup().get()
        // The catalogue loads asynchronously; the wait ends once exactly two songs are listed.
        waitFor { activity.getAllAdapter().musicList.size == 2 }
        // Sorted by id so the assertions do not depend on the adapter's order.
        val songs = activity.getAllAdapter().musicList.sortedBy { it.musicId }
        assertEquals(listOf("Rain on the roof", "Slow waves"), songs.map { it.name })
        assertEquals(listOf(1L, 1L), songs.map { it.duration })
        val rain = File(app.externalCacheDir, "rain.mp3")
        val stored = Files.readAllBytes(Path.of("stubs", "server", "music", "sleep", "rain.mp3"))
        // The download counts as done once the cached file's length equals the stored file's size;
        // only then are the bytes compared.
        waitFor { rain.length() == stored.size.toLong() }
        assertArrayEquals(stored, rain.readBytes())
    }

    /** The weather the dashboard asks for with the user's key: each place its own, the week from today. */
    @Test
    fun theWeatherOfTwoPlacesComesWithTheUsersKey() {
        val weather = WeatherViewModel()
        fun at(lat: Double, lon: Double): Resource<ServerWeatherModel> {
            var last: Resource<ServerWeatherModel>? = null
            // Each call adds a new observer and keeps the last value it saw, polling until the
            // status is no longer LOADING.
            weather.fetchWeather(lat, lon).observeForever { last = it }
            waitFor { last?.status?.let { it != Resource.Status2.LOADING } == true }
            return last!!
        }
        // With no weather key in SecurePrefs, the request settles as ERROR.
        assertEquals(Resource.Status2.ERROR, at(12.9, 77.6).status)
        // The key comes from the session API, which the sign-in made available, and is stored
        // where the view model reads it.
        SecurePrefs.weatherKey = fetch(ApiClient.sessionApiService.getWeatherKey()).data!!.weather
        val bengaluru = at(12.9, 77.6).data!!
        val mumbai = at(19.0, 72.8).data!!
        assertEquals(listOf("Bengaluru", "Mumbai"), listOf(bengaluru.cityName, mumbai.cityName))
        assertEquals(7, mumbai.forecast.size)
        // The forecast starts today, so the first day's maximum equals the current maximum, and
        // the current temperature must lie within the day's range.
        assertEquals(mumbai.forecast[0].max, mumbai.max)
        assertTrue(mumbai.current in mumbai.min..mumbai.max)
    }
}
