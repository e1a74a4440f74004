package livedata

import android.content.Context
import android.media.AudioManager

/**
 * The phone's audio state that the band service follows: its AudioManager, and the observer of
 * system settings the service registers while it runs (null when none is registered).
 */
class VolumeLiveData(@JvmField val context: Context) {
    @JvmField val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    @JvmField var contentObserver: VolumeContentObserver? = null
}
