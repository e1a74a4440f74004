/*
 * Checks that the data sync page stores the registration date from the server's profile answer in
 * two forms: as text in SecurePrefs.userInfo and as epoch milliseconds under
 * "pref_account_created_on" in ReflexPreferences. The test takes the device offline and opens
 * onboarding directly on the data sync page. It then hands a successful Resource holding a
 * UserResponse to a new DataSyncStateObserver, rather than waiting for a request to come back.
 * tearDown drops the BluetoothCommManager and clears the three preference stores.
 */
package caldabex.reflex.fragment

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.DataSyncStateObserver
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.Resource
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.api.model.UserResponse
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The data sync after pairing (or sign-in) takes the user's profile from the server: the account's
 * registration date is the one the server gives, which bounds the months of history synced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataSyncRegistrationTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    @Test
    fun theRegistrationDateIsTheServersOne() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // Offline: the sync's own requests wait for a retry; the profile answer is handed in below.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Navigates by destination id, skipping the band pairing that leads to this page.
        activity.binding.onboardingFragment.findNavController().navigate(R.id.dataSyncFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment as DataSyncFragment

        // Only the mobile and the registration date are filled in; every other field of the
        // profile is null.
        val user = UserResponse("9999999999", null, null, null, null, "2023-03-14", null, null, null, null, null, null)
        // A SUCCESS resource with the user as its data, delivered the way a finished profile
        // request would deliver it.
        DataSyncStateObserver(fragment, 0).onChanged(Resource<UserResponse>(Resource.Status2.SUCCESS, null, user, null, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2023-03-14", SecurePrefs.userInfo.dateOfRegistration)
        // The date is parsed with the same pattern in the default time zone, so the expected value
        // is the local midnight that starts that day.
        val registered = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse("2023-03-14")!!.time
        // The default of 0 makes a missing key fail the assertion rather than match.
        assertEquals(registered, ReflexPreferences.prefs.getLong("pref_account_created_on", 0L))
    }
}
