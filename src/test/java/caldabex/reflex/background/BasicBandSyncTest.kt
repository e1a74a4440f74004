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
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import androidx.lifecycle.Observer
import app.core.model.DndSettings
import app.core.model.TemperatureUnit
import app.core.model.UnitSystem2
import app.core.model.UnitSystemInfo
import app.core.model.UserProfile
import app.sync.SyncStateHolder
import app.sync2.CommandQueue
import app.sync2.DailyOptimizerHelper
import app.sync2.WearableDevice
import band.BandStandIn
import band.BasicBandHistory
import band.BasicBandProtocol
import caldabex.reflex.DNDSetting
import caldabex.reflex.Gender
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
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

/**
 * A Reflex 2C's first sync as pairing leaves it (set up, its settings not yet sent), then a later
 * one, and a Titan ECG's first sync, run by the band service the phone's boot started: each pass
 * goes through every step to its end (done, not failed: the link stays).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasicBandSyncTest {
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
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        AppUtils.sharedPreferences = null
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun aReflex2CsFirstAndLaterSyncsEnd() {
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandHistory())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        DecisionPrefs.bandSetUpDone = true
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        syncs(band, "first", "later")
        waitForOptimizer()
    }

    /** Onboarding pairs the band before the profile's date of birth is asked: the first pass still ends as done. */
    @Test
    fun aReflex2CsSyncBeforeTheDateOfBirthIsEnteredEnds() {
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandHistory())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        DecisionPrefs.bandSetUpDone = true
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfRegistration = "2024-01-01", height = 165f, weight = 60f)
        syncs(band, "first")
        waitForOptimizer()
    }

    /**
     * A Titan ECG's first sync: its clock, the user's profile, the do-not-disturb window and the
     * units are each set and read back (the band's answers, as the app's readers give them, are
     * what the pass shows), and the pass ends as done.
     */
    @Test
    fun aTitanEcgsFirstSyncSetsAndReadsBackItsClockProfileDndAndUnits() {
        val ecg = BasicBandProtocol()
        val band = BandStandIn.attachEcg("Titan ECG 0B", "C0:00:00:00:00:0B", ecg)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Titan ECG", band.address, "TITAN_SMART_WORLD", DeviceModel.TITAN_ECG.code, -50)
        DecisionPrefs.bandSetUpDone = true
        SecurePrefs.userInfo = UserPersonalInfo(name = "Asha", gender = Gender.FEMALE, dateOfBirth = "1990-05-01",
            dateOfRegistration = "2024-01-01", height = 165f, weight = 60f)
        ReflexPreferences.dnd = DNDSetting(enable = true, sh = 22, eh = 7)
        ReflexPreferences.isUnitsPreference = false
        val shown = mutableListOf<String>()
        val observer = Observer<String> { shown.add(it) }
        SyncStateHolder.instance.liveData.observeForever(observer)
        try {
            syncs(band, "first")
        } finally {
            SyncStateHolder.instance.liveData.removeObserver(observer)
        }
        assertTrue(ecg.clock != null && band.writtenStartingWith(3, 2).isNotEmpty())
        // The profile's name comes back in the band's 17-byte field, padded with zeros.
        val profile = UserProfile.EcgUserInfo("Asha" + "\u0000".repeat(13), 1990, 5, 1, 12, 21, 165, 60, 100, 300, false)
        val dnd = DndSettings(true, Pair(22, 0), Pair(7, 0), true, true, 32)
        val units = UnitSystemInfo(UnitSystem2.IMPERIAL, TemperatureUnit.CELSIUS, 0)
        for (read in listOf(profile, dnd, units)) assertTrue("$read not read back: $shown", shown.contains(read.toString()))
    }

    /** Starts the band service as the phone's boot does, then runs each of [passes] to its end: done, the link kept. */
    private fun syncs(band: BandStandIn, vararg passes: String) {
        // Offline: the pass's end uploads nothing after the test.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            .also { booted = it }.get()
        looper.idleFor(Duration.ofSeconds(2))

        for (pass in passes) {
            assertTrue(service.syncDeviceData(true))
            val queue = CommandQueue.instance
            var rounds = 0
            while (rounds++ < 120 && queue.hasCommands()) {
                looper.idleFor(Duration.ofSeconds(1))
                Thread.sleep(20)
            }
            looper.idleFor(Duration.ofSeconds(2))
            val left = queue.commands.map { "${it.type} ${it.extra}" }
            assertEquals("the $pass sync still waits: $left", listOf<String>(), left)
            // It ended as done: the link the boot opened still stands (a failed pass drops it).
            assertEquals("the $pass sync failed", 1, band.links)
            assertTrue(band.isLinked())
        }
    }

    companion object {
        /** Waits for the optimizer's updates the stored days started: they read the band manager the test's end takes away. */
        fun waitForOptimizer() {
            val scope = DailyOptimizerHelper::class.java.getDeclaredField("scope").apply { isAccessible = true }
            val job = (scope.get(DailyOptimizerHelper.instance) as CoroutineScope).coroutineContext[Job]!!
            var rounds = 0
            while (rounds++ < 500 && job.children.any { it.isActive }) Thread.sleep(20)
        }
    }
}
