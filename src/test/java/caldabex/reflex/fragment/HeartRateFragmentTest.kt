/*
 * Checks that clicking the heart rate screen's device feature view opens its settings sheet with
 * the dialog showing. It also checks that the sheet's pause/resume listener is the very same
 * object as the fragment's subscription. The fragment is added to a bare FragmentActivity, and the
 * Bluetooth manager singleton is set before the fragment is added and reset in tearDown.
 */
package caldabex.reflex.fragment

import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The heart rate screen: its settings control opens the heart rate settings sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateFragmentTest {
    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
    }

    @Test
    fun settingsControlOpensTheSettingsSheet() {
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views inflate with
        // AppTheme.
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = HeartRateFragment()
        // commitNow attaches the fragment synchronously, so its binding exists for the click that
        // follows.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding.deviceFeatureView.performClick()

        val sheet = fragment.settingsSheet
        assertNotNull(sheet)
        assertTrue(sheet!!.dialog.isShowing)
        // Leaving the screen pauses the sheet's timing through the fragment's subscription.
        assertSame(sheet.pauseResumeListener, fragment.subscription)
    }
}
