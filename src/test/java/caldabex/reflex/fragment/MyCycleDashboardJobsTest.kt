package caldabex.reflex.fragment

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import ap.CoreApp
import api.request.CycleDay
import app.callbacks.CycleChartFragment
import app.callbacks.MyCycleBarGraphFragment
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.DeviceNameBinding
import app.datasave.ApiClient
import app.datasave.TestServer
import app.datasave.fetch
import app.datasave.waitFor
import app.sync2.CyclePhase
import app.sync2.MoodType
import app.sync2.SymptomType
import app.util2.CommonUtils
import caldabex.reflex.Reflex
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.db.entity.WomenHealthState
import com.github.mikephil.charting.data.BarDataSet
import com.google.gson.JsonParser
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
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
import org.robolectric.annotation.GraphicsMode
import titan.commons.WomenHealthInfo
import java.util.Date

/** The cycle dashboard as the "my cycle" tile opens it once the set-up is done (DashboardSummaryActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApp::class)
// The dashboard's counts and the bar graph's thumb are styled texts and drawn labels, which the native graphics measure.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCycleDashboardJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val today = CommonUtils.startOfDay(Date())

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        CoreApp.context = app
        Reflex.application = app
        SecurePrefs.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        System.clearProperty("robolectric.createActivityContexts")
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun day(offset: Int): Date = CommonUtils.startOfDay(Date(today.time + offset * 86_400_000L))

    /**
     * Two tracked cycles as the set-up stores them: 4 of 30 days from 40 days ago, 5 of 28 from 10 days ago.
     * The first one may have been expected to last [firstExpected] days (a period that came late).
     */
    private fun storeCycles(firstExpected: Int = 30) {
        val days = ArrayList<CycleDay>()
        for ((start, lengths) in listOf(-40 to (4 to 30), -10 to (5 to 28))) {
            for (i in 0 until lengths.second) {
                val phase = if (i == 0) CyclePhase.START_PERIOD else if (i < lengths.first) CyclePhase.PERIOD else CyclePhase.NORMAL
                days.add(CycleDay(day(start + i), start + 100, WomenHealthState(phase, if (i == 0 && start == -40) lengths.first to firstExpected else if (i == 0) lengths else null)))
            }
        }
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().badgeDao().insertAll(days) }
        SecurePrefs.womenHealth = WomenHealthInfo(day(-10).time, 28, 5)
    }

    private fun openDashboard(): MyCycleDashBoardFragment {
        val intent = Intent(app, DashboardSummaryActivity::class.java).putExtra("key", "my cycle")
        val summary = Robolectric.buildActivity(DashboardSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dashboard = summary.navHostFragment.childFragmentManager.primaryNavigationFragment as MyCycleDashBoardFragment
        // The pager gets its pages once the stored days are loaded.
        waitFor { dashboard.childFragmentManager.fragments.any { it is CycleChartFragment } }
        return dashboard
    }

    @Test
    fun theBarGraphShowsTheStoredCyclesAndTheSavedAverages() {
        storeCycles()
        SecurePrefs.womenHealthAvgInfo = GetAvgPeriodLengthAndCycleLengthModel(5, 29)
        val dashboard = openDashboard()
        // Today's log is loaded (none: the add-log prompt) before the page changes.
        waitFor { dashboard.binding.captionText.visibility == View.VISIBLE }

        dashboard.binding.pager.setCurrentItem(1, false)
        waitFor { dashboard.childFragmentManager.fragments.any { it is MyCycleBarGraphFragment } }
        val graph = dashboard.childFragmentManager.fragments.filterIsInstance<MyCycleBarGraphFragment>().single()
        waitFor { graph.binding.chart.data != null }

        // One bar a cycle, oldest first: its period days under the rest of its length.
        val bars = (graph.binding.chart.data.dataSets.single() as BarDataSet).entries.map { it.yVals.toList() }
        assertEquals(listOf(listOf(4f, 26f), listOf(5f, 23f)), bars)
        assertEquals(listOf(day(-40), day(-10)), graph.womenHealthFilteredList.map { it.date })
        // The header shows the saved averages (the day count is the average cycle length), the logs hidden.
        val binding = dashboard.binding
        assertEquals(false, binding.favorite)
        assertEquals("29 Days", binding.dateText.text.toString())
        assertEquals(View.GONE, binding.headerLayout.visibility)
        assertEquals(View.GONE, binding.detailText.visibility)

        // Back on the chart page the day's cycle and its logs show again.
        binding.pager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, binding.favorite)
        assertEquals(View.VISIBLE, binding.headerLayout.visibility)
    }

    @Test
    fun aDaysLogIsStoredSentAndShownAndAFutureDayTakesNone() {
        val server = TestServer.server
        val mobile = "+919800000232"
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        storeCycles()
        // The log sheet sizes itself by the activity's display, which Robolectric gives activity contexts on request.
        System.setProperty("robolectric.createActivityContexts", "true")
        val dashboard = openDashboard()
        waitFor { dashboard.binding.captionText.visibility == View.VISIBLE }

        // "Add log", two symptoms (abdominal cramps, tender breast) and the happy mood, saved.
        dashboard.binding.captionText.performClick()
        val dialog = dashboard.calendarDialog!!
        dialog.binding.panel1.performClick()
        dialog.binding.panel23.performClick()
        dialog.binding.panel15.performClick()
        dialog.binding.actionButton.performClick()

        waitFor { runBlocking(Dispatchers.IO) { AppDatabase.getInstance().badgeDao().getLogByDate(today) } != null }
        val stored = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().badgeDao().getLogByDate(today) }!!
        assertEquals(listOf(SymptomType.ABDOMINAL_CRAMPS, SymptomType.BREAST_TENDERNESS), stored.signs)
        assertEquals(MoodType.HAPPY, stored.mood)
        // The server keeps the day's log (PUT health/pt/logs) with its picks.
        val logs = ApiClient.sessionRestClient.callFactory().newCall(
            Request.Builder().url(ApiClient.sessionRestClient.baseUrl().toString() + "health/pt/logs").build()).execute()
        val sent = JsonParser.parseString(logs.body!!.string()).asJsonArray.single().asJsonObject
        assertEquals(listOf("ABDOMINAL_CRAMPS", "BREAST_TENDERNESS"), sent.getAsJsonArray("signs").map { it.asString })
        assertEquals("HAPPY", sent.get("mood").asString)
        // The dashboard lists them: two symptoms and the mood, then the add cell.
        waitFor { dashboard.binding.itemList.adapter?.itemCount == 4 }

        // Tomorrow takes no log: the log card and its add controls are gone.
        dashboard.binding.closeIcon.performClick()
        waitFor { dashboard.selectedDate == day(1) && dashboard.binding.headerLayout.visibility == View.GONE }
        assertEquals(View.GONE, dashboard.binding.captionText.visibility)
        assertEquals(View.GONE, dashboard.binding.bookmarkIcon.visibility)
    }

    @Test
    fun withTheSetUpSavedAndNoStoredDaysTheChartPageOpensBlank() {
        SecurePrefs.womenHealth = WomenHealthInfo(day(-10).time, 28, 5)
        // The loaded (empty) days reach the chart on the main thread, which must not throw.
        val thrown = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> thrown.add(e) }
        val chart = try {
            openDashboard().childFragmentManager.fragments.filterIsInstance<CycleChartFragment>().single()
                .also { shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), thrown)
        assertEquals(null, chart.binding.pieChart.data)
    }

    @Test
    fun offlineEditingThePeriodShowsTheNotOnlineAlert() {
        storeCycles()
        val dashboard = openDashboard()
        val chart = dashboard.childFragmentManager.fragments.filterIsInstance<CycleChartFragment>().single()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        // The chart page's period-dates control (CycleChartFragment's reset listener).
        chart.binding.valueText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val alert = dashboard.alertDialog!!
        assertEquals(app.getString(R.string.not_online), (alert.binding as DeviceNameBinding).title)
        assertTrue(alert.bottomSheetBuilder.isShowing)
    }

    /** A day stepped back into the cycle before today's counts the days to the next period up to the start that followed it. */
    @Test
    fun aDayInTheCycleBeforeCountsDownToTheStartThatFollowedIt() {
        storeCycles(firstExpected = 28)
        val dashboard = openDashboard()
        waitFor { dashboard.myCycleViewModel.firstAndLastDates.size == 2 }

        // The previous-day arrow, 20 times.
        repeat(20) {
            dashboard.binding.menuIcon.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(day(-20), dashboard.selectedDate)
        assertEquals("In 10 days", dashboard.binding.summaryText.text.toString())
    }
}
