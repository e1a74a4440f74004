package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.media.MusicPlayerInfo
import app.model2.CurrentPlaying
import app.model2.currentPlaying
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import band.BandStandIn
import band.SlayBandProtocol
import caldabex.reflex.Reflex
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A phone player's playback reaches the notification listener's session callback: a Reflex 2 band
 * is sent the song's name again only once the stored track is older than five days.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NowPlayingTextTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        currentPlaying = null
    }

    /** Plays the phone's player once and gives back the stored track's send time after. */
    private fun playWithTrackSentAgo(app: Application, agoMillis: Long): Pair<Long, Long> {
        // sent is computed once and stored as the track's createdOn, so the caller can compare it
        // exactly with the value read back after playback.
        val sent = System.currentTimeMillis() - agoMillis
        ReflexPreferences.playingMusic = MusicPlayerInfo("Song", "Artist", "Album", 215000L, sent)
        // Each call builds a fresh session and controller, so the second play in a test doesn't
        // reuse the first one's controller.
        val controller = MediaController(app, MediaSession(app, "player").sessionToken)
        shadowOf(controller).setPackageName("com.example.player")
        // The player already plays: its session callback hears only the new state.
        currentPlaying = CurrentPlaying("com.example.player")
        controller.registerCallback(NotificationService.MediaControllerCallback(controller))
        val playing = PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 1000L, 1f).build()
        shadowOf(controller).setPlaybackState(playing)
        // executeOnPlaybackStateChanged calls the registered callbacks directly. The
        // setPlaybackState just before makes the controller's own state match what the callback is
        // told.
        shadowOf(controller).executeOnPlaybackStateChanged(playing)
        // Runs whatever the callback posted to the main looper before createdOn is read back.
        shadowOf(Looper.getMainLooper()).idle()
        return sent to ReflexPreferences.playingMusic!!.createdOn
    }

    @Test
    fun theSongIsSentAgainOnlyAfterFiveDays() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        Reflex.application = app
        BluetoothCommManager.instance = BluetoothCommManager(app)
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex 2", "AA:BB:CC:DD:EE:FF", "Reflex", DeviceModel.REFLEX_2.code, -50)

        // Sent an hour ago: not sent again, the track keeps its send time.
        val (hourAgo, afterHour) = playWithTrackSentAgo(app, TimeUnit.HOURS.toMillis(1))
        // Equal means createdOn was not rewritten, so the track was not sent again.
        assertEquals(hourAgo, afterHour)

        // Sent six days ago: sent again, and the send time is now.
        val (daysAgo, afterDays) = playWithTrackSentAgo(app, TimeUnit.DAYS.toMillis(6))
        // With the track sent six days back, a createdOn past sent plus five days can only mean it
        // was reset to about now, one day beyond that bound.
        assertTrue(afterDays > daysAgo + TimeUnit.DAYS.toMillis(5))
    }

    @Test
    fun aSlayIsSentANewSongWithCyrillicNamesCutToItsTextPayload() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        Reflex.application = app
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        val band = BandStandIn.attachSlay("Reflex Slay 5C", "C0:00:00:00:00:5C", SlayBandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex Slay", band.address, "CALDABEX", DeviceModel.REFLEX_SLAY.code, -50)
        // The boot receiver starts the service; nextStartedService takes that Intent, so the
        // service is built and started the way the boot asked.
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The service is destroyed in finally, so its observers don't outlive a failing assert
        // into the next test.
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(band.isLinked())
            // Artist and title of 22 letters each, two bytes a letter in UTF-8.
            val artist = "Александр Пушкин Ивано"
            val song = "Евгений Онегин Глава 1"
            val controller = MediaController(app, MediaSession(app, "player").sessionToken)
            shadowOf(controller).setPackageName("com.example.player")
            shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadata.METADATA_KEY_TITLE, song).build())
            controller.registerCallback(NotificationService.MediaControllerCallback(controller))
            val playing = PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 1000L, 1f).build()
            shadowOf(controller).setPlaybackState(playing)
            shadowOf(controller).executeOnPlaybackStateChanged(playing)
            shadowOf(Looper.getMainLooper()).idle()
            // The text packet (1, 31, 0) holds as much of "artist - title" as its 51 text bytes take.
            val packet = band.writtenStartingWith(1, 31, 0).single()
            // 54 bytes: the three header bytes 1, 31, 0, then 51 text bytes.
            assertEquals(54, packet.size)
            // The artist takes 42 bytes (20 Cyrillic letters at two bytes each plus two spaces), "
            // - " takes 3 and "Евг" takes 6, for exactly 51. The next letter would need 53, so the
            // title is cut there; trimEnd drops any zero padding.
            assertEquals("$artist - Евг", String(packet, 3, 51, Charsets.UTF_8).trimEnd('\u0000'))
        } finally {
            service.destroy()
            // Clears commands the service left queued, so the next test starts with an empty
            // queue.
            CommandQueue.instance.clear()
        }
    }
}
