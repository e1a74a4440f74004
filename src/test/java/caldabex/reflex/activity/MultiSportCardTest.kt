package caldabex.reflex.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import api.request.MultiSport
import app.adapters.MultiSportAdapter
import app.core.model.SportType
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.databinding.HealthChartBinding
import app.datasave.waitFor
import app.fitness.DashboardMyHealth
import app.sync2.WearableDevice
import app.ui.BindingViewHolder
import app.util2.CommonUtils
import caldabex.reflex.Reflex
import caldabex.reflex.UserPersonalInfo
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.activity.TitanDashboardTest.Companion.summary
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.HomeFragment
import caldabex.reflex.fragment.MultiSportListFragment
import caldabex.reflex.fragment.MultiSportSummaryFragment
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Date
import java.util.TreeMap

/**
 * The multisport card on the home screen (the launcher with set-up done): its summary lists the
 * days with their progress, a workout opens the list of its day, and the header's sports narrow it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiSportCardTest {
    private val band = "REFLEX_3"
    private val today = CommonUtils.today().time.time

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
        app.bluetooth.comm.BluetoothCommManager.instance = null
        MultiSportAdapter.selectedPosition = -1
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** Time moves on a tenth of a second (the screens fade their views in). */
    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** A workout of [minutes] stored as the band sync stores it. */
    private fun workout(at: Long, type: SportType, minutes: Long) = MultiSport(Date(at), null, band, 3_000, 200, 2_500, minutes * 60, 1, 1, type,
        0, 0, 0, TreeMap(), TreeMap(), TreeMap(), TreeMap(), TreeMap(), false)

    @Test
    fun theCardsSummaryListsTheDaysAndAWorkoutOpensItsDay() {
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", band, -50)
        val run = workout(today + 18 * 3_600_000L, SportType.OUTDOOR_RUNNING, 30)
        runBlocking(Dispatchers.IO) {
            val dao = AppDatabase.getInstance().activityDao()
            dao.insertSession(workout(today + 7 * 3_600_000L, SportType.OUTDOOR_WALK, 20))
            dao.insertSession(run)
            dao.insertSession(workout(today - 2 * 86_400_000L + 9 * 3_600_000L, SportType.YOGA, 45))
            dao.insertSession(workout(today - 20 * 86_400_000L + 8 * 3_600_000L, SportType.OUTDOOR_WALK, 25))
        }
        val dashboard = launchDashboard().get()
        val home = shown<HomeFragment>(dashboard)
        waitFor { home.taskItems.any { it.healthType == DashboardMyHealth.HealthType.MULTISPORT && it.lastValue != "-1" } }
        val cards = home.binding.goalsList
        val adapter = cards.adapter!!
        val at = home.taskItems.indexOfFirst { it.healthType == DashboardMyHealth.HealthType.MULTISPORT }
        val card = adapter.createViewHolder(cards, adapter.getItemViewType(at))
        adapter.bindViewHolder(card, at)
        // The card names the latest workout as the summary does (the sport's name for the band's model).
        assertEquals("Evening Outdoor Running", ((card as BindingViewHolder).binding as HealthChartBinding).cardSummary.text.toString())
        ((card as BindingViewHolder).binding as HealthChartBinding).card.performClick()
        // A goal of an hour a day, the rows' bars' end.
        SecurePrefs.userInfo = UserPersonalInfo(multiSportGoal = 60)
        val host = summary(dashboard, "multi sport")
        val screen = host.navHostFragment.childFragmentManager.primaryNavigationFragment as MultiSportSummaryFragment

        // Three day rows, newest first, each with its minutes against the goal.
        val days = MultiSportSummaryFragment.getBindingOf(screen).rvMultiSportSummaryList
        waitFor { step(); days.childCount == 3 }
        val bars = (0 until 3).map { days.getChildAt(it).findViewById<ProgressBar>(R.id.msDailyProgress) }
        assertEquals(listOf(50, 45, 25), bars.map { it.progress })
        assertEquals(60, bars[0].max)
        assertEquals("50 min", days.getChildAt(0).findViewById<TextView>(R.id.tvActivityTotalTime).text.toString())

        // The run, in today's row, opens the list of today narrowed to its sport.
        val runRow = days.getChildAt(0).findViewById<ViewGroup>(R.id.lnActivitiesList).getChildAt(0)
        assertEquals("Evening Outdoor Running", runRow.findViewById<TextView>(R.id.tvActivityName).text.toString())
        runRow.performClick()
        idle()
        val list = host.navHostFragment.childFragmentManager.primaryNavigationFragment as MultiSportListFragment
        waitFor { step(); list.viewModel.sportList.value?.size == 1 }
        assertEquals(run.date, list.viewModel.sportList.value!!.single().date)
        waitFor { step(); (list.adapter as MultiSportAdapter?)?.itemCount == 1 }
        // Its row and its figures.
        val rows = MultiSportListFragment.bindingOf(list).list
        waitFor { step(); rows.childCount == 1 }
        assertEquals("3000 steps, 2500 m, 200 Cal", rows.getChildAt(0).findViewById<TextView>(R.id.tvActivityInfo).text.toString())
        assertEquals("30 min", rows.getChildAt(0).findViewById<TextView>(R.id.tvActivityTime).text.toString())
        // The header's sports: the day's two and both together; the next one narrows the list to it.
        assertEquals(3, list.sportList.size)
        MultiSportListFragment.bindingOf(list).nextIcon.performClick()
        assertEquals(SportType.OUTDOOR_WALK, list.sportList[list.currentSportIndex])
        waitFor { step(); list.viewModel.sportList.value?.map { it.activityType } == listOf(SportType.OUTDOOR_WALK) }
    }
}
