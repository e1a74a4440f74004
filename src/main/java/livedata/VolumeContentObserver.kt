package livedata

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import app.livedata.VolumeListener

/**
 * Observes the system settings and tells the listener when the media volume differs from the one
 * seen last; other settings changes are passed over.
 */
class VolumeContentObserver(
    handler: Handler,
    private val audioManager: AudioManager,
    private val listener: VolumeListener
) : ContentObserver(handler) {
    private var lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    override fun onChange(selfChange: Boolean) {
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume != lastVolume) {
            lastVolume = volume
            listener.onVolumeChanged()
        }
    }
}
