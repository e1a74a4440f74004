package app.datasave

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import ap.CoreApp
import app.dashboard.data.SecurePrefs
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import server.ReflexServer
import java.nio.file.Path
import java.time.Duration

/**
 * The server stand-in that every test reaching ApiClient uses: ApiClient reads the server address
 * once, when it is first loaded (by whichever test comes first), so the run's listener
 * ApiServerAddress sets that address before any test, and the server starts on its port.
 * Tests on the native graphics run in a second Robolectric sandbox, which loads this object again:
 * there the run's one server (kept in the JVM's properties) already answers on the port, so this
 * copy is not started and reads that server's texted codes.
 */
object TestServer {
    private val port = System.getProperty("reflex.api.url")?.let { java.net.URI(it).port } ?: 0
    private val running: Any? = System.getProperties()["reflex.test.server"]
    val server: ReflexServer = ReflexServer(Path.of("stubs", "server"), Duration.ofHours(1), if (running == null) port else 0).also {
        if (running == null) {
            it.start()
            System.setProperty("reflex.api.url", it.baseUrl())
            System.getProperties()["reflex.test.server"] = it
        } else {
            it.stop()
            val outbox = running.javaClass.getField("smsOutbox").get(running)
            ReflexServer::class.java.getField("smsOutbox").apply { isAccessible = true }.set(it, outbox)
        }
    }
}

/** Idles the main looper until [done] holds; fails after 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Sends [call] through the app's ResourceCall and waits for its answer (anything but LOADING). */
fun <T> fetch(call: Call<T>): Resource<T> {
    var last: Resource<T>? = null
    ResourceCall<T>().fetch(call).observeForever { last = it }
    waitFor { last?.status?.let { it != Resource.Status2.LOADING } == true }
    return last!!
}

/** The app's own REST client (ApiClient, its interceptors, TokenAuthenticator, ResourceCall) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val server = TestServer.server

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
    }

    /** The signed-in tokens live in the app's preferences, which outlive a test. */
    @After
    fun tearDown() {
        SecurePrefs.prefs.edit().clear().commit()
    }

    /** Fetches the call through ResourceCall and waits for the answer past LOADING. */
    private fun <T> fetch(call: Call<T>): Resource<T> {
        val live: LiveData<Resource<T>> = ResourceCall<T>().fetch(call)
        var last: Resource<T>? = null
        live.observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.takeIf { it.status != Resource.Status2.LOADING }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the server")
    }

    private fun logIn(mobile: String) {
        assertEquals(Resource.Status2.SUCCESS, fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile))).status)
        val otp = server.smsOutbox.getValue(mobile).substring(0, 4)
        assertEquals(Resource.Status2.SUCCESS, fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, otp))).status)
    }

    @Test
    fun loginWithTheTextedCodeGivesTokensThatOpenTheSession() {
        logIn("+919800000001")
        assertNotNull(SecurePrefs.sessionToken)
        assertNotNull(SecurePrefs.refreshToken)

        val user = fetch(ApiClient.sessionApiService.getUser())
        assertEquals(Resource.Status2.SUCCESS, user.status)
        assertEquals("+919800000001", user.data!!.mobile)
    }

    @Test
    fun aRejectedTokenIsRenewedAndTheCallRepeated() {
        logIn("+919800000002")
        val refresh = SecurePrefs.refreshToken
        SecurePrefs.sessionToken = "expired"

        val user = fetch(ApiClient.sessionApiService.getUser())
        assertEquals(Resource.Status2.SUCCESS, user.status)
        assertEquals("+919800000002", user.data!!.mobile)
        assertNotEquals("expired", SecurePrefs.sessionToken)
        assertNotEquals(refresh, SecurePrefs.refreshToken)
    }

    @Test
    fun aWrongCodeReachesResourceAsTheServersError() {
        val mobile = "+919800000003"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        val wrong = if (server.smsOutbox.getValue(mobile).startsWith("0000")) "1111" else "0000"

        val result = fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, wrong)))
        assertEquals(Resource.Status2.ERROR, result.status)
        assertEquals(10105, result.error!!.code)
        assertNull(result.data)
    }
}
