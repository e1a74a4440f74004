/*
 * Seeds the app's singletons with a paired Reflex 3 band and a profile, saves one day of band
 * readings through BandDataHelper, then builds the matching view model and checks what its
 * LiveData holds. Both tests follow that order: save, load, wait for the posted value, then
 * assert. waitFor polls with the main looper idled each round so values the models post there are
 * delivered. tearDown empties both preference stores and every database table, so no test sees the
 * previous one's day.
 */
package app.sync2

import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.core.model.BloodPressureDayRecord
import app.core.model.BloodPressureValue
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.util2.CommonUtils
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.viewmodel.BloodPressureViewModel
import caldabex.reflex.viewmodel.HeartViewModel
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import titan.commons.RETHeartRate
import java.util.TreeMap

/**
 * The band's all-day blood pressure and heart rate syncs (BandDataHelper's all-day saves) store
 * the day for the paired band, registered as the server gives the date, and the day screens show it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BandAllDayReadingsTest {
    /**
     * The Robolectric application, given to CoreApp in setUp and to each view model built in the
     * tests.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        // commit() writes synchronously, so the value is stored before the test body runs;
        // tearDown's clear removes it again.
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", 0L).commit()
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        // Gives the profile a registration date; clearing SecurePrefs in tearDown drops it.
        SecurePrefs.userInfo = UserPersonalInfo(dateOfRegistration = "2024-01-01")
    }

    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        // Run on Dispatchers.IO rather than the test thread, which under Robolectric is the main
        // looper's thread.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /**
     * Polls done for at most 200 rounds of about 20 ms, around four seconds, idling the main
     * looper each round; on timeout it returns quietly and the assertions that follow fail.
     */
    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aBandDayOfBloodPressureIsTheDayScreensReading() {
        val day = CommonUtils.today().time
        // Two readings one and two minutes into today; the day screen's latest value is their
        // mean, (120+130)/2 = 125 over (80+90)/2 = 85.
        val readings = TreeMap(mapOf(day.time + 60_000 to BloodPressureValue(120, 80), day.time + 120_000 to BloodPressureValue(130, 90)))
        runBlocking { BandDataHelper.saveAllDayBloodPressure(arrayListOf(BloodPressureDayRecord(day, readings))) }

        val model = BloodPressureViewModel(app)
        model.loadReadings()
        // Waits until the model has posted a range whose latest reading is filled in.
        waitFor { model.rangeLiveData.value?.isLatestEmpty == false }
        model.onCleared()
        val shown = model.rangeLiveData.value!!
        assertEquals(125, shown.latest.systolic)
        assertEquals(85, shown.latest.diastolic)
        assertEquals(130, shown.previous.systolic)
    }

    @Test
    fun aBandDayOfHeartRatesIsTheDayChart() {
        val day = CommonUtils.today().time
        // Two rates one and two minutes into today; the chart's minimum and maximum are the lower
        // and higher of them, 70 and 90.
        val rates = TreeMap(mapOf(day.time + 60_000 to 70, day.time + 120_000 to 90))
        runBlocking { BandDataHelper.instance.saveAllDayHeartRate(arrayListOf(RETHeartRate(day, 0, rates))) }

        val model = HeartViewModel(app)
        model.loadCurrentPeriod()
        // An average above zero shows the chart was built from the saved rates.
        waitFor { (model.chartDataLiveData.value?.avgRate ?: 0) > 0 }
        model.onCleared()
        val chart = model.chartDataLiveData.value!!
        assertEquals(70, chart.entries[2])
        assertEquals(90, chart.entries[3])
        assertEquals(70, chart.minRate)
        assertEquals(90, chart.maxRate)
    }
}
