package app.settings

import android.Manifest
import android.os.Looper
import android.provider.Settings
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.DeviceFeature
import app.core.model.DeviceModel
import app.core.model.WeekDay
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.PickerScreenBinding
import app.databinding.PreferenceSwitchBinding
import app.logging.Logger2
import app.sync2.SaveDataToServer
import app.sync2.SaveSettingsContinuation
import app.sync2.WearableDevice
import app.sync2.connectToBand
import app.ui.BindingViewHolder
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import androidx.navigation.findNavController
import caldabex.reflex.TemperatureUnitSystem
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.servermodel.ServerAutoTemperature
import org.robolectric.Robolectric
import band.BandStandIn
import band.BasicBandHistory
import band.BasicBandProtocol
import band.Reflex3BandProtocol
import band.SdkBandProtocol
import band.SlayBandProtocol
import caldabex.reflex.DNDSetting
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.SettingsFragment
import com.titan.logger.LoggerDatabase
import com.google.gson.Gson
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The band's settings sheets as a user runs them: the app started, the dashboard's settings tab with
 * a Slay paired and linked over the band stand-in (the app opens the link itself), each sheet opened
 * from the list's row and worked through its own controls; the band answers as its protocol does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BandSettingsSheetsTest {
    private val address = "C0:00:00:00:00:5A"
    private val protocol = SlayBandProtocol()
    private lateinit var band: BandStandIn

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        closeScreens()
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        // The SDK bands' manager (a Curv's) is let go too, as the SDK band tests do, so the next test links its own band.
        ble.command.BleCommandManager.instance?.disconnect(address, false)
        ble.command.BleCommandManager.instance = null
        BluetoothCommManager.instance = null
        Logger2.enabled = false
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    /** The settings tab of the dashboard the launcher opens, with the paired Slay linked and ready. */
    private fun settingsWithALinkedSlay(): SettingsFragment =
        settingsWithALinkedBand(DeviceModel.REFLEX_SLAY, BandStandIn.attachSlay("Reflex Slay 5A", address, protocol))

    /** The settings tab of the dashboard the launcher opens, with the paired [model] ([linked]) linked and ready. */
    private fun settingsWithALinkedBand(model: DeviceModel, linked: BandStandIn): SettingsFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The phone's clock shows 24 hours: the alarm wheels give the hour as it is.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        band = linked
        ReflexPreferences.reflexBand = WearableDevice("Band", linked.name, address, model.name, model.code, -50)
        // As the band's info read at pairing sets it.
        ReflexPreferences.alarmMaxCount = 5
        val dashboard = launchDashboard().get()
        if (!band.isLinked()) {
            // As the band service does once it is bound (ReflexService.requestPermissionsAndConnect).
            connectToBand(address, model.code)
        }
        val end = System.currentTimeMillis() + 10_000
        while (!BluetoothCommManager.getInstance().isReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(band.isLinked())
        assertTrue(BluetoothCommManager.getInstance().isReady())
        dashboard.binding.navBar.selectedItemId = R.id.settingsFragment
        idle()
        return shown(dashboard)
    }

    /** Opens the sheet of [feature] from its row in the band's settings list. */
    private fun open(settings: SettingsFragment, feature: DeviceFeature): BaseBottomSheetDialog<*> {
        val row = settings.settingsRows().flatMap { it.settingsParent.children }.single { it.id == feature.id }
        settings.openSetting(row.id)
        idle()
        return settings.settingSheet!!
    }

    private fun setTime(sheet: AlarmDialog, hour: Int, minute: Int) {
        sheet.binding.hourWheelPicker.setSelectedItemPosition(hour, false)
        sheet.binding.minuteWheelPicker.setSelectedItemPosition(minute, false)
        idle()
    }

    /** Picks a time on the do-not-disturb sheet: its start or end [label], then the hour and minute wheels. */
    private fun pickDndTime(b: PickerScreenBinding, label: android.view.View, hour: Int, minute: Int) {
        label.performClick()
        b.thirdPicker.setSelectedItemPosition(hour, false)
        b.fourthPicker.setSelectedItemPosition(minute, false)
        b.thirdLabel.performClick()
        idle()
    }

    private fun pickDays(sheet: AlarmDialog, vararg days: WeekDay) {
        val b = sheet.binding
        val views = mapOf(WeekDay.SUNDAY to b.sundayText, WeekDay.MONDAY to b.mondayText, WeekDay.TUESDAY to b.tuesdayText,
            WeekDay.WEDNESDAY to b.wednesdayText, WeekDay.THURSDAY to b.thursdayText, WeekDay.FRIDAY to b.fridayText,
            WeekDay.SATURDAY to b.saturdayText)
        for ((day, view) in views) {
            if ((day in sheet.days) != (day in days)) view.performClick()
        }
        assertEquals(days.toSet(), sheet.days.toSet())
    }

    /** The alarm list's row at [position], as the list binds it. */
    private fun row(sheet: AlarmDialog, position: Int): PreferenceSwitchBinding {
        val list = sheet.binding.recycleView
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return (holder as BindingViewHolder).binding as PreferenceSwitchBinding
    }

    @Test
    fun alarmsReachTheSlayInItsFormatAndItHoldsWhatTheListShows() {
        val settings = settingsWithALinkedSlay()
        val sheet = open(settings, DeviceFeature.ALARM) as AlarmDialog
        // Nothing stored yet: the sheet opens on a new alarm.
        assertEquals(android.view.View.VISIBLE, sheet.binding.editAlarmContainer.visibility)

        // 07:30 on Monday and Wednesday: on at hour 7 is 0x87, Sunday is bit 0, so the days are 0x0a.
        setTime(sheet, 7, 30)
        pickDays(sheet, WeekDay.MONDAY, WeekDay.WEDNESDAY)
        sheet.binding.okayButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(0x87.toByte(), 30, 0x0a), protocol.alarms[0])
        assertEquals(1, sheet.alarms.size)

        // A new alarm with no day, and one at the same time and day as the first, are refused.
        val written = band.written.size
        sheet.binding.newAlarmBtn.performClick()
        setTime(sheet, 6, 0)
        pickDays(sheet)
        sheet.binding.okayButton.performClick()
        idle()
        assertEquals(sheet.context.getString(R.string.error_choose_day), ShadowToast.getTextOfLatestToast())
        setTime(sheet, 7, 30)
        pickDays(sheet, WeekDay.MONDAY)
        sheet.binding.okayButton.performClick()
        idle()
        assertEquals(sheet.context.getString(R.string.alarm_already_exists), ShadowToast.getTextOfLatestToast())
        assertEquals(written, band.written.size)

        // 18:00 on Saturday goes to the next slot.
        setTime(sheet, 18, 0)
        pickDays(sheet, WeekDay.SATURDAY)
        sheet.binding.okayButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(0x92.toByte(), 0, 0x40), protocol.alarms[1])
        assertEquals(2, sheet.alarms.size)

        // The first moved to 07:45.
        row(sheet, 0).deleteButton.performClick()
        setTime(sheet, 7, 45)
        sheet.binding.updateButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(0x87.toByte(), 45, 0x0a), protocol.alarms[0])

        // The first deleted: its slot on the band is emptied.
        row(sheet, 0).deleteButton.performClick()
        sheet.binding.deleteButton.performClick()
        idle()
        assertFalse(protocol.alarms.containsKey(0))
        assertEquals(1, sheet.alarms.size)

        // The one left switched off from its row: the band's slot 1 is switched off.
        row(sheet, 0).toggleSwitch.isChecked = false
        idle()
        assertEquals(setOf(1), protocol.alarms.keys)
        assertArrayEquals(byteArrayOf(18, 0, 0x40), protocol.alarms[1])
        val shown = sheet.alarms.single()
        assertEquals(1, shown.alarmId)
        assertFalse(shown.enableAlarm)
        assertEquals(18, shown.hour)
        assertEquals(listOf(WeekDay.SATURDAY), shown.alarmDays.toList())
    }

    @Test
    fun factoryResetReachesTheSlayAndItsAnswerEndsTheSheet() {
        val settings = settingsWithALinkedSlay()
        // Cancel sends nothing.
        val cancelled = open(settings, DeviceFeature.FACTORY_RESET) as FactoryResetDialog
        val written = band.written.size
        cancelled.binding.closeButton.performClick()
        idle()
        assertEquals(written, band.written.size)
        assertFalse(cancelled.bottomSheetBuilder.isShowing)

        DecisionPrefs.settingsSyncedToBand = true
        val sheet = open(settings, DeviceFeature.FACTORY_RESET) as FactoryResetDialog
        sheet.binding.actionButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(1, 99), band.writtenStartingWith(1, 99).single())
        assertEquals(1, protocol.resets)
        assertFalse(sheet.bottomSheetBuilder.isShowing)
        assertFalse(DecisionPrefs.settingsSyncedToBand)
    }

    @Test
    fun factoryResetReachesAReflex3AndItsAnswerEndsTheSheet() {
        val reflex3 = Reflex3BandProtocol()
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_3, BandStandIn.attachReflex3("Reflex 3 5A", address, reflex3))
        val cancelled = open(settings, DeviceFeature.FACTORY_RESET) as FactoryResetDialog
        val written = band.written.size
        cancelled.binding.closeButton.performClick()
        idle()
        assertEquals(written, band.written.size)
        assertFalse(cancelled.bottomSheetBuilder.isShowing)

        DecisionPrefs.settingsSyncedToBand = true
        val sheet = open(settings, DeviceFeature.FACTORY_RESET) as FactoryResetDialog
        sheet.binding.actionButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(3, 36), band.writtenStartingWith(3, 36).single())
        assertEquals(1, reflex3.resets)
        assertFalse(sheet.bottomSheetBuilder.isShowing)
        assertFalse(DecisionPrefs.settingsSyncedToBand)
    }

    @Test
    fun alarmsAndTheTemperatureUnitBackedUpComeBackAfterAFreshInstall() {
        val app = RuntimeEnvironment.getApplication()
        val settings = settingsWithALinkedSlay()
        // The band sync's backup of all the settings (SaveSettingsContinuation) is on the server.
        SaveSettingsContinuation(SaveDataToServer(app), null).invokeSuspend(Unit)
        waitFor { fetch(ApiClient.sessionApiService.getSettings()).data != null }
        val sheet = open(settings, DeviceFeature.ALARM) as AlarmDialog
        setTime(sheet, 7, 30)
        pickDays(sheet, WeekDay.MONDAY, WeekDay.WEDNESDAY)
        sheet.binding.okayButton.performClick()
        idle()
        sheet.binding.newAlarmBtn.performClick()
        setTime(sheet, 18, 0)
        pickDays(sheet, WeekDay.SATURDAY, WeekDay.SUNDAY)
        sheet.binding.okayButton.performClick()
        idle()
        assertEquals(2, sheet.alarms.size)
        // Each save backs the alarms up; the settings read gives both back.
        waitFor { fetch(ApiClient.sessionApiService.getSettings()).data?.alarm?.size == 2 }
        // A band with a thermometer backs up its temperature setting too, here in Fahrenheit.
        fetch(ApiClient.sessionApiService.saveSettings(Gson().toJsonTree(mapOf("temperature" to
            ServerAutoTemperature(true, TemperatureUnitSystem.FAHRENHEIT, 8, 0, 20, 0, 60))).asJsonObject))

        // A fresh install: nothing on the phone; signed in again, the band paired, the data sync.
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        DecisionPrefs.prefs.edit().clear().commit()
        val mobile = "+919800000180"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, TestServer.server.smsOutbox.getValue(mobile).substring(0, 4))))
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex Slay", address, "SLAY", DeviceModel.REFLEX_SLAY.code, -50)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).create().start().postCreate(null).resume().get()
        activity.binding.onboardingFragment.findNavController().navigate(R.id.dataSyncFragment)
        waitFor { ReflexPreferences.alarmList?.list?.size == 2 }

        val restored = ReflexPreferences.alarmList!!.list.sortedBy { it.hour }
        assertEquals(listOf(7 to 30, 18 to 0), restored.map { it.hour to it.minute })
        assertEquals(setOf(WeekDay.MONDAY, WeekDay.WEDNESDAY), restored[0].alarmRepetitionDays.toSet())
        assertEquals(setOf(WeekDay.SATURDAY, WeekDay.SUNDAY), restored[1].alarmRepetitionDays.toSet())
        assertTrue(restored.all { it.enableAlarm })
        // The temperature unit backed up with them comes back too.
        assertFalse(ReflexPreferences.isCelsius)
    }

    @Test
    fun theSlayIsOfferedTheRowsItsModelConfigNames() {
        val settings = settingsWithALinkedSlay()
        val rows = settings.settingsRows().flatMap { it.settingsParent.children }.map { it.id }
        // The Slay takes no hydration reminder and has no thermometer.
        for (feature in listOf(DeviceFeature.HYDRATION, DeviceFeature.AUTO_TEMPERATURE, DeviceFeature.TEMPERATURE_UNIT_SYSTEM)) {
            assertFalse(feature.name, feature.id in rows)
        }
        for (feature in listOf(DeviceFeature.ALARM, DeviceFeature.DND, DeviceFeature.FACTORY_RESET, DeviceFeature.SEDENTARY_ALERT)) {
            assertTrue(feature.name, feature.id in rows)
        }
    }

    @Test
    fun autoHeartRateReachesA2CAndIsKeptOnItsAnswer() {
        // A Reflex 2C takes the auto heart rate setting (4, on, minutes) and answers 3, 0x25.
        val protocol2c = object : BasicBandProtocol() {
            override fun answer(band: BandStandIn, packet: ByteArray): List<ByteArray> =
                if (packet.size >= 3 && packet[0] == 4.toByte()) listOf(byteArrayOf(3, 37)) else super.answer(band, packet)
        }
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_2C, BandStandIn.attach("Reflex 2C 5A", address, protocol2c))
        // The sheet offers 5, 10, 15 or 30 minutes (IntervalSeekListener): 10, then 30.
        for (minutes in listOf(10, 30)) {
            val sheet = open(settings, DeviceFeature.AUTO_HR) as AutoHeartRateDialog
            sheet.binding.seekBar.progress = minutes
            (if (sheet.binding.okayButton.visibility == android.view.View.VISIBLE) sheet.binding.okayButton else sheet.binding.updateButton).performClick()
            idle()
            assertArrayEquals(byteArrayOf(4, 1, minutes.toByte()), band.writtenStartingWith(4).last())
            assertEquals(minutes, ReflexPreferences.autoHrDetect!!.frequency)
            assertFalse(sheet.bottomSheetBuilder.isShowing)
        }
    }

    @Test
    fun autoHeartRateACurvLeavesUnansweredIsNotKeptAndItsSheetStaysUsable() {
        // The Curv takes it as one packet (0xF7, on); this one never says yes, so its SDK reports a no after 10 seconds.
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_CURV, BandStandIn.attach("Reflex curv 5A", address, SdkBandProtocol()))
        val sheet = open(settings, DeviceFeature.AUTO_HR) as AutoHeartRateDialog
        sheet.binding.okayButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idle()
        assertEquals(1, band.writtenStartingWith(-9, 1).size)
        assertFalse(ReflexPreferences.autoHrDetect?.enable == true)
        assertTrue(sheet.bottomSheetBuilder.isShowing)
        assertTrue(sheet.binding.okayButton.isEnabled)
    }

    @Test
    fun settingsTheSlayRefusesAreNotKeptAndTheirSheetsStayUsable() {
        // This Slay refuses its system settings (12), the sedentary reminder (9) and the factory reset (1, 99): 2, 0xFF, the command, 1.
        val refusing = object : SlayBandProtocol() {
            override fun answer(band: BandStandIn, packet: ByteArray): List<ByteArray> = when {
                packet.size == 7 && packet[0] == 12.toByte() || packet.size > 3 && packet[0] == 9.toByte() -> listOf(byteArrayOf(2, -1, packet[0], 1))
                packet.size >= 2 && packet[0] == 1.toByte() && packet[1] == 99.toByte() -> listOf(byteArrayOf(2, -1, 99, 1))
                else -> super.answer(band, packet)
            }
        }
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_SLAY, BandStandIn.attachSlay("Reflex Slay 5A", address, refusing))
        // Auto heart rate turned on: the system settings refused, no interval follows, nothing is kept.
        val heartRate = open(settings, DeviceFeature.AUTO_HR) as AutoHeartRateDialog
        heartRate.binding.okayButton.performClick()
        idle()
        assertTrue(refusing.autoHeartRate == null)
        assertFalse(ReflexPreferences.autoHrDetect?.enable == true)
        assertTrue(heartRate.bottomSheetBuilder.isShowing)
        assertTrue(heartRate.binding.okayButton.isEnabled)
        // The sedentary reminder turned on (08:00 to 20:00 as nothing is stored): refused, not kept.
        val sedentary = open(settings, DeviceFeature.SEDENTARY_ALERT) as SedentaryAlert
        sedentary.binding.okayButton.performClick()
        idle()
        assertTrue(ReflexPreferences.sedentaryReminder == null)
        assertTrue(sedentary.bottomSheetBuilder.isShowing)
        assertTrue(sedentary.binding.okayButton.isEnabled)
        // The factory reset refused: the settings stay synced to the band, the sheet stays open.
        DecisionPrefs.settingsSyncedToBand = true
        val reset = open(settings, DeviceFeature.FACTORY_RESET) as FactoryResetDialog
        reset.binding.actionButton.performClick()
        idle()
        assertTrue(DecisionPrefs.settingsSyncedToBand)
        assertTrue(reset.bottomSheetBuilder.isShowing)
        assertTrue(reset.binding.actionButton.isEnabled)
    }

    @Test
    fun dndWindowReachesTheSlayAndItsAnswerClosesTheSheet() {
        val settings = settingsWithALinkedSlay()
        val sheet = open(settings, DeviceFeature.DND) as DndAlertDialog
        val b = sheet.binding
        fun pick(label: android.view.View, hour: Int, minute: Int) = pickDndTime(b, label, hour, minute)
        // A window that starts where it ends is refused, and nothing goes to the band.
        pick(b.fourthLabel, 23, 0)
        pick(b.firstLabel, 23, 0)
        val written = band.written.size
        b.saveButton.performClick()
        idle()
        assertEquals(sheet.context.getString(R.string.start_and_time_should_not_be_same), ShadowToast.getTextOfLatestToast())
        assertEquals(written, band.written.size)

        // 23:00 to 07:30, turned on: the band takes it, the phone keeps it and the sheet closes.
        pick(b.firstLabel, 7, 30)
        b.saveButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(8, 1, 23, 0, 7, 30, 1, 1), protocol.dnd)
        val kept = ReflexPreferences.dnd!!
        assertEquals(listOf(true, 23, 0, 7, 30), listOf(kept.enable, kept.sh, kept.sm, kept.eh, kept.em))
        assertFalse(sheet.bottomSheetBuilder.isShowing)
    }

    @Test
    fun dndAnswerHoldingOnlyItsFirstByteIsNoSave() {
        val settings = settingsWithALinkedSlay()
        protocol.dndAnswer = byteArrayOf(3)
        val sheet = open(settings, DeviceFeature.DND) as DndAlertDialog
        val b = sheet.binding
        pickDndTime(b, b.fourthLabel, 23, 0)
        pickDndTime(b, b.firstLabel, 7, 30)
        b.saveButton.performClick()
        idle()
        // The band got the window, but its answer is no acknowledgement: nothing is kept and the sheet stays open to retry.
        assertArrayEquals(byteArrayOf(8, 1, 23, 0, 7, 30, 1, 1), protocol.dnd)
        assertEquals(null, ReflexPreferences.dnd)
        assertTrue(sheet.bottomSheetBuilder.isShowing)
        assertTrue(b.saveButton.isEnabled)
    }

    @Test
    fun sedentaryReminderReachesTheSlayAndItsAnswerClosesTheSheet() {
        val settings = settingsWithALinkedSlay()
        val sheet = open(settings, DeviceFeature.SEDENTARY_ALERT) as SedentaryAlert
        val b = sheet.binding
        fun pick(label: android.view.View, hour: Int, minute: Int) {
            label.performClick()
            b.secondPicker.setSelectedItemPosition(hour, false)
            b.thirdPicker.setSelectedItemPosition(minute, false)
            b.labelView.performClick()
            idle()
        }
        // The sheet offers 15, 30, 60, 90, 120 or 180 minutes (SeekBarProgressListener): 45 goes to 60.
        b.progressSeekBar.progress = 45
        assertEquals(60, b.progressSeekBar.progress)
        // A window that starts where it ends is shorter than the interval: refused, nothing sent.
        pick(b.startLabel, 9, 0)
        pick(b.titleView, 9, 0)
        val written = band.written.size
        b.okayButton.performClick()
        idle()
        assertEquals(String.format(sheet.context.getString(R.string.sedentary_time_diff_error), 60), ShadowToast.getTextOfLatestToast())
        assertEquals(written, band.written.size)
        assertTrue(sheet.bottomSheetBuilder.isShowing)

        // 09:00 to 18:00, turned on: the band takes it, the phone keeps it and the sheet closes.
        pick(b.titleView, 18, 0)
        b.okayButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(9, 1, 60, 9, 0, 18, 0, 60, 1), protocol.sedentary)
        val kept = ReflexPreferences.sedentaryReminder!!
        assertEquals(listOf(true, 60, 9, 0, 18, 0), listOf(kept.enable, kept.interval, kept.sh, kept.sm, kept.eh, kept.em))
        assertFalse(sheet.bottomSheetBuilder.isShowing)
    }

    @Test
    fun sedentaryWindowPickedOnATwelveHourClockReachesTheSlayInItsHours() {
        val settings = settingsWithALinkedSlay()
        // The phone's clock shows 12 hours: the sheet shows its AM/PM wheel and hours 12, 1 .. 11.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "12")
        val sheet = open(settings, DeviceFeature.SEDENTARY_ALERT) as SedentaryAlert
        val b = sheet.binding
        fun pick(label: android.view.View, hour: Int, pm: Boolean) {
            label.performClick()
            b.secondPicker.setSelectedItemPosition(hour, false)
            b.thirdPicker.setSelectedItemPosition(0, false)
            b.amPmWheelPicker.setSelectedItemPosition(if (pm) 1 else 0, false)
            b.labelView.performClick()
            idle()
        }
        b.progressSeekBar.progress = 60
        // 9 AM to 6 PM reaches the band as 09:00 to 18:00.
        pick(b.startLabel, 9, false)
        pick(b.titleView, 6, true)
        b.okayButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(9, 1, 60, 9, 0, 18, 0, 60, 1), protocol.sedentary)
        assertFalse(sheet.bottomSheetBuilder.isShowing)
    }

    @Test
    fun sedentaryNoonStartOpenedOnATwelveHourClockStaysNoon() {
        val settings = settingsWithALinkedSlay()
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "12")
        val sheet = open(settings, DeviceFeature.SEDENTARY_ALERT) as SedentaryAlert
        val b = sheet.binding
        b.progressSeekBar.progress = 60
        // 12 PM (the wheel's first hour, PM) to 6 PM.
        b.startLabel.performClick()
        b.secondPicker.setSelectedItemPosition(0, false)
        b.thirdPicker.setSelectedItemPosition(0, false)
        b.amPmWheelPicker.setSelectedItemPosition(1, false)
        b.labelView.performClick()
        b.titleView.performClick()
        b.secondPicker.setSelectedItemPosition(6, false)
        b.thirdPicker.setSelectedItemPosition(0, false)
        b.amPmWheelPicker.setSelectedItemPosition(1, false)
        b.labelView.performClick()
        idle()
        // The start's wheels opened again and applied unchanged: it stays noon.
        b.startLabel.performClick()
        b.labelView.performClick()
        idle()
        b.okayButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(9, 1, 60, 12, 0, 18, 0, 60, 1), protocol.sedentary)
    }

    @Test
    fun autoHeartRateReachesTheSlayAndIsKeptOnItsAnswers() {
        val settings = settingsWithALinkedSlay()
        // The sheet offers 5, 10, 15 or 30 minutes (IntervalSeekListener): 10, then 30 for 20.
        for (minutes in listOf(10, 30)) {
            val sheet = open(settings, DeviceFeature.AUTO_HR) as AutoHeartRateDialog
            sheet.binding.seekBar.progress = minutes
            (if (sheet.binding.okayButton.visibility == android.view.View.VISIBLE) sheet.binding.okayButton else sheet.binding.updateButton).performClick()
            idle()
            // The Slay is sent its system settings with the heart rate on, then the interval.
            assertEquals(1.toByte(), protocol.settings!![5])
            assertArrayEquals(byteArrayOf(4, 1, minutes.toByte()), protocol.autoHeartRate)
            assertEquals(minutes, ReflexPreferences.autoHrDetect!!.frequency)
            assertTrue(ReflexPreferences.autoHrDetect!!.enable)
            assertFalse(sheet.bottomSheetBuilder.isShowing)
        }
    }

    @Test
    fun dndOnA2CSwitchesOnlyItsBitAndItsAnswerClosesTheSheet() {
        // The 2C keeps its switch as bit 2 of its settings record's byte 13 (DeviceInfoParser's vibrate,
        // set while DND is off), here beside the camera bit 0: 0b101. It keeps the bits it is sent.
        var bits: Byte = 5
        val protocol2c = object : BasicBandHistory() {
            override fun answer(band: BandStandIn, packet: ByteArray): List<ByteArray> {
                if (packet.size == 5) bits = packet[0]
                return super.answer(band, packet).map { if (it.size == 20 && it[1] == 6.toByte()) it.copyOf().also { r -> r[13] = bits } else it }
            }
        }
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_2C, BandStandIn.attach("Reflex 2C 5A", address, protocol2c))
        val sheet = open(settings, DeviceFeature.DND) as DndAlertDialog
        val b = sheet.binding
        fun pick(label: android.view.View, hour: Int, minute: Int) = pickDndTime(b, label, hour, minute)
        pick(b.fourthLabel, 23, 0)
        pick(b.firstLabel, 7, 30)
        assertEquals(sheet.context.getString(R.string.turn_on), b.saveButton.text.toString())
        b.saveButton.performClick()
        idle()
        // Turned on: bit 2 cleared, the rest of byte 13 and bytes 14, 15, 16 and 18 as the band gave them.
        assertArrayEquals(byteArrayOf(1, 2, 0, 0, 1), band.written.last { it.size == 5 })
        val kept = ReflexPreferences.dnd!!
        assertEquals(listOf(true, 23, 0, 7, 30), listOf(kept.enable, kept.sh, kept.sm, kept.eh, kept.em))
        assertFalse(sheet.bottomSheetBuilder.isShowing)
        // Opened again, the sheet offers to turn it off.
        val again = open(settings, DeviceFeature.DND) as DndAlertDialog
        assertEquals(sheet.context.getString(R.string.turn_off), again.binding.saveButton.text.toString())
    }

    @Test
    fun findPhoneOnA2CSetsOnlyItsBitAndItsAnswerClosesTheSheet() {
        // The 2C keeps its find-phone switch as bit 3 of its settings record's byte 13, here beside bits 0 and 2: 0b101.
        val protocol2c = object : BasicBandHistory() {
            override fun answer(band: BandStandIn, packet: ByteArray): List<ByteArray> =
                super.answer(band, packet).map { if (it.size == 20 && it[1] == 6.toByte()) it.copyOf().also { r -> r[13] = 5 } else it }
        }
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_2C, BandStandIn.attach("Reflex 2C 5A", address, protocol2c))
        // No band's config lists the row: the sheet is opened as the row's click would open it.
        settings.openSetting(DeviceFeature.FIND_PHONE.id)
        idle()
        val sheet = settings.settingSheet as FindPhoneDialog
        sheet.binding.toggleButton.performClick()
        idle()
        // Turned on: bit 3 set, the rest of byte 13 and bytes 14, 15, 16 and 18 as the band gave them.
        assertArrayEquals(byteArrayOf(13, 2, 0, 0, 1), band.written.last { it.size == 5 })
        assertTrue(ReflexPreferences.isFindPhone)
        assertFalse(sheet.bottomSheetBuilder.isShowing)
    }

    @Test
    fun aCurvsAutoTemperatureAndTemperatureUnitReachItAndItsAnswersCloseTheSheets() {
        val curv = SdkBandProtocol()
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_CURV, BandStandIn.attach("Reflex curv 5A", address, curv))
        // The user set up as onboarding leaves them: the profile the sheets read holds a date of birth.
        SecurePrefs.userInfo = UserPersonalInfo(dateOfBirth = "1990-01-01", dateOfRegistration = "2020-01-01")
        // Off as nothing is stored: turned on, every 60 minutes; the band's yes keeps it and closes the sheet.
        val temperature = open(settings, DeviceFeature.AUTO_TEMPERATURE) as AutoTemperatureDialog
        temperature.binding.actionButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(1, 0, 60), curv.autoTemperature)
        assertTrue(ReflexPreferences.autoTempSettings!!.enable)
        assertFalse(temperature.bottomSheetBuilder.isShowing)
        // The unit, picked twice: the profile's byte 17 tells the band (1 Celsius, 2 Fahrenheit); its yes flips the phone's.
        val sent = ArrayList<Byte>()
        for (pick in 0..1) {
            val celsius = ReflexPreferences.isWeatherPreference
            val sheet = open(settings, DeviceFeature.TEMPERATURE_UNIT_SYSTEM) as UnitSystemDialog2
            sheet.binding.saveButton.performClick()
            idle()
            sent += band.written.last { it.size == 19 && it[0] == 0xA9.toByte() }[17]
            assertEquals(!celsius, ReflexPreferences.isWeatherPreference)
            assertFalse(sheet.bottomSheetBuilder.isShowing)
        }
        assertEquals(setOf<Byte>(1, 2), sent.toSet())
    }

    @Test
    fun wristSideAndAutoSleepAreOfferedOnA2CAndReachIt() {
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_2C, BandStandIn.attach("Reflex 2C 5A", address, BasicBandProtocol()))
        val layout = open(settings, DeviceFeature.BAND_LAYOUT) as BandLayoutDialog
        val written = band.writtenStartingWith(16).size
        layout.binding.actionButton.performClick()
        idle()
        assertEquals(written + 1, band.writtenStartingWith(16).size)
        val sleep = open(settings, DeviceFeature.AUTO_SLEEP) as AutoSleepDialog
        val sleepWritten = band.writtenStartingWith(13).size
        sleep.binding.okayButton.performClick()
        idle()
        assertEquals(sleepWritten + 1, band.writtenStartingWith(13).size)
    }

    @Test
    fun autoSleepStartOpenedOnATwelveHourClockKeepsItsEveningHour() {
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_2C, BandStandIn.attach("Reflex 2C 5A", address, BasicBandProtocol()))
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "12")
        val sleep = open(settings, DeviceFeature.AUTO_SLEEP) as AutoSleepDialog
        // The start as nothing stored gives it, 21:00: its wheels opened and applied unchanged, it stays 9 PM.
        sleep.binding.labelSecond.performClick()
        sleep.binding.labelFirst.performClick()
        idle()
        sleep.binding.okayButton.performClick()
        idle()
        assertArrayEquals(byteArrayOf(13, 1, 21, 0, 8, 0), band.writtenStartingWith(13).last().copyOf(6))
    }

    @Test
    fun dndOnAPlayOffersItsUpdateButtonEnabled() {
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_PLAY, BandStandIn.attachVoice("Reflex Play 5A", address, null))
        // Do not disturb on, as a save leaves it: the sheet offers to update its window or turn it off.
        ReflexPreferences.dnd = DNDSetting(enable = true)
        val sheet = open(settings, DeviceFeature.DND) as DndAlertDialog
        assertEquals(android.view.View.VISIBLE, sheet.binding.secondButton.visibility)
        assertTrue(sheet.binding.secondButton.isEnabled)
        assertTrue(sheet.binding.firstButton.isEnabled)
    }

    @Test
    fun theHighHeartRateAlertIsOfferedOnAPlayAndReachesIt() {
        val settings = settingsWithALinkedBand(DeviceModel.REFLEX_PLAY, BandStandIn.attachVoice("Reflex Play 5A", address, null))
        // The user set up as onboarding leaves them: the profile the sheets read holds a date of birth.
        SecurePrefs.userInfo = UserPersonalInfo(dateOfBirth = "1990-01-01", dateOfRegistration = "2020-01-01")
        val sheet = open(settings, DeviceFeature.HIGH_HR) as HighHeartRateSettingDialog
        sheet.binding.saveButton.performClick()
        idle()
        // The voice band's frame (0xFE 0xEA, protocol, length, command 119): the alert on at the sheet's rate.
        assertTrue(band.written.any { it.size == 8 && it[4] == 119.toByte() && it[5] == 2.toByte() && it[6] == 1.toByte() && it[7] == sheet.heartRate.toByte() })
    }
}
