/*
 * Builds the band service under Robolectric, raises the music stream's volume through
 * AudioManager, announces a change on the system settings URI, and checks that the service's
 * content observer then holds the stream's new volume.
 */
package caldabex.reflex.background

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The band service watches the system settings and follows the phone's media volume. */
@RunWith(RobolectricTestRunner::class)
class VolumeObserverTest {
    @Test
    fun aMediaVolumeChangeReachesTheServicesObserver() {
        val app: Application = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(ReflexService::class.java).create()
        val service = controller.get()
        val observer = service.contentObserverLazy.value.contentObserver!!
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // One step above the observer's own value, so the assertion fails if the observer never
        // reads the volume again.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, observer.currentVolume + 1, 0)
        app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        // Runs whatever the change notification queued on the main looper before the volume is
        // compared.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), observer.currentVolume)
        // The service's own jobs end with it, not in later tests.
        controller.destroy()
    }
}
