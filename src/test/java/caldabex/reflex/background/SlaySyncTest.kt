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
import app.core.model.DeviceModel
import app.core.model.SportType
import app.util2.CommonUtils
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync.DeviceSyncManager
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.sync2.WearableDevice
import band.BandStandIn
import band.SlayBandProtocol
import caldabex.reflex.DNDSetting
import caldabex.reflex.Gender
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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
import java.util.Date

/**
 * A Slay's sync right after pairing, with the band linked by the band service the phone's boot
 * started: the settings steps the pass queues (auto heart rate, do not disturb, lift to view)
 * bring the phone's stored settings to the band and each ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlaySyncTest {
    private lateinit var app: Application
    /** The band service the boot started; destroyed after the test, or its bus subscribers answer the next tests' band events too. */
    private var service: org.robolectric.android.controller.ServiceController<ReflexService>? = null

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Reflex.application = app
        Reflex.context = app
        DecisionPrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        BluetoothCommManager.instance = BluetoothCommManager(app)
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", Context.MODE_PRIVATE)
    }

    @After
    fun tearDown() {
        service?.destroy()
        CommandQueue.instance.clear()
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        AppUtils.sharedPreferences = null
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun aSlaysSyncRightAfterPairingSendsItsStoredSettings() {
        val protocol = SlayBandProtocol()
        val band = BandStandIn.attachSlay("Reflex Slay 5A", "C0:00:00:00:00:5A", protocol)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex Slay", band.address, "CALDABEX", DeviceModel.REFLEX_SLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        DecisionPrefs.settingsSyncedToBand = false
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        // The phone holds do not disturb 23:00-07:00 (on) and lift to view on.
        ReflexPreferences.dnd = DNDSetting().apply { enable = true; sh = 23; sm = 0; eh = 7; em = 0 }
        ReflexPreferences.isLiftToView = true
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(band.isLinked())

        // The settings steps the pass right after pairing queues for a Slay (DeviceSyncManager.enqueueSyncCommands).
        // Offline (the settings go over Bluetooth): the pass's end uploads nothing after the test.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val queue = CommandQueue.instance
        for (type in listOf(SyncCommandType.AUTO_HEART_RATE, SyncCommandType.DND, SyncCommandType.LIFT_WRIST)) {
            queue.enqueue(DataSyncCommand(type, DeviceModel.REFLEX_SLAY, null))
        }
        var rounds = 0
        while (rounds++ < 20 && queue.hasCommands()) {
            looper.idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        looper.idleFor(Duration.ofSeconds(2))
        val left = queue.commands.map { "${it.type} ${it.extra}" }
        assertEquals("the sync still waits: $left", listOf<String>(), left)
        assertTrue(band.isLinked())
        // Auto heart rate (off) after the system settings, then do not disturb and lift to view as stored.
        assertEquals(listOf<Byte>(4, 0), protocol.autoHeartRate!!.take(2))
        assertEquals(listOf<Byte>(8, 1, 23, 0, 7, 0), protocol.dnd!!.take(6))
        assertEquals(listOf<Byte>(7, 1, 1), protocol.liftWrist!!.take(3))
    }

    /**
     * A Slay's first sync as pairing leaves it (set up, its settings not yet sent), run by the band
     * service the phone's boot started: the band's days (steps, two nights with their deep and light
     * sleep, heart rates of today and yesterday, its SpO2), its sport record and its firmware version are kept, and the pass goes
     * through every step to its end as done, the link kept.
     */
    @Test
    fun aSlaysFirstSyncStoresItsDaysAndSportAndEndsAsDone() {
        val days = SlayBandProtocol().apply { daysOfData = 3; holdDays = true }
        val band = BandStandIn.attachSlay("Reflex Slay 5B", "C0:00:00:00:00:5B", days)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex Slay", band.address, "CALDABEX", DeviceModel.REFLEX_SLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        // Offline: the pass's end uploads nothing after the test.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(band.isLinked())

        assertTrue(service!!.get().syncDeviceData(true))
        val queue = CommandQueue.instance
        // The sync's saves (DeviceSyncManager's main scope); the band sends a day once the last day's are done.
        val saves = DeviceSyncManager.instance.mainScope.coroutineContext[Job]!!
        var rounds = 0
        while (rounds++ < 600 && queue.hasCommands()) {
            looper.idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            if (saves.children.none { it.isActive }) days.sendHeld(band)
        }
        looper.idleFor(Duration.ofSeconds(2))
        val left = queue.commands.map { "${it.type} ${it.extra}" }
        assertEquals("the sync still waits: $left", listOf<String>(), left)
        rounds = 0
        while (rounds++ < 500 && saves.children.any { it.isActive }) {
            looper.idle()
            Thread.sleep(20)
        }
        // It ended as done: the link the boot opened still stands (a failed pass drops it).
        assertEquals(1, band.links)
        assertTrue(band.isLinked())
        assertEquals("1.0.2", ReflexPreferences.firmwareVersion)
        val db = AppDatabase.getInstance()
        val code = DeviceModel.REFLEX_SLAY.code
        val today = CommonUtils.startOfDay(Date())
        val yesterday = CommonUtils.startOfDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time)
        runBlocking {
            assertEquals(200L, db.stepDao().getByDateAndProduct(today, code)!!.totalSteps)
            assertEquals(1000L, db.stepDao().getByDateAndProduct(yesterday, code)!!.totalSteps)
            // The nights, a minute each: yesterday's (00:00-05:30, light for two hours, then deep) and the one
            // before (01:00-07:30, deep and light by turns): their light sleep is kept as light, none as awake.
            val night = db.womenHealthDao().getRecordOnDate(yesterday, code)!!
            assertEquals(330, night.details.size)
            assertEquals(listOf(330, 210, 120, 0), listOf(night.total, night.deep, night.light, night.awake))
            val twoDaysAgo = CommonUtils.startOfDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }.time)
            val before = db.womenHealthDao().getRecordOnDate(twoDaysAgo, code)!!
            assertEquals(listOf(390, 195, 195, 0), listOf(before.total, before.deep, before.light, before.awake))
            assertEquals(72, db.dataDao().getEntryByDateAndName(today, code)!!.max)
            assertEquals(63, db.dataDao().getEntryByDateAndName(yesterday, code)!!.max)
            assertEquals(listOf(97, 96), db.stressDao().getSessionOn(today, code)!!.details.values.toList())
            val walkStart = Calendar.getInstance().apply { time = yesterday; set(Calendar.HOUR_OF_DAY, 7) }.time
            val walk = db.activityDao().getSessionByKey(walkStart, SportType.OUTDOOR_WALK, code)!!
            assertEquals(1500L, walk.steps)
            // The walk's heart rates (90-108), sent after its last six-byte group (here, with none), are kept.
            assertEquals((90..108).toList(), walk.hrDetails.values.toList())
        }
        BasicBandSyncTest.waitForOptimizer()
    }
}
