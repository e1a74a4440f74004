/*
 * Runs the band service as boot starts it, with a voice band attached through BandStandIn, then
 * pushes raw frames from the band and checks what the phone does. The checks cover an activity
 * start, dispatched media keys, the media volume, the count of ended calls, the alarm and
 * vibrator, and packets written back to the band. setUp resets the static singletons and
 * preference files, links the band and asserts the link before any frame is sent. Each frame is
 * followed by a three-second advance of the main looper, so posted and delayed work has run before
 * the asserts. tearDown destroys the service and nulls the static managers, so the next test
 * builds its own against its own application.
 */
package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.Vibrator
import android.telecom.TelecomManager
import android.view.KeyEvent
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.media.MediaKeyController
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import band.BandStandIn
import caldabex.reflex.Reflex
import caldabex.reflex.activity.CameraActivity
import contacts.ContactsStandIn
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelecomManager
import java.time.Duration

/**
 * A voice band's own frames, as they reach the phone over its link while the band service runs
 * (started at boot, as BandServiceLinkTest starts it): its camera key, music keys, end-call key,
 * find-phone key and the number of an incoming call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [BandEventsTest.EndCallShadow::class])
class BandEventsTest {
    /** The phone's call service as far as ending a call goes: the calls it ended. */
    @Implements(TelecomManager::class)
    class EndCallShadow : ShadowTelecomManager() {
        @Implementation
        override fun endCall(): Boolean {
            ended++
            return true
        }

        companion object {
            /**
             * Kept in the companion because Robolectric makes the shadow instance itself and the
             * test never holds it. setUp resets it, since it outlives each test.
             */
            var ended = 0
        }
    }

    private lateinit var app: Application
    private lateinit var band: BandStandIn
    private lateinit var service: ServiceController<ReflexService>

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        // Both static application references are pointed at this test's application, so code that
        // reads them does not reach an earlier test's.
        CoreApp.application = app
        Reflex.application = app
        // Built once per class load: an earlier test's keeps that test's app, whose audio manager no longer counts keys.
        MediaKeyController.instance = MediaKeyController(app)
        // commit() writes synchronously, so no stored band or flag from an earlier test is still
        // there when the service starts.
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        EndCallShadow.ended = 0
        // Granted up front so permission checks pass for the Bluetooth link, the contacts lookup,
        // ending a call and the camera.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CAMERA)
        // A fresh manager bound to this test's application; tearDown nulls it again.
        BluetoothCommManager.instance = BluetoothCommManager(app)
        band = BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", null)
        // The stored band takes its name and address from the attached band, so the service links
        // that band, recorded with the play model's code.
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        // Marks pairing as finished, as pairing leaves it.
        DecisionPrefs.bandSetUpDone = true
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The service is built from the very intent the boot receiver started, then create() and
        // startCommand(flags 0, startId 1) run onCreate and onStartCommand.
        service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        // Every test relies on a live link, so a failed link fails here, before any frame is sent.
        assertTrue(band.isLinked())
    }

    @After
    fun tearDown() {
        service.destroy()
        // The queue and the dispatch singletons are static and would otherwise carry this test's
        // band and app into the next one.
        CommandQueue.instance.clear()
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
    }

    /**
     * The main looper is paused under Robolectric. idleFor moves its clock three seconds ahead and
     * runs everything posted or delayed within that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /** The band sends its frame: header, protocol, length, command, body. */
    private fun bandSends(command: Int, vararg body: Byte) {
        // The length byte counts the five header bytes plus the body. An empty body gives 5, one
        // key byte gives 6, and a 13-character number gives 18. The total wraps as a byte above
        // 255.
        band.notifyApp(byteArrayOf(0xFE.toByte(), 0xEA.toByte(), 0x10, (5 + body.size).toByte(), command.toByte()) + body)
        idle()
    }

    @Test
    fun theBandsCameraKeyOpensTheCameraAndTakesAPicture() {
        // Command 0x66 with no body; the test expects it to start CameraActivity.
        bandSends(0x66)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, opened.component?.className)
        // The activity is built from the intent the service started, and setup() takes it through
        // create, start and resume before its view binding is read.
        val camera = CameraActivity.getBinding(Robolectric.buildActivity(CameraActivity::class.java, opened).setup().get())
        idle()
        assertTrue(camera.cameraControls.isShown)

        // The shutter: the picture taken shows in the preview, in place of the camera's controls.
        band.notifyApp(byteArrayOf(0xFE.toByte(), 0xEA.toByte(), 0x10, 5, 0x66))
        // A real-time deadline, since the picture is taken off the main looper. The loop runs
        // main-looper work and sleeps by turns for up to ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (camera.cameraControls.isShown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Fails if the deadline ran out with the controls still shown.
        assertFalse(camera.cameraControls.isShown)
        assertTrue(camera.previewLayout.isShown)
    }

    @Test
    fun theBandsMusicKeysReachThePlayerAndItsEndCallKeyEndsTheCall() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        bandSends(0x67, 0)
        bandSends(0x67, 2)
        // Keeps only key-down events, so each press counts once whether or not an up event is also
        // dispatched.
        val keys = shadowOf(audio).dispatchedMediaKeyEvents.filter { it.action == KeyEvent.ACTION_DOWN }.map { it.keyCode }
        // Body 0 is expected to give play/pause and body 2 next track, in that order.
        assertEquals(listOf(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT), keys)
        // Its volume keys move the phone's media volume one step a press.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // Body 4 raises the music stream one step (5 to 6), and body 5 below lowers it back (6 to
        // 5).
        bandSends(0x67, 4)
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        bandSends(0x67, 5)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // Body 3 is expected to reach the shadowed endCall once.
        bandSends(0x67, 3)
        assertEquals(1, EndCallShadow.ended)
    }

    @Test
    fun theBandsFindPhoneKeyRingsThePhoneAndItsStopStopsIt() {
        val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The vibrator must report having hardware for the ring's vibration to show through
        // isVibrating.
        shadowOf(vibrator).setHasVibrator(true)
        // Reading value makes the lazy object if it does not exist yet and returns the same
        // instance the service uses afterwards, so its alarm state can be watched.
        val alarm = service.get().pApiLazy.value

        // Command 0x62 with body 1 starts the ring, and body 0 stops it.
        bandSends(0x62, 1)
        assertTrue(alarm.alarmActive)
        assertTrue(shadowOf(vibrator).isVibrating)

        bandSends(0x62, 0)
        assertFalse(alarm.alarmActive)
        assertFalse(shadowOf(vibrator).isVibrating)
    }

    @Test
    fun anIncomingCallFromAStoredContactSendsTheirNameAndFromAnUnknownNumberNone() {
        // Two contacts are stored; only the second one's number is sent by the band.
        ContactsStandIn.install().apply {
            add("Ravi", "+919800000111")
            add("Asha", "+919800000180")
        }
        // The spread operator passes the number's bytes as the frame's body.
        bandSends(0x65, *"+919800000180".toByteArray())
        // The band's text packet (0x41) carries the caller's name, sent as its text and as its raw packet.
        val names = band.writtenStartingWith(0xFE.toByte(), 0xEA.toByte()).filter { it[4].toInt() == 0x41 }
        // Byte 4 is the command and the name starts at byte 6. The stored contact's name is
        // expected twice, in line with the comment above.
        assertEquals(listOf("Asha", "Asha"), names.map { String(it, 6, it.size - 6) })

        // writtenStartingWith returns every matching write so far, so a count still at 2 means the
        // unknown number added no text packet.
        bandSends(0x65, *"+919811111111".toByteArray())
        assertEquals(2, band.writtenStartingWith(0xFE.toByte(), 0xEA.toByte()).count { it[4].toInt() == 0x41 })
    }
}
