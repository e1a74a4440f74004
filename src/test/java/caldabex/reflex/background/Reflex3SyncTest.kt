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
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.CommandQueue
import app.sync2.WearableDevice
import band.BandStandIn
import band.Reflex3BandProtocol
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

/**
 * A Reflex 3's first sync, as the band service runs it once the phone's boot started it: the
 * band's steps, sleep and heart rate reach Room through the band's sync protocol.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Reflex3SyncTest {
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
    fun aReflex3sFirstSyncStoresItsStepsSleepAndHeartRatesInRoom() = syncStoresTwoDays(settingsSent = true)

    /** Right after pairing the pass first sends the full settings list (device info, functions, music, level). */
    @Test
    fun aReflex3sSyncRightAfterPairingSendsItsSettingsAndStoresItsRecords() = syncStoresTwoDays(settingsSent = false)

    /** Onboarding pairs the band before the profile's date of birth is asked: the pass sends no profile and goes on. */
    @Test
    fun aReflex3sSyncBeforeTheDateOfBirthIsEnteredStoresItsRecords() = syncStoresTwoDays(settingsSent = false, dateOfBirth = "")

    private fun syncStoresTwoDays(settingsSent: Boolean, dateOfBirth: String = "1990-05-01") {
        val band = BandStandIn.attachReflex3("Reflex 3 0A", "C0:00:00:00:00:2A", Reflex3BandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 3", band.address, "CALDABEX", DeviceModel.REFLEX_3.code, -50)
        // Set up; with its settings sent the pass sets the clock and the profile, then reads the records.
        DecisionPrefs.bandSetUpDone = true
        DecisionPrefs.settingsSyncedToBand = settingsSent
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = dateOfBirth, dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService().get()
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(band.isLinked())

        assertTrue(service.syncDeviceData(true))
        val db = AppDatabase.getInstance().openHelper.readableDatabase
        fun rows(table: String) = db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        var rounds = 0
        while (rounds++ < 120 && (rows("Steps") < 2 || rows("Sleep") < 2 || rows("HeartRate") < 2)) {
            looper.idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        val left = CommandQueue.instance.commands.map { "${it.type} ${it.extra}" }
        assertEquals("the sync still waits: $left", 2, rows("Steps"))
        assertEquals(2, rows("Sleep"))
        assertEquals(2, rows("HeartRate"))
        // Today's and yesterday's totals as the band counted them; each night 450 minutes.
        val steps = db.query("SELECT totalSteps FROM Steps ORDER BY date").use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }
        assertEquals(listOf(Reflex3BandProtocol.YESTERDAY_STEPS.toLong(), Reflex3BandProtocol.TODAY_STEPS.toLong()), steps)
        assertEquals(2, db.query("SELECT COUNT(*) FROM Sleep WHERE total = 450").use { it.moveToFirst(); it.getInt(0) })
        // Right after pairing the band was asked its device info, functions and level, and set its music.
        if (!settingsSent) for (head in listOf(byteArrayOf(2, 1), byteArrayOf(2, 2), byteArrayOf(2, 7), byteArrayOf(3, 42, -86))) {
            assertEquals(head.toList().toString(), 1, band.writtenStartingWith(*head).size)
        }
    }
}
