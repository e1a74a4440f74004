package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import ap.CoreApp
import app.barcode2.AppUtils
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.Alarm
import app.core.model.AlarmSet
import app.core.model.DeviceModel
import app.core.model.WeekDay
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.dispatch.DafitCommunicationManager
import caldabex.reflex.DNDSetting
import app.sync2.CommandQueue
import app.sync2.SyncCommandType
import app.sync2.WearableDevice
import app.util2.CommonUtils
import band.BandStandIn
import band.VoiceBandHistory
import caldabex.reflex.Gender
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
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
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar

/**
 * A voice band's first sync as pairing leaves it (set up, its settings not yet sent), run by the
 * band service the phone's boot started: its days are stored with the totals the band reports, the
 * pass goes through every step to its end, and the band gets the phone's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceBandSyncTest {
    /** The band service the boot started; destroyed after the test, or its sync-state observers answer the next tests' sync ends too. */
    private var booted: org.robolectric.android.controller.ServiceController<ReflexService>? = null
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", Context.MODE_PRIVATE)
    }

    @After
    fun tearDown() {
        booted?.destroy()
        CommandQueue.instance.clear()
        DafitCommunicationManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        AppUtils.sharedPreferences = null
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun aVoiceBandsFirstSyncStoresItsDayTotalsEndsAndSendsItsSettingsAndALaterOneEnds() {
        val band = BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", VoiceBandHistory())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        // The phone holds do not disturb 23:00-07:00 (on), which the first sync sends.
        ReflexPreferences.dnd = DNDSetting().apply { enable = true; sh = 23; sm = 0; eh = 7; em = 0 }
        // and an alarm, 06:30 on Mondays (on), which the first sync sends as the voice band's alarm write.
        ReflexPreferences.alarmList = AlarmSet(arrayListOf(Alarm(1, 6, 30, "", true, true, arrayListOf(WeekDay.MONDAY), false)))
        // Offline: the pass's end uploads nothing after the test.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            .also { booted = it }.get()
        looper.idleFor(Duration.ofSeconds(3))

        assertTrue(service.syncDeviceData(true))
        val queue = CommandQueue.instance
        var rounds = 0
        while (rounds++ < 600 && queue.hasCommands()) {
            // A fifth of a second of the band's time a round: the SDK's writes and answers also
            // run off the main thread, and a loaded machine must not see the queue's 60 s time-out first.
            looper.idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        looper.idleFor(Duration.ofSeconds(2))
        val left = queue.commands.map { "${it.type} ${it.extra}" }
        assertEquals("the sync still waits: $left", listOf<String>(), left)
        // It ended as done: the link the boot opened still stands (a failed pass drops it).
        assertEquals(1, band.links)
        assertTrue(band.isLinked())
        assertTrue(band.written.any { it.size == 8 && it.take(6) == listOf<Byte>(8, 1, 23, 0, 7, 0) })
        // The alarm in its slot (0x11: slot 0, on, repeat mode 2 (some days), 06:30), then the band's list read (0x21).
        assertTrue(band.written.any { it.size == 13 && it[4] == 0x11.toByte() && it.drop(5).take(5) == listOf<Byte>(0, 1, 2, 6, 30) })
        assertTrue(band.written.any { it.size == 5 && it[4] == 0x21.toByte() })
        // Today's and yesterday's steps with the totals the band reported (600 each).
        val db = AppDatabase.getInstance()
        val code = DeviceModel.REFLEX_PLAY.code
        val yesterday = Calendar.getInstance().apply { time = CommonUtils.today().time; add(Calendar.DAY_OF_YEAR, -1) }.time
        for (day in listOf(CommonUtils.today().time, yesterday)) {
            assertEquals(600L, runBlocking { db.stepDao().getByDateAndProduct(CommonUtils.startOfDay(day), code) }!!.totalSteps)
        }
        // A later pass (the settings sent: it reads the alarms back) ends as done too.
        assertTrue(service.syncDeviceData(true))
        rounds = 0
        while (rounds++ < 600 && queue.hasCommands()) {
            looper.idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("the later sync still waits", listOf<String>(), queue.commands.map { "${it.type} ${it.extra}" })
        assertEquals(1, band.links)
        BasicBandSyncTest.waitForOptimizer()
    }

    @Test
    fun aPlayPlusSyncAfterItsSettingsWereSentQueuesTheAlarmsReadAndNoAlarmsWrite() {
        val band = BandStandIn.attachVoice("Reflex play+ 0B", "C0:00:00:00:00:1B", VoiceBandHistory())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play+", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY_PLUS.code, -50)
        DecisionPrefs.bandSetUpDone = true
        DecisionPrefs.settingsSyncedToBand = true
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        // The phone still holds an alarm, 06:30 on Mondays (on); the band's own list may have changed since.
        ReflexPreferences.alarmList = AlarmSet(arrayListOf(Alarm(1, 6, 30, "", true, true, arrayListOf(WeekDay.MONDAY), false)))
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            .also { booted = it }.get()
        looper.idleFor(Duration.ofSeconds(3))

        assertTrue(service.syncDeviceData(true))
        val queue = CommandQueue.instance
        // The pass's alarm step reads the band's list back (GET); it queues no write of the phone's (SET).
        assertEquals(listOf("ALARMS GET"), queue.commands.filter { it.type == SyncCommandType.ALARMS }.map { "${it.type} ${it.extra}" })
        var rounds = 0
        while (rounds++ < 600 && queue.hasCommands()) {
            looper.idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("the sync still waits", listOf<String>(), queue.commands.map { "${it.type} ${it.extra}" })
        BasicBandSyncTest.waitForOptimizer()
    }
}
