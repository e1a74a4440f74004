package caldabex.reflex.activity

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import ap.CoreApp
import app.dashboard.data.SecurePrefs
import caldabex.reflex.fragment.MyCycleLastPeriodDateFragment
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
}
