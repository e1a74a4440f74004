package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import ap.CoreApp
import app.barcode2.AppUtils
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.livedata.CallReceiver
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import band.BandStandIn
import band.Reflex3BandProtocol
import caldabex.reflex.Gender
import caldabex.reflex.NotificationSetting
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import contacts.ContactsStandIn
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The phone's alerts as they reach a Reflex 3 linked by the boot-started band service (as
 * Reflex3SyncTest links it): app notifications and an incoming call in the band's 18-byte packets,
 * which the band takes without an answer, so the writes after them still go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Reflex3AlertsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var service: ServiceController<ReflexService>? = null

    /**
     * The service is destroyed first, so its observers stop before the shared stores they read are
     * cleared below.
     */
    @After
    fun tearDown() {
        service?.destroy()
        // The ring, answer and end in the test set this shared field, so it goes back to idle for
        // the next test.
        CallReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE
        CommandQueue.instance.clear()
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        AppUtils.sharedPreferences = null
        // runBlocking holds the teardown until the clear on the IO dispatcher has finished.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** Idles the main looper (the notification queue reads its store off it) until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after ten seconds of wall time without failing; whether done held is left to
        // the caller's asserts.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
        // Three more looper seconds, so work queued after the awaited write also runs before the
        // caller counts writes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun post(listener: NotificationService, id: Int, title: String, text: String) {
        val notification = Notification.Builder(app, "chat").setContentTitle(title).setContentText(text).build()
        // Both notifications come from the same package; only id and text set them apart, so each
        // gets its own alert.
        listener.onNotificationPosted(StatusBarNotification("com.whatsapp", "com.whatsapp", id, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()))
    }

    @Test
    fun twoNotificationsARingAndItsEndReachTheBandAndALaterClockChangeStillGoes() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", Context.MODE_PRIVATE)
        val band = BandStandIn.attachReflex3("Reflex 3 0B", "C0:00:00:00:00:2B", Reflex3BandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 3", band.address, "CALDABEX", DeviceModel.REFLEX_3.code, -50)
        DecisionPrefs.bandSetUpDone = true
        // Both flags are set as a finished pairing and first sync leave them.
        DecisionPrefs.settingsSyncedToBand = true
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        ReflexPreferences.notificationSetting = NotificationSetting(true, true, false, arrayListOf())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The boot receiver's queued Intent builds the service as the boot started it; kept in the
        // field so tearDown can destroy it.
        service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor { band.isLinked() }
        assertTrue(band.isLinked())

        // Each alert's first packet: count, index 1, then its header and text (zero-padded to 18 bytes).
        fun alerts() = band.written.filter { it.size == 18 && it[1].toInt() == 1 }
        // Decodes from offset from to the packet's end and drops zero padding. For example, offset
        // 6 in a notification's first packet gives title then text with nothing between,
        // "AnnaLunch?".
        fun text(packet: ByteArray, from: Int) = String(packet, from, packet.size - from).trimEnd('\u0000')
        // A NotificationService built by Robolectric, whose onNotificationPosted is called
        // directly by post.
        val listener = Robolectric.buildService(NotificationService::class.java).create().get()
        post(listener, 1, "Anna", "Lunch?")
        post(listener, 2, "Ravi", "Late")
        waitFor { alerts().size >= 2 }
        // Both alerts arrive in posting order.
        assertEquals(listOf("AnnaLunch?", "RaviLate"), alerts().map { text(it, 6) })

        // A ring from a stored contact: number then name (14 bytes in the first packet); answered, the band stops ringing (1).
        ContactsStandIn.install().add("Bob Stone", "5550102")
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550102")
        waitFor { alerts().size >= 3 }
        // From offset 4, the 18-byte packet holds 14 text bytes: the 7-digit number plus the first
        // 7 letters of "Bob Stone". The remaining "ne" goes to the second packet.
        assertEquals("5550102Bob Sto", text(alerts()[2], 4))
        // The rest of the name follows in the call's second packet (count 2, index 2).
        assertEquals(2, alerts()[2][0].toInt())
        waitFor { band.written.any { it.size == 18 && it[1].toInt() == 2 } }
        // In the second packet the text begins at offset 2, after the count and index bytes.
        assertEquals("ne", text(band.written.first { it.size == 18 && it[1].toInt() == 2 }, 2))
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550102")
        waitFor { band.written.any { it.contentEquals(byteArrayOf(1)) } }
        // Exactly one such write: the answer sends it once, and the three extra looper seconds in
        // waitFor would have let a repeat through.
        assertEquals(1, band.written.count { it.contentEquals(byteArrayOf(1)) })
        // Ends the call, so the last state the service passes on is idle again.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550102")

        // The phone's clock changes: the band's clock is set again.
        val clocks = band.writtenStartingWith(3, 1).size
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        waitFor { band.writtenStartingWith(3, 1).size > clocks }
        assertEquals(clocks + 1, band.writtenStartingWith(3, 1).size)
    }
}
