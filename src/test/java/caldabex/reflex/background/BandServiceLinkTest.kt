/*
 * Covers the band service from boot onward for a basic band and a voice band: linking and
 * relinking, sync passes and what they write, settings sheets that wait for the band's answer, a
 * find-phone frame, and history stored in Room. Each test attaches a band, stores a matching
 * WearableDevice, sets bandSetUpDone, fires the boot receiver and builds the service from the
 * intent it started. It then advances the main looper before asserting on what the band received
 * and on app state: preferences, sheet text, the command queue and database rows. setUp and
 * tearDown reset the static singletons, preference files, the command queue and every Room table,
 * and destroy the booted service, because all of these outlive a test. rowTitled lays out a
 * settings list so a row can be found by its title and clicked.
 */
package caldabex.reflex.background

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import ap.CoreApp
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.bluetooth.MessageSender
import app.dispatch.DafitCommunicationManager
import app.sync2.CommandQueue
import app.sync2.SyncCommandType
import app.dashboard.data.SecurePrefs
import caldabex.reflex.Gender
import caldabex.reflex.UserPersonalInfo
import app.sync2.WearableDevice
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AntiLostDialog
import app.settings.UnitSystemDialog
import band.BandStandIn
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.fragment.SettingsFragment
import com.titan.smartworld.R
import org.junit.Assert.assertFalse
import band.BasicBandProtocol
import caldabex.reflex.Reflex
import keystore.AndroidKeyStoreStandIn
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
import band.VoiceBandHistory
import band.BasicBandHistory
import app.barcode2.AppUtils
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.content.Context
import android.os.Vibrator

/**
 * The band service as the phone's boot starts it: it links the stored band, opens the link again
 * once the band drops it, and runs a sync pass, whose first write sets the band's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BandServiceLinkTest {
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
        // Only the Bluetooth permissions: no test here looks up contacts, ends calls or opens the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The Application makes the manager at the app's start.
        BluetoothCommManager.instance = BluetoothCommManager(app)
    }

    /**
     * Must run after the boot receiver, since it takes the service intent that call queued. The
     * controller goes into booted so tearDown can destroy the service even when a later assertion
     * fails.
     */
    private fun bootService() = Robolectric.buildService(ReflexService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).also { booted = it }

    @After
    fun tearDown() {
        // Null when a test failed before booting the service.
        booted?.destroy()
        CommandQueue.instance.clear()
        DafitCommunicationManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        BluetoothCommManager.instance = null
        // Only one test sets these preferences; nulling them keeps that test's application from
        // reaching the next one.
        AppUtils.sharedPreferences = null
        // Room's clearAllTables refuses to run on the main thread. runBlocking on the IO
        // dispatcher waits for it off that thread.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun theBootStartedServiceLinksTheStoredBandRelinksItAndSyncs() {
        // The band answers through a BasicBandProtocol, whose fields other tests read back after a
        // sync or a settings change.
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        DecisionPrefs.bandSetUpDone = true
        val looper = shadowOf(Looper.getMainLooper())

        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService().get()
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(band.isLinked())
        // links counts connections opened to the band, so 1 means the boot linked it once.
        assertEquals(1, band.links)

        // After the band drops the link, the service is expected to open it again by itself within
        // the next two seconds, making the count 2.
        band.drop()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(2, band.links)
        assertTrue(band.isLinked())

        // Expected to return true and start a pass, whose writes the looper advance below lets
        // through.
        assertTrue(service.syncDeviceData(true))
        looper.idleFor(Duration.ofSeconds(2))
        // Writes beginning 3, 1 are the clock packet (see the later test), and exactly one is
        // expected.
        assertEquals(1, band.writtenStartingWith(3, 1).size)
        assertTrue(DecisionPrefs.timeSet)
        // With the clock go the time settings, which carry the unit system (14, zones, metric).
        assertEquals(ReflexPreferences.isUnitsPreference, (band.protocol as BasicBandProtocol).metric)
    }

    @Test
    fun aVoiceBandIsLinkedThroughItsSdkWhoseLinkWritesToTheBand() {
        val band = BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", null)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true

        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        bootService()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertTrue(band.isLinked())
        // Both the band's side and the manager must report the link as up.
        assertTrue(BluetoothCommManager.getInstance().isReady())
        // The SDK's link is the commands' channel, and its first packet (0xFE 0xEA, protocol, length,
        // command 20: the band's manufacturer) reached the band's write characteristic.
        assertTrue(DafitCommunicationManager.instance!!.link is MessageSender)
        // single() also requires that the first packet is the only framed packet written so far.
        assertEquals(20, band.writtenStartingWith(0xFE.toByte(), 0xEA.toByte()).single()[4].toInt())
    }

    @Test
    fun aVoiceBandsSyncPassSetsItsClockProfileAndUnitsAndHearsItsAnswers() {
        val protocol = BasicBandProtocol()
        val band = BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", protocol)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        DecisionPrefs.settingsSyncedToBand = true
        // The profile and goal checks below read their height of 165 and steps goal of 9000 from
        // this user info.
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService().get()
        looper.idleFor(Duration.ofSeconds(3))

        assertTrue(service.syncDeviceData(true))
        looper.idleFor(Duration.ofSeconds(3))
        // The clock (TimeSyncRequest), the profile and goals (the user info step) and the unit system
        // reached the band's write characteristic as the request classes build them.
        assertEquals(1, band.written.count { it.size == 10 && it[0] == 3.toByte() && it[1] == 1.toByte() })
        // Masking with 0xFF reads the byte as unsigned, since 165 is negative as a signed byte.
        assertEquals(165, protocol.profile!![2].toInt() and 0xFF)
        // Bytes 5 and 6 hold the goal high byte first. 9000 is 0x23 0x28, and (35 shl 8) or 40
        // gives 8960 + 40 = 9000.
        assertEquals(9000, ((protocol.goals!![5].toInt() and 0xFF) shl 8) or (protocol.goals!![6].toInt() and 0xFF))
        assertEquals(ReflexPreferences.isUnitsPreference, protocol.metric)
        // Each answer reached the command waiting for it: the queue went on past them.
        val left = CommandQueue.instance.commands.map { it.type }
        for (type in listOf(SyncCommandType.BOND, SyncCommandType.TIME, SyncCommandType.USER_INFO, SyncCommandType.UNIT_SYSTEM)) {
            assertTrue("$type still waits: $left", type !in left)
        }
    }

    @Test
    fun theUnitSheetOfAVoiceBandSendsTheNewUnitAndShowsItOnceTheBandTakesIt() {
        val protocol = BasicBandProtocol()
        val band = BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", protocol)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        // The preference starts as metric, so the sheet is expected to offer imperial.
        ReflexPreferences.isUnitsPreference = true
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        bootService()
        looper.idleFor(Duration.ofSeconds(3))

        // Settings, my band, unit system: the sheet offers the other unit.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Runs the fragment transactions posted during setup, so the settings fragment and its
        // list exist before they are looked up.
        looper.idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment_container)!!
            .childFragmentManager.fragments.first() as SettingsFragment
        val list = fragment.binding.recyclerView
        // The my-band row opens that section's list, and the unit-system row then opens the sheet,
        // which the fragment keeps in settingSheet.
        list.rowTitled(activity.getString(R.string.my_band)).performClick()
        list.rowTitled(activity.getString(R.string.unit_system)).performClick()
        val sheet = fragment.settingSheet as UnitSystemDialog
        assertEquals(activity.getString(R.string.change_to_imperial), sheet.binding.saveButton.text.toString())

        // The preference and the sheet's text are expected to change only after the band's answer,
        // which the two-second advance lets arrive.
        sheet.binding.saveButton.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        // The band took imperial (its answer reached the waiting command): the sheet shows it.
        assertEquals(false, protocol.metric)
        assertFalse(ReflexPreferences.isUnitsPreference)
        assertEquals(activity.getString(R.string.unit_system_imperial_message), sheet.binding.titleText.text.toString())
    }

    @Test
    fun theUnitSheetOfABasicBandShowsTheBandsUnitAndClosesOnceTheBandTakesTheOther() {
        val protocol = BasicBandProtocol()
        // The band shows imperial while the phone's preference still says metric.
        protocol.metric = false
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", protocol)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        DecisionPrefs.bandSetUpDone = true
        ReflexPreferences.isUnitsPreference = true
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        bootService()
        looper.idleFor(Duration.ofSeconds(2))

        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        looper.idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment_container)!!
            .childFragmentManager.fragments.first() as SettingsFragment
        val list = fragment.binding.recyclerView
        list.rowTitled(activity.getString(R.string.my_band)).performClick()
        list.rowTitled(activity.getString(R.string.unit_system)).performClick()
        // Gives the sheet's request for the band's time settings and the band's answer time to
        // arrive before the sheet is read.
        looper.idleFor(Duration.ofSeconds(1))
        val sheet = fragment.settingSheet as UnitSystemDialog
        // The band's time settings (its unit) reached the sheet: it shows imperial and offers metric.
        assertTrue(sheet.binding.saveButton.isEnabled)
        assertEquals(activity.getString(R.string.unit_system_imperial_message), sheet.binding.titleText.text.toString())
        assertEquals(activity.getString(R.string.change_to_metric), sheet.binding.saveButton.text.toString())

        sheet.binding.saveButton.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        // The time settings (14, zones, metric) reached the band, and its answer closed the sheet.
        assertEquals(true, protocol.metric)
        assertTrue(ReflexPreferences.isUnitsPreference)
        // The sheet is expected to close, not change its text, once the band takes the new unit.
        assertFalse(sheet.bottomSheetBuilder.isShowing)
    }

    @Test
    fun theAntiLostSheetOfABasicBandSwitchesItOnceTheBandTakesIt() {
        val protocol = BasicBandProtocol()
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", protocol)
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        DecisionPrefs.bandSetUpDone = true
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        bootService()
        looper.idleFor(Duration.ofSeconds(2))

        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        looper.idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment_container)!!
            .childFragmentManager.fragments.first() as SettingsFragment
        val list = fragment.binding.recyclerView
        list.rowTitled(activity.getString(R.string.my_band)).performClick()
        list.rowTitled(activity.getString(R.string.anti_lost)).performClick()
        val sheet = fragment.settingSheet as AntiLostDialog
        // Anti-lost starts off, so the button offers to turn it on.
        assertEquals(activity.getString(R.string.turn_on), sheet.binding.installButton.text.toString())

        sheet.binding.installButton.performClick()
        looper.idleFor(Duration.ofSeconds(2))
        // The raw payload (15, on) reached the band and its answer (6, 2, 0) the waiting command.
        assertEquals(true, protocol.antiLost)
        assertTrue(ReflexPreferences.isAntiLost)
        assertEquals(activity.getString(R.string.turn_off), sheet.binding.installButton.text.toString())
    }

    @Test
    fun aBasicBandsFindPhoneKeyRingsThePhoneAndItsStopStopsIt() {
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandProtocol())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        DecisionPrefs.bandSetUpDone = true
        val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        shadowOf(vibrator).setHasVibrator(true)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService()
        looper.idleFor(Duration.ofSeconds(2))
        // Taken after the boot so the test holds the instance the service made or will use.
        val alarm = service.get().pApiLazy.value

        // The band's own frame, unprompted, on its notify characteristic: find phone (7, 2), start (0).
        band.notifyApp(byteArrayOf(7, 2, 0))
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(alarm.alarmActive)
        assertTrue(shadowOf(vibrator).isVibrating)

        // The stop frame; only the alarm state is checked afterwards.
        band.notifyApp(byteArrayOf(7, 2, 1))
        looper.idleFor(Duration.ofSeconds(2))
        assertFalse(alarm.alarmActive)
    }

    @Test
    fun aVoiceBandsFirstSyncStoresItsStepsSleepAndHeartRatesInRoom() {
        // This protocol supplies the band's stored history for the sync to read.
        val band = BandStandIn.attachVoice("Reflex play 0A", "C0:00:00:00:00:1A", VoiceBandHistory())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex play", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_PLAY.code, -50)
        DecisionPrefs.bandSetUpDone = true
        DecisionPrefs.settingsSyncedToBand = true
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService().get()
        looper.idleFor(Duration.ofSeconds(3))

        // Rows are inserted off the main thread. The loop below runs the main looper and sleeps
        // real time until each table has two rows, or thirty seconds pass.
        assertTrue(service.syncDeviceData(true))
        // The band's days of steps and of heart rates and its nights (today's, yesterday's) in Room.
        val db = AppDatabase.getInstance().openHelper.readableDatabase
        // Counts a table's rows; use closes the cursor after each count.
        fun rows(table: String) = db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        val end = System.currentTimeMillis() + 30_000
        while ((rows("Steps") < 2 || rows("Sleep") < 2 || rows("HeartRate") < 2) && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        // Exact counts, so rows written twice would fail the test just as missing ones would.
        assertEquals(2, rows("Steps"))
        assertEquals(2, rows("Sleep"))
        assertEquals(2, rows("HeartRate"))
    }

    @Test
    fun aBasicBandsFirstSyncStoresItsStepsAndHeartRatesInRoom() {
        val band = BandStandIn.attach("Reflex 2C 0A", "C0:00:00:00:00:0A", BasicBandHistory())
        ReflexPreferences.reflexBand = WearableDevice(band.name, "Reflex 2C", band.address, "TITAN_SMART_WORLD", DeviceModel.REFLEX_2C.code, -50)
        // As pairing leaves it: set up, the band's settings not yet sent (the first sync sends them).
        DecisionPrefs.bandSetUpDone = true
        // The app's start keeps the Google Fit preferences, which a completed sync reads.
        AppUtils.sharedPreferences = app.getSharedPreferences("GOOGLE_FIT_SYNC_TIME", Context.MODE_PRIVATE)
        // The profile the first sync sends to the band comes from this user info.
        SecurePrefs.userInfo = UserPersonalInfo(gender = Gender.FEMALE, dateOfBirth = "1990-05-01", dateOfRegistration = "2024-01-01",
            height = 165f, weight = 60f, stepsGoal = 9000)
        val looper = shadowOf(Looper.getMainLooper())
        AutoStartService().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val service = bootService().get()
        looper.idleFor(Duration.ofSeconds(2))

        assertTrue(service.syncDeviceData(true))
        // The band's days (today, yesterday) of steps and of heart rates in Room.
        val db = AppDatabase.getInstance().openHelper.readableDatabase
        fun rows(table: String) = db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        val end = System.currentTimeMillis() + 30_000
        while ((rows("Steps") < 2 || rows("HeartRate") < 2) && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        // The extra goes into the message so a stuck command can be told apart from others of its
        // type. An empty queue means every command got its answer.
        val left = CommandQueue.instance.commands.map { "${it.type} ${it.extra}" }
        assertTrue("the sync still waits: $left", left.isEmpty())
        assertEquals(listOf(2, 2), listOf(rows("Steps"), rows("HeartRate")))
    }

    private fun RecyclerView.rowTitled(title: String): View {
        // A fixed 1080-pixel width and up to 20000 pixels of height let the list lay out every
        // row, because a RecyclerView only creates child views for the space it is given.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // Returns the first row holding a direct TextView child whose text equals the title.
        // first() throws if none does, and each row is cast to ViewGroup.
        return (0 until childCount).map { getChildAt(it) }.first { row ->
            (0 until (row as ViewGroup).childCount).any { (row.getChildAt(it) as? TextView)?.text?.toString() == title }
        }
    }
}
