/*
 * Opens the crop screen with an empty options bundle under the extra it reads. Crop must leave the
 * screen open, and cancel must finish it with RESULT_CANCELED.
 */
package caldabex.reflex.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The crop screen: crop does nothing without the caller's options; cancel closes it with no result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageCropActivityTest {
    @Test
    fun cancelClosesTheCropAsAbandoned() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageCropActivity::class.java)
            .putExtra("CROP_IMAGE_EXTRA_BUNDLE", Bundle())
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java, intent).setup().get()

        activity.binding.cropButton.performClick()
        // With an empty bundle the crop has nothing to act on, so the screen stays open.
        assertFalse(activity.isFinishing)

        activity.binding.cancelButton.performClick()
        assertTrue(activity.isFinishing)
        // Cancel sets no OK result, and RESULT_CANCELED is an activity's default result code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
