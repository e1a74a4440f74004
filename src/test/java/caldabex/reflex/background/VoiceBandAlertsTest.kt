/*
 * Links a Reflex Play the way the phone's boot would, then drives app notifications, call-state
 * changes and a media metadata change, and checks only what was written to the band. The frames
 * helper rebuilds whole frames from raw writes and keeps one command's bodies, and texts and the
 * frame checks build on it. setUp must store the band, mark setup done and set notification
 * settings before the boot broadcast, because the started service links the band from those stored
 * values. tearDown destroys the service and resets the static singletons and prefs, since they
 * outlive each test in the same JVM.
 */
package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.livedata.CallReceiver
import app.media.MediaKeyController
import app.model2.CurrentPlaying
import app.model2.currentPlaying
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import band.BandStandIn
import caldabex.reflex.NotificationSetting
import caldabex.reflex.Reflex
import caldabex.reflex.db.AppDatabase
import contacts.ContactsStandIn
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The phone's alerts as they reach a voice band (a Reflex Play linked by the boot-started band
 * service, as BandEventsTest links it), in the frames of the band's own commands: app notifications
 * and incoming calls as text (0x41), a new song as play state and texts (0x7B, 0x44).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceBandAlertsTest {
    private lateinit var app: Application
    private lateinit var band: BandStandIn
    private lateinit var service: ServiceController<ReflexService>

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        // Set before the service starts, so the service has a media key controller when it is
        // created.
        MediaKeyController.instance = MediaKeyController(app)
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        band = BandStandIn.attachVoice("Reflex play 0B", "C0:00:00:00:00:1B", null)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        // Notifications on in settings, Facebook's switched off.
        ReflexPreferences.notificationSetting = NotificationSetting(true, true, false, arrayListOf("com.facebook.katana"))
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Runs the main looper for 3 s so the boot-started service can link the band before the
        // assert.
        idle()
        assertTrue(band.isLinked())
    }

    @After
    fun tearDown() {
        // Destroyed first, so its listeners stop before the shared state below is cleared.
        service.destroy()
        // The last call state is static. Resetting it to idle lets the next test's first ring
        // start from idle.
        CallReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE
        currentPlaying = null
        CommandQueue.instance.clear()
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /**
     * The band's frames of [command] written so far, each as its body (after the header); a frame
     * longer than one write comes in several, joined here up to its length (byte 3).
     */
    private fun frames(command: Int): List<ByteArray> {
        val frames = ArrayList<ByteArray>()
        for (packet in band.written) {
            val last = frames.lastOrNull()
            // A frame's byte 3 is its full length, header included, read unsigned. For example, a
            // 20-byte write with byte 3 = 30 stays open, and the next 10-byte write is appended to
            // reach 30. A write that neither continues a frame nor starts with FE EA and at least
            // 5 bytes is dropped.
            if (last != null && last.size < (last[3].toInt() and 0xFF)) frames[frames.size - 1] = last + packet
            else if (packet.size >= 5 && packet[0] == 0xFE.toByte() && packet[1] == 0xEA.toByte()) frames.add(packet)
        }
        // Byte 4 is the command. The body starts at index 5.
        return frames.filter { it[4].toInt() and 0xFF == command }.map { it.copyOfRange(5, it.size) }
    }

    /** The texts the band was sent to show (0x41: the kind, then the text), each once. */
    private fun texts() = frames(0x41).map { String(it, 1, it.size - 1) }.distinct()

    /** Waits (the notification queue reads its store off the main thread) until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // The 10 s deadline is wall-clock time. Reaching it does not fail the test; the assertions
        // that follow do.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // The real-time sleep gives background threads a chance to run between main-looper
            // steps.
            Thread.sleep(20)
        }
        // After the condition holds, this idle lets writes that were still queued reach the band
        // before the assertions run.
        idle()
    }

    private fun post(listener: NotificationService, id: Int, pkg: String, title: String, text: String) {
        val notification = Notification.Builder(app, "chat").setContentTitle(title).setContentText(text).build()
        // Calls the listener directly with a StatusBarNotification built by hand, so no system
        // notification manager is involved. Each post gets its own id.
        listener.onNotificationPosted(StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()))
    }

    @Test
    fun anEnabledAppsPostsReachTheBandAndASwitchedOffAppsAndARepeatDoNot() {
        val listener = Robolectric.buildService(NotificationService::class.java).create().get()
        post(listener, 1, "com.whatsapp", "Anna", "Lunch at one?")
        post(listener, 2, "com.facebook.katana", "Page", "New like")
        post(listener, 3, "com.whatsapp", "Anna", "Lunch at one?")
        post(listener, 4, "com.whatsapp", "Ravi", "On my way")
        waitFor { texts().size >= 2 }
        // A text is the title, a space, a colon, then the content. Facebook's post is missing
        // because that package is switched off in setUp.
        assertEquals(listOf("Anna :Lunch at one?", "Ravi :On my way"), texts())
    }

    @Test
    fun aRingFromAStoredContactShowsTheirNameAndFromAnUnknownNumberTheNumber() {
        // Only the first number is stored as a contact. The second ring uses an unknown number and
        // is shown as "Unknown" plus that number.
        ContactsStandIn.install().add("Bob Stone", "5550102")
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550102")
        waitFor { texts().isNotEmpty() }
        // Answered, then ended: no missed-call alert.
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550102")
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550102")
        // Lets the ended call settle before the next ring, so the two rings reach the band as
        // separate alerts.
        idle()
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550199")
        waitFor { texts().size >= 2 }
        assertEquals(listOf("Bob Stone 5550102", "Unknown 5550199"), texts())
    }

    @Test
    fun aNewSongsTitleAndArtistReachTheBand() {
        val controller = MediaController(app, MediaSession(app, "player").sessionToken)
        // The controller's package is the same one given to currentPlaying, so the metadata change
        // comes from the player being tracked.
        shadowOf(controller).setPackageName("com.example.player")
        currentPlaying = CurrentPlaying("com.example.player")
        val song = MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Slow waves")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "Tide").build()
        NotificationService.MediaControllerCallback(controller).onMetadataChanged(song)
        idle()
        // One play-state frame is expected for the song change.
        assertEquals(1, frames(0x7B).size)
        // The first body byte is printed as a number (0 for the title, 1 for the artist), followed
        // by the text.
        assertEquals(listOf("0Slow waves", "1Tide"), frames(0x44).map { it[0].toString() + String(it, 1, it.size - 1) })
    }
}
