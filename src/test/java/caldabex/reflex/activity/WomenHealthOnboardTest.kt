package caldabex.reflex.activity

import app.datasave.fetch
import app.datasave.waitFor
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import ap.CoreApp
import app.dashboard.data.SecurePrefs
import androidx.startup.InitializationProvider
import app.dashboard.data.ReflexPreferences
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.util2.CommonUtils
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.MyCycleCycleLengthFragment
import caldabex.reflex.fragment.MyCycleLastPeriodDateFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import retrofit2.Call
import titan.commons.WomenHealthInfo
import com.titan.smartworld.R
import keystore.AndroidKeyStoreStandIn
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
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** The women's health set-up: its first step asks when the last period started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WomenHealthOnboardTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        SecurePrefs.prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        SecurePrefs.prefs.edit().clear().commit()
        ReflexPreferences.prefs.edit().clear().commit()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    @Test
    fun lastPeriodDayPickedOnTheWheelIsStoredAndThePeriodLengthIsNext() {
        val activity = Robolectric.buildActivity(WomenHealthOnboardActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.single()
        val page = host.childFragmentManager.primaryNavigationFragment as MyCycleLastPeriodDateFragment
        val wheel = page.binding.heightPicker

        // The day field opens the day wheel; once it settles, the picked day is applied.
        page.binding.heading.performClick()
        assertEquals(View.VISIBLE, wheel.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        wheel.setSelectedItemPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("1", page.binding.heading.text.toString())
        assertEquals(View.GONE, wheel.visibility)

        page.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The 1st of this month (not ahead of today, so this year's).
        val now = Calendar.getInstance()
        val stored = Calendar.getInstance().apply { timeInMillis = SecurePrefs.womenHealthEnteredData.date }
        assertEquals(listOf(now[Calendar.YEAR], now[Calendar.MONTH], 1),
            listOf(stored[Calendar.YEAR], stored[Calendar.MONTH], stored[Calendar.DAY_OF_MONTH]))
        assertEquals(R.id.womenHealthDuration,
            Navigation.findNavController(activity.binding.womenHealth).currentDestination?.id)
    }

    @Test
    fun theDayWheelOffersTheDaysOfTheChosenMonth() {
        val activity = Robolectric.buildActivity(WomenHealthOnboardActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.single()
        val page = host.childFragmentManager.primaryNavigationFragment as MyCycleLastPeriodDateFragment

        // February on the month wheel, then the day wheel's last day.
        page.binding.caption.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        page.binding.weightPicker.setSelectedItemPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        page.binding.heading.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        page.binding.heightPicker.setSelectedItemPosition(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        page.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The last day of February is stored, not a day rolled into March.
        val stored = Calendar.getInstance().apply { timeInMillis = SecurePrefs.womenHealthEnteredData.date }
        assertEquals(listOf(Calendar.FEBRUARY, stored.getActualMaximum(Calendar.DAY_OF_MONTH)),
            listOf(stored[Calendar.MONTH], stored[Calendar.DAY_OF_MONTH]))
    }

    /**
     * Logs [mobile] in on the server stand-in, stores the period's start and opens the set-up's
     * cycle-length step, as the step before it leaves it.
     */
    private fun cycleLengthPage(mobile: String, startDay: Date): Pair<WomenHealthOnboardActivity, MyCycleCycleLengthFragment> {
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, server.smsOutbox.getValue(mobile).substring(0, 4))))
        // The reminders go to WorkManager, which the manifest's provider starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        SecurePrefs.womenHealthEnteredData = WomenHealthInfo(startDay.time, 30, 4)

        val activity = Robolectric.buildActivity(WomenHealthOnboardActivity::class.java).setup().get()
        Navigation.findNavController(activity.binding.womenHealth).navigate(R.id.womenHealthCycleDuration)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.single()
        return activity to host.childFragmentManager.primaryNavigationFragment as MyCycleCycleLengthFragment
    }

    @Test
    fun savingTheCycleLengthStoresTheTrackAndTheCycleAndEndsTheSetUp() {
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -10) }
        val startDay = CommonUtils.startOfDay(start.time)
        val (activity, page) = cycleLengthPage("+919800000252", startDay)
        page.binding.cancelButton.performClick()
        waitFor { activity.isFinishing }

        // The saved track's id and lengths came back as the averages and the stored cycle.
        assertEquals(startDay.time, SecurePrefs.womenHealth!!.date)
        assertEquals(listOf(4, 30), SecurePrefs.womenHealthAvgInfo!!.let { listOf(it.avg_pl, it.avg_cl) })
        val days = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().badgeDao().getAll() }
        assertEquals(startDay, days.minOf { it.date })
        // The tracked cycle's days carry the track's id; the predicted ones after it none.
        assertEquals(1, days.mapNotNull { it.id }.toSet().size)
        assertEquals(30, days.count { it.id != null })
        assertTrue(ReflexPreferences.isMyCyclePeriodReminder)
    }

    @Test
    fun aCycleLengthPickedOnTheWheelIsSavedWhenThePeriodStartedToday() {
        val (activity, page) = cycleLengthPage("+919800000253", CommonUtils.startOfDay(Date()))
        // The length field opens the wheel; once it settles, the picked length is applied.
        page.binding.titleView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        page.binding.wheelPicker.setSelectedItemPosition(12)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("35", page.binding.titleView.text.toString())
        page.binding.confirmButton.performClick()
        waitFor { activity.isFinishing }

        // The period started today: the track is saved with the picked length.
        assertEquals(35, SecurePrefs.womenHealthAvgInfo!!.avg_cl)
    }

    @Test
    fun aCycleThatEndsTodayIsSavedAsStartingToday() {
        // The period began 28 days ago and the wheel keeps its 28 days: today a new cycle begins.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -28) }
        val (activity, page) = cycleLengthPage("+919800000239", CommonUtils.startOfDay(start.time))
        page.binding.confirmButton.performClick()
        waitFor { activity.isFinishing }

        assertEquals(CommonUtils.startOfDay(Date()).time, SecurePrefs.womenHealth!!.date)
    }
}
