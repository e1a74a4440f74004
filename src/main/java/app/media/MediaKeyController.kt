package app.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.PlaybackState
import android.os.SystemClock
import android.view.KeyEvent
import app.camera2.Clock
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.sync.ReflexDafitHelper as DafitSyncHelper
import app.sync.DeviceSync
import app.sync.DeviceSyncManager
import app.sync.OtherCommandQueueHandler as CaldabexSmartCallQueueHandler
import app.sync.ReflexHelloHelper as HelloSyncHelper
import app.sync.ReflexEasyTechHelper as MusicControlHelper
import app.sync.TitanSmartTalkSHelper as MusicStateHelper
import app.sync.ReflexPlayPlusHelper as PlayPlusSyncHelper
import app.sync.ReflexVibeHelper as VibeSyncHelper
import app.sync.ReflexVox2Helper as Vox2SyncHelper
import app.sync2.PlayerControls
import strings.StringUtils
import caldabex.reflex.Reflex

/**
 * Sends play state and track text to the handler picked by the stored band's device code, and
 * turns key codes into volume changes or media key events.
 */
class MediaKeyController(@JvmField val context: Context) {

    companion object {
        /**
         * Built once with the app context when the companion is first loaded.
         */
        @JvmField
        var instance: MediaKeyController = MediaKeyController(Reflex.getAppContext())

        /** The companion itself, as the band event observer reads it from Java. */
        @JvmField
        val companion: Companion = this
    }

    /**
     * Sends the play state to the handler of the connected device model.
     *
     * @param state play state passed on to the device handler
     */
    fun dispatchPlayPause(state: Boolean) {
        val bandInfo = ReflexPreferences.reflexBand
        // With no stored band the id is empty and still goes through the same model checks.
        val deviceId = bandInfo?.productCode ?: ""

        // The first matching check wins. Music control and music state models get sendPlayState
        // and return before the shared sendMusicState call.
        val handler = when {
            DeviceModel.isReflexPlay(deviceId) -> DafitSyncHelper.instance
            DeviceModel.isReflexHello(deviceId) -> HelloSyncHelper.instance
            DeviceModel.isReflexVibe(deviceId) -> VibeSyncHelper.instance
            DeviceModel.isReflexVox2(deviceId) -> Vox2SyncHelper.instance
            DeviceModel.isReflexPlayPlus(deviceId) -> PlayPlusSyncHelper.instance
            DeviceModel.isTitanSmartTalk(deviceId) -> CaldabexSmartCallQueueHandler.instance
            DeviceModel.isReflexCurv(deviceId) -> {
                MusicControlHelper.instance.sendPlayState(state)
                return
            }
            DeviceModel.isTitanTalkS(deviceId) -> {
                MusicStateHelper.instance.sendPlayState(state)
                return
            }
            else -> return // Unknown model — no music sync
        }

        handler.sendMusicState(state)
    }

    /**
     * Called when the playing music changes (new song).
     * Extracts song/artist from MediaMetadata, stores it in ReflexPreferences
     * and sends it to the device.
     *
     * @param metadata New metadata
     * @param state    Play state passed on to the device handler
     */
    fun onMetadataChanged(metadata: MediaMetadata, state: Boolean) {
        val songTitle = getMetadataText(metadata, MediaMetadata.METADATA_KEY_TITLE)
        val artistName = getMetadataText(metadata, MediaMetadata.METADATA_KEY_ARTIST)
        val album = getMetadataText(metadata, MediaMetadata.METADATA_KEY_ALBUM)

        // A missing or unreadable duration becomes 0.
        val duration = try {
            metadata.getLong(MediaMetadata.METADATA_KEY_DURATION)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

        // Also track in our app's preferences
        var musicInfo: MusicPlayerInfo? = MusicPlayerInfo(
            songTitle,
            artistName,
            album,
            duration,
            Clock.now()
        )

        // Without a title, keep the stored music while the player is playing
        if (getMetadataText(metadata, MediaMetadata.METADATA_KEY_TITLE).isEmpty()) {
            // Throws only on this empty-title path, and only when PlayerControls has no instance.
            val playerControls = PlayerControls.instance
                ?: throw NullPointerException("Player controls is not initialized.")
            if (playerControls.isPlaying()) {
                // If nothing was stored, musicInfo becomes null here. Null is then written, and
                // the method returns at the description check without sending.
                musicInfo = ReflexPreferences.playingMusic
            }
        }

        // Stored before the device lookup, so preferences change even when no handler matches.
        ReflexPreferences.playingMusic = musicInfo

        val bandInfo = ReflexPreferences.reflexBand
        val deviceId = bandInfo?.productCode ?: ""
        val description = musicInfo ?: return

        when {
            DeviceModel.isReflexBasic(deviceId) -> {
                // Only the title is sent, with every '-' replaced by a space.
                DeviceSync.instance.sendText(
                    StringUtils.replace(description.songName, "-", " ", false)
                )
            }

            DeviceModel.isReflexSlay(deviceId) -> {
                val syncManager = DeviceSyncManager.instance
                syncManager.sendNotificationText(
                    StringUtils.replace(description.artistName, "-", " ", false),
                    StringUtils.replace(description.songName, "-", " ", false)
                )

                // Read again here, so a failed read sends 0.0.
                var duration2 = 0L
                try {
                    duration2 = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                // Milliseconds to seconds, e.g. 215000 ms gives 215.0.
                syncManager.sendDuration(duration2.toFloat() / 1000.0f)
            }

            // These models get only the play state and no track text.
            DeviceModel.isReflexCurv(deviceId) -> MusicControlHelper.instance.sendPlayState(state)
            DeviceModel.isTitanTalkS(deviceId) -> MusicStateHelper.instance.sendPlayState(state)

            else -> {
                val handler = when {
                    DeviceModel.isReflexPlay(deviceId) -> DafitSyncHelper.instance
                    DeviceModel.isReflexHello(deviceId) -> HelloSyncHelper.instance
                    DeviceModel.isReflexVibe(deviceId) -> VibeSyncHelper.instance
                    DeviceModel.isReflexVox2(deviceId) -> Vox2SyncHelper.instance
                    DeviceModel.isReflexPlayPlus(deviceId) -> PlayPlusSyncHelper.instance
                    DeviceModel.isTitanSmartTalk(deviceId) -> CaldabexSmartCallQueueHandler.instance
                    else -> return
                }
                // Passes the artist and title of the music info stored above.
                handler.sendMusicInfo(
                    description.artistName, description.songName, state
                )
            }
        }
    }

    /**
     * Dispatches a key event to the OS.
     * For volume keys, adjusts system volume directly.
     * For all other keys, forwards the event via AudioManager.
     */
    fun dispatchKeyEvent(event: KeyEvent, keyCode: Int) {
        // Volume keys ignore the event's action, so a down event and an up event each move the
        // volume one step.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                getAudioManager().adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
                )
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                getAudioManager().adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
            }

            else -> {
                try {
                    // Failures are printed and dropped, so the caller cannot tell whether the key
                    // was delivered.
                    getAudioManager().dispatchMediaKeyEvent(event)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends a single key press (down + up) for the given keyCode.
     */
    fun sendKeyPress(keyCode: Int) {
        // For volume key codes, only the down event is dispatched, so one call moves the volume
        // one step.
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, with repeat count 0.
        val down = KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0)
        dispatchKeyEvent(down, keyCode)
        // The up event copies the down event's times and key code.
        val up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP)
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            dispatchKeyEvent(up, keyCode)
        }
    }

    /** Returns true if the given playback state represents active playback. */
    fun isPlaying(playbackState: PlaybackState?): Boolean {
        // Null, paused, stopped, buffering and every other unlisted state count as not playing.
        val state = playbackState ?: return false
        val s = state.state
        return s == PlaybackState.STATE_PLAYING ||
                s == PlaybackState.STATE_FAST_FORWARDING ||
                s == PlaybackState.STATE_REWINDING ||
                s == PlaybackState.STATE_SKIPPING_TO_NEXT ||
                s == PlaybackState.STATE_SKIPPING_TO_PREVIOUS
    }

    fun getAudioManager(): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun getMetadataText(metadata: MediaMetadata, key: String): String {
        try {
            if (metadata.getText(key) != null) {
                // A null value or a failed read gives an empty string.
                return metadata.getText(key).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
