/*
 * Drives the band search page's permission sheet under Robolectric. searchPage clears the
 * preference stores, sets only the walk-through flag, installs a fresh BluetoothCommManager,
 * builds OnboardingActivity and navigates from the QR page to the search page, then returns the
 * fragment the nav host shows. Each test calls the sheet's requestListener for NEAR_BY_DEVICES and
 * idles the main looper before asserting. tearDown nulls the shared manager singleton.
 */
package caldabex.reflex.fragment

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.navigation.findNavController
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.SecurePrefs
import app.permission.ui.PermissionType
import caldabex.reflex.activity.OnboardingActivity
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
import org.robolectric.annotation.GraphicsMode

/** The band search's permission sheet hears the answer to its nearby-devices request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchBandPermissionTest {
    @After
    fun tearDown() {
        // The manager is a static singleton; leaving it set would carry this test's application
        // and state into the next test.
        BluetoothCommManager.instance = null
    }

    /** Opens the band search page from onboarding's QR page, the walk-through done and no band stored. */
    private fun searchPage(app: Application): SearchBandFragment {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        // commit() writes synchronously, so the activity built below already reads the cleared
        // stores and the walk-through flag.
        DecisionPrefs.prefs.edit().clear().putBoolean("pref_walk_through_done", true).commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = BluetoothCommManager(app)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        activity.binding.onboardingFragment.findNavController().navigate(R.id.action_qr_scanBand_to_searchBand)
        // Navigation commits the fragment through the main looper; idling runs that work so the
        // lookup below finds the new page.
        shadowOf(Looper.getMainLooper()).idle()
        // primaryNavigationFragment is the destination now shown; the cast fails the test if
        // navigation landed on another page.
        return activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SearchBandFragment
    }

    @Test
    fun grantedNearbyDevicesReachTheSheet() {
        val app: Application = RuntimeEnvironment.getApplication()
        val page = searchPage(app)
        val sheet = page.scanManager!!
        val nearby = sheet.permissions.first { it.permissionType == PermissionType.NEAR_BY_DEVICES }
        // Nothing has been granted yet, so this guards the later true from passing without the
        // request.
        assertEquals(false, nearby.isGranted)

        // The user allows nearby devices when the sheet's row asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The permissions are granted before the request, so any check the request triggers
        // already finds both held; the looper is then idled for the result to reach the row.
        sheet.requestListener.onPermissionRequested(PermissionType.NEAR_BY_DEVICES)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, nearby.isGranted)
    }

    @Test
    fun nearbyDevicesRefusedForGoodOpenTheAppsSettings() {
        val app: Application = RuntimeEnvironment.getApplication()
        val page = searchPage(app)
        val activity = page.requireActivity()
        // Drains activities started while the page was built, so the one read after the refusal is
        // the one the refusal starts.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The user refuses, and the system no longer asks again (it has no rationale to show):
        // only the app's settings page can grant them now.
        page.scanManager!!.requestListener.onPermissionRequested(PermissionType.NEAR_BY_DEVICES)
        // Robolectric records the request instead of showing a dialog; its request code and
        // permissions are echoed back below with every entry denied.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null if nothing was started; the ?. then makes the assertion fail
        // instead of throwing.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }
}
