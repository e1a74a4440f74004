package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import app.barcode2.AppUtils
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.core.model.SportType
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import app.util2.CommonUtils
import band.BandStandIn
import band.SdkBandProtocol
import ble.command.BleCommandManager
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import com.yc.pedometer.sdk.BLEServiceOperate
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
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

/**
 * A Curv's and a Talk S's first sync, as the band service runs it once the phone's boot started it:
 * the band's steps, sleep and heart rate (and the Talk S's blood pressure, SpO2 and sport) come
 * through its SDK and are stored on the phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkBandSyncTest {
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
        // The Application keeps Google Fit's settings here, which the sync's end reads.
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", Context.MODE_PRIVATE)
    }

    private fun bootService() = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).also { booted = it }

    /** The band service the phone's boot starts with [device] stored as the app's band (set up), once it has linked [band]. */
    private fun bootLinked(band: BandStandIn, device: WearableDevice): ReflexService {
        ReflexPreferences.reflexBand = device
        SecurePrefs.userInfo = UserPersonalInfo(dateOfBirth = "1990-01-01", dateOfRegistration = "2020-01-01")
        DecisionPrefs.bandSetUpDone = true
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(band.isLinked())
        return service
    }

    @After
    fun tearDown() {
        booted?.destroy()
        CommandQueue.instance.clear()
        BleCommandManager.instance?.disconnect(ReflexPreferences.reflexBand?.macAddress ?: "", false)
        BleCommandManager.instance = null
        BLEServiceOperate.instance = null
        runBlocking { withContext(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() } }
        // The SDK keeps a band's sport sessions for the JVM; later syncs would count this one's.
        ble.BleHelper.getInstance(app).database.delete("sports_table", null, null)
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        AppUtils.sharedPreferences = null
    }

    @Test
    fun aCurvsFirstSyncStoresItsStepsSleepAndHeartRate() {
        // Two nights: the one before, 22:00 to 5:00, kept under yesterday's day.
        val band = BandStandIn.attach("Reflex curv 0A", "C0:00:00:00:00:3A", SdkBandProtocol().apply { yesterdaysSleep = intArrayOf(5, 40, 1, 44, 1) })
        val service = bootLinked(band, WearableDevice(band.name, "Reflex curv", band.address, "CALDABEX", DeviceModel.REFLEX_CURV.code, -50))
        val looper = shadowOf(Looper.getMainLooper())

        assertTrue(service.syncDeviceData(true))
        val today = CommonUtils.today().time
        val db = AppDatabase.getInstance()
        val code = DeviceModel.REFLEX_CURV.code
        val steps = { runBlocking { db.stepDao().getByDateAndProduct(today, code) } }
        val heartRate = { runBlocking { db.dataDao().getEntryByDateAndName(today, code) } }
        val sleep = { runBlocking { db.womenHealthDao().getRecordOnDate(today, code) } }
        // The sync's reads go one after another, each waiting for the band (or its time-out); each
        // is stored on a worker thread before the next goes, so the clock moves a second at a time.
        var rounds = 0
        while (rounds++ < 900 && (steps() == null || heartRate() == null || sleep() == null)) {
            looper.idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        assertEquals(2000L, steps()!!.totalSteps)
        // The day's first record keeps each slot's own start (the hours up to 8 and 9 o'clock), where the day chart places it.
        assertEquals(listOf(7, 8), steps()!!.details.values.filter { it.stepsInSlot > 0 }
            .map { CommonUtils.toCalendar(java.util.Date(it.slotTime)).get(java.util.Calendar.HOUR_OF_DAY) })
        assertEquals(96, heartRate()!!.max)
        assertEquals(72, heartRate()!!.min)
        // The night, 23:00 to 6:30.
        assertEquals(450, sleep()!!.total)
        val yesterday = CommonUtils.today().apply { add(java.util.Calendar.DAY_OF_YEAR, -1) }.time
        assertEquals(420, runBlocking { db.womenHealthDao().getRecordOnDate(yesterday, code) }?.total)
    }

    @Test
    fun aTalkSsFirstSyncStoresItsBloodPressureSpo2AndSportAndEndsAsDone() {
        // It holds, besides its blood pressure and SpO2 (one reading of each on each of two days), a
        // walk of yesterday: 7:30, 1500 steps, 1200 m, 80 kcal, heart rate 104 on average, 131 at most.
        val band = BandStandIn.attach("Titan smart s 0A", "C0:00:00:00:00:4A", SdkBandProtocol().apply { sport = intArrayOf(1, 7, 30, 0, 9, 1500, 1200, 80, 104, 131, 98, 110, 104) })
        // Offline: the pass's end uploads nothing after the test.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val service = bootLinked(band, WearableDevice(band.name, "Titan Talk S", band.address, "TITAN_SMART_WORLD", DeviceModel.TITAN_TALK_S.code, -50))
        val looper = shadowOf(Looper.getMainLooper())

        assertTrue(service.syncDeviceData(true))
        val queue = CommandQueue.instance
        // Each step's records are stored on a worker thread before the next step goes: the clock moves
        // a tenth of a second at a time, so a slow save does not run out the queue's 60 s wait.
        var rounds = 0
        while (rounds++ < 9000 && queue.hasCommands()) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("the sync still waits", listOf<String>(), queue.commands.map { "${it.type} ${it.extra}" })
        // It ended as done (the last step's end stores the sync time), not cleared by the queue's time-out;
        // each read ended on the band's answer (on its own time-out a read stores nothing).
        assertTrue(ReflexPreferences.syncTime != null)
        assertTrue(band.isLinked())
        val db = AppDatabase.getInstance()
        val code = DeviceModel.TITAN_TALK_S.code
        val today = CommonUtils.today().time
        runBlocking {
            val pressures = db.taskDao().getSessionsForSource(code).sortedBy { it.date }
            assertEquals(listOf(listOf(118, 76), listOf(124, 82)), pressures.flatMap { day -> day.details.values.map { listOf(it.sbp, it.dbp) } })
            assertEquals(listOf(97, 95), db.stressDao().getSessionsForSource(code).sortedBy { it.date }.flatMap { it.details.values })
            assertEquals(2000L, db.stepDao().getByDateAndProduct(today, code)!!.totalSteps)
            assertEquals(96, db.dataDao().getEntryByDateAndName(today, code)!!.max)
            assertEquals(450, db.womenHealthDao().getRecordOnDate(today, code)!!.total)
            val walk = db.activityDao().findSessionsByName(code).single()
            assertEquals(SportType.WALKING, walk.activityType)
            assertEquals(listOf(98, 110, 104), walk.hrDetails.values.toList())
        }
        BasicBandSyncTest.waitForOptimizer()
    }

    @Test
    fun aCurvsSportReadStartsFromTheLastSportReadNotFromTheTemperatures() {
        // It holds yesterday's walk (as the Talk S's above); its sports were last read two days ago,
        // its temperatures earlier today.
        val band = BandStandIn.attach("Reflex curv 0A", "C0:00:00:00:00:3A", SdkBandProtocol().apply { sport = intArrayOf(1, 7, 30, 0, 9, 1500, 1200, 80, 104, 131, 98, 110, 104) })
        ReflexPreferences.setMultiSportSyncDate(CommonUtils.today().apply { add(java.util.Calendar.DAY_OF_YEAR, -2) }.time)
        ReflexPreferences.setTempSyncDateInPrefs(java.util.Date())
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val service = bootLinked(band, WearableDevice(band.name, "Reflex curv", band.address, "CALDABEX", DeviceModel.REFLEX_CURV.code, -50))
        val looper = shadowOf(Looper.getMainLooper())

        assertTrue(service.syncDeviceData(true))
        val queue = CommandQueue.instance
        var rounds = 0
        while (rounds++ < 9000 && queue.hasCommands()) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val walk = runBlocking { AppDatabase.getInstance().activityDao().findSessionsByName(DeviceModel.REFLEX_CURV.code) }.single()
        assertEquals(SportType.WALKING, walk.activityType)
        BasicBandSyncTest.waitForOptimizer()
    }
}
