package caldabex.reflex.activity

import android.Manifest
import android.os.Looper
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.fetch
import app.datasave.waitFor
import app.dispatch.DafitCommunicationManager
import app.dispatch.DafitManager
import app.logging.Logger2
import app.sync2.WearableDevice
import app.sync2.connectToBand
import band.BandStandIn
import band.SlayBandProtocol
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.api.model.ServerWeatherModel
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.HomeFragment
import app.viewmodel.WeatherViewModel
import com.titan.logger.LoggerDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The home screen's weather on a Reflex Play the app linked over the band stand-in: each place's
 * weather from the server stand-in goes to the band in its weather command's frames (today with
 * the city 0x43, the week 0x42, the unit system 0x7C).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceBandWeatherTest {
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
        BluetoothCommManager.instance = null
        DafitCommunicationManager.instance = null
        DafitManager.instance = null
        DafitManager.INSTANCE = null
        Logger2.enabled = false
        runBlocking(Dispatchers.IO) {
            LoggerDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().clearAllTables()
        }
    }

    /** The band's frames of [command] written so far, each as its body, joined up to its length (byte 3). */
    private fun frames(band: BandStandIn, command: Int): List<ByteArray> {
        val frames = ArrayList<ByteArray>()
        for (packet in band.written) {
            val last = frames.lastOrNull()
            if (last != null && last.size < (last[3].toInt() and 0xFF)) frames[frames.size - 1] = last + packet
            else if (packet.size >= 5 && packet[0] == 0xFE.toByte() && packet[1] == 0xEA.toByte()) frames.add(packet)
        }
        return frames.filter { it[4].toInt() and 0xFF == command }.map { it.copyOfRange(5, it.size) }
    }

    /**
     * The dashboard with [band] stored as the user's [model], linked as the band service links it,
     * and the signed-in user's weather key as the server gives it.
     */
    private fun linkedDashboard(band: BandStandIn, model: DeviceModel): TitanDashboardActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        ReflexPreferences.reflexBand = WearableDevice("Band", band.name, band.address, model.name, model.code, -50)
        val dashboard = launchDashboard().get()
        if (!band.isLinked()) {
            // As the band service does once it is bound (ReflexService.requestPermissionsAndConnect).
            connectToBand(band.address, model.code)
        }
        val end = System.currentTimeMillis() + 10_000
        while (!BluetoothCommManager.getInstance().isReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(band.isLinked())
        SecurePrefs.weatherKey = fetch(ApiClient.sessionApiService.getWeatherKey()).data!!.weather
        return dashboard
    }

    @Test
    fun theHomesWeatherOfTwoPlacesReachesTheBand() {
        val band = BandStandIn.attachVoice("Reflex play 0C", "C0:00:00:00:00:1C", null)
        val home = shown<HomeFragment>(linkedDashboard(band, DeviceModel.REFLEX_PLAY))
        home.getLocationProvider()!!.listener.onWeatherReady("Bengaluru", kotlin.Pair(12.9, 77.6))
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); frames(band, 0x7C).size == 1 }
        home.getLocationProvider()!!.listener.onWeatherReady("Mumbai", kotlin.Pair(19.0, 72.8))
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); frames(band, 0x7C).size == 2 }

        // Today: air-quality flag, icon, temperature (two bytes of air quality when flagged), a four-space label, the city (UTF-16BE).
        val cities = frames(band, 0x43).map { val at = (if (it[0].toInt() == 1) 5 else 3) + 8; String(it, at, it.size - at, Charsets.UTF_16BE) }
        assertEquals(listOf("Bengaluru", "Mumbai"), cities)
        assertEquals(listOf(21, 21), frames(band, 0x42).map { it.size })
    }

    /**
     * A Reflex Slay linked the same way gets the home's weather as one entry a day (its weather
     * packet 12, 1: the entry's number, condition, current, high, low, then the city): today as
     * entries 1 and 2, then entries 3 on the week from today, each with that day's high and low.
     */
    @Test
    fun aSlaysWeekEntriesCarryEachDaysHighAndLow() {
        val protocol = SlayBandProtocol()
        val band = BandStandIn.attachSlay("Reflex Slay 5D", "C0:00:00:00:00:5D", protocol)
        shown<HomeFragment>(linkedDashboard(band, DeviceModel.REFLEX_SLAY)).getLocationProvider()!!.listener.onWeatherReady("Bengaluru", kotlin.Pair(12.9, 77.6))
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); protocol.weather.size >= 8 }

        var weather: Resource<ServerWeatherModel>? = null
        WeatherViewModel().fetchWeather(12.9, 77.6).observeForever { weather = it }
        waitFor { weather?.status == Resource.Status2.SUCCESS }
        val week = weather!!.data!!.forecast.take(6).map { listOf(it.max.toInt(), it.min.toInt()) }
        assertEquals(week, protocol.weather.take(8).filter { it[2] >= 3 }.map { listOf(it[5].toInt(), it[6].toInt()) })
    }
}
