package caldabex.reflex.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.adapters.DailyTaskCircleAdapter
import app.adapters.TaskDetailsAdapter
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.waitFor
import app.sync2.WearableDevice
import caldabex.reflex.Reflex
import caldabex.reflex.activity.TitanDashboardTest.Companion.closeScreens
import caldabex.reflex.activity.TitanDashboardTest.Companion.idle
import caldabex.reflex.activity.TitanDashboardTest.Companion.launchDashboard
import caldabex.reflex.activity.TitanDashboardTest.Companion.shown
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.DailyTasksFragment
import caldabex.reflex.fragment.HomeFragment
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The daily tasks screen (TasksManagementActivity "tasks") as the home's active tasks card opens it (the launcher with set-up done). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Reflex::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyTasksScreenTest {
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /** The phone's network as the test found it, given back after. */
    private var network: android.net.NetworkInfo? = null
    /** The tasks screen, ended after the test with the dashboard. */
    private var tasks: org.robolectric.android.controller.ActivityController<TasksManagementActivity>? = null

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        network = manager.activeNetworkInfo
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        tasks?.close()
        closeScreens()
        shadowOf(manager).setActiveNetworkInfo(network)
        DecisionPrefs.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        app.bluetooth.comm.BluetoothCommManager.instance = null
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun todaysTasksListOnlineAndADayWithoutTasksSaysWhy() {
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        // The account is a week old, so earlier days can be shown.
        ReflexPreferences.prefs.edit().putLong("pref_account_created_on", System.currentTimeMillis() - 7 * 86_400_000L).commit()
        val dashboard = launchDashboard().get()
        // The home keeps today's tasks from the server stand-in; its active tasks card opens the tasks screen.
        waitFor { runBlocking(Dispatchers.IO) { AppDatabase.getInstance().musicDao().getByDate(app.util2.CommonUtils.today().time, "REFLEX_3") }.isNotEmpty() }
        shown<HomeFragment>(dashboard).binding.activeTasksView.binding.footerView.performClick()
        val started = shadowOf(dashboard).nextStartedActivity
        assertEquals("tasks", started.getStringExtra("extra"))
        tasks = Robolectric.buildActivity(TasksManagementActivity::class.java, started).setup()
        val host = tasks!!.get()
        idle()
        val screen = host.getNavHostFragment().childFragmentManager.primaryNavigationFragment as DailyTasksFragment
        val binding = screen.binding

        // Online: the walk to do and the check-in's circle, no note.
        waitFor { (screen.taskAdapterLazy.value as TaskDetailsAdapter).tasks.isNotEmpty() && (screen.categoryAdapterLazy.value as DailyTaskCircleAdapter).tasks.isNotEmpty() }
        assertEquals(listOf("Walk your goal"), (screen.taskAdapterLazy.value as TaskDetailsAdapter).tasks.map { it.title })
        assertEquals(listOf("Check in"), (screen.categoryAdapterLazy.value as DailyTaskCircleAdapter).tasks.map { it.title })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(binding.scrollView, binding.offlineView, binding.captionView).map { it.visibility })

        // Yesterday, online, has no tasks: the "no active tasks" note.
        binding.badgeIcon.performClick()
        waitFor { binding.offlineView.visibility == View.VISIBLE }
        assertEquals("No active tasks", binding.offlineView.text.toString())
        assertEquals(View.GONE, binding.captionView.visibility)

        // The day before, offline: the "no internet" note.
        shadowOf(manager).setActiveNetworkInfo(null)
        binding.badgeIcon.performClick()
        waitFor { binding.captionView.visibility == View.VISIBLE }
        assertEquals("No internet connection. Check your connection and try again.", binding.captionView.text.toString())
        assertEquals(View.GONE, binding.offlineView.visibility)
    }
}
