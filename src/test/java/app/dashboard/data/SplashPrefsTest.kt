package app.dashboard.data

import android.app.Application
import org.robolectric.RuntimeEnvironment
import ap.CoreApp
import keystore.AndroidKeyStoreStandIn
import caldabex.reflex.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The preferences the launcher's routing reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashPrefsTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
    }

    /** The written session token stayed for the next tests: a 401 there renewed it, the server refused it and the app wiped the user (MapperLayoutsTest's date of birth). */
    @After
    fun tearDown() {
        // commit writes synchronously, so each store is empty before the next test starts.
        SecurePrefs.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @Test
    fun routingFlagsStartUnsetAndKeepWhatIsWritten() {
        assertEquals(0L, ReflexPreferences.appInstallTime)
        assertNull(ReflexPreferences.reflexBand)
        assertFalse(DecisionPrefs.bandPaired)
        assertNull(SecurePrefs.token)

        DecisionPrefs.bandPaired = true
        // A value written to sessionToken is then read back through token, so both names share one
        // stored value.
        SecurePrefs.sessionToken = "abc"
        assertTrue(DecisionPrefs.bandPaired)
        assertEquals("abc", SecurePrefs.token)
    }

    @Test
    fun userInfoRoundTripsThroughTheEncryptedFile() {
        assertEquals("", SecurePrefs.userInfo.dateOfRegistration)
        val info = SecurePrefs.userInfo
        info.dateOfRegistration = "2024-01-01"
        info.heightUnitSystem = UnitSystem.METRIC
        // userInfo is read, changed and assigned back as a whole; changing the copy that was read
        // is not enough to store the change.
        SecurePrefs.userInfo = info
        assertEquals("2024-01-01", SecurePrefs.userInfo.dateOfRegistration)
        // The app id read from SecurePrefs is 32 characters long.
        assertEquals(32, SecurePrefs.appId.length)
    }
}
