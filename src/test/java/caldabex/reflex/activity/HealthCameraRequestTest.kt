/*
 * Checks that the health screen reacts to camera events posted on the app's event bus. The test
 * sets the app's shared statics, a stored band and a Bluetooth manager, then builds
 * HealthActivity. A shutter-press event must start nothing, and a START_CAMERA event must start
 * CameraActivity.
 */
package caldabex.reflex.activity

import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.AppEventBus
import app.dashboard.data.ReflexPreferences
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import titan.commons.CameraMode
import titan.commons.ResultStatus

/** The health screen: the band's camera request opens the camera screen (Reflex 3 asks with START_CAMERA). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthCameraRequestTest {
    @After
    fun tearDown() {
        // These statics outlive the test, so clearing them keeps the stored band and manager out
        // of later tests in the same process.
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    @Test
    fun theBandsCameraRequestOpensTheCamera() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        CoreApp.context = app
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        // setup() runs the activity through create, start and resume, so it is registered for
        // events before anything is posted.
        val activity = Robolectric.buildActivity(HealthActivity::class.java).setup().get()

        // A shutter press is not the Reflex 3's request: the screen stays.
        AppEventBus.bus.post(ResultStatus(CameraMode.BEGIN_TO_TAKE_PICTURE))
        // Event handling queued on the main looper runs only when it is idled, so the assertion
        // below sees its outcome.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        AppEventBus.bus.post(ResultStatus(CameraMode.START_CAMERA))
        shadowOf(Looper.getMainLooper()).idle()
        // Only one activity start should be recorded here, because the check above found none
        // after the shutter press.
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
