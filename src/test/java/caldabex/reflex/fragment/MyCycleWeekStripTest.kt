package caldabex.reflex.fragment

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ap.CoreApp
import api.request.CycleDay
import app.adapters.CurrentWeekAdapter
import app.sync2.CyclePhase
import app.sync2.DateChangeNotifier
import app.util2.CommonUtils
import caldabex.reflex.db.entity.WomenHealthState
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.Date

/** The cycle dashboard's week strip: a tapped day becomes the selected day and the pages hear of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCycleWeekStripTest {
    @Test
    fun aTappedDayBecomesTheSelectedDay() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = MyCycleDashBoardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // This week's days, Sunday first, as the stored cycle days.
        val calendar = Calendar.getInstance()
        calendar.time = CommonUtils.startOfDay(Date())
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val week = (0 until 7).map {
            CycleDay(calendar.time, null, WomenHealthState(CyclePhase.NORMAL, null)).also { calendar.add(Calendar.DAY_OF_YEAR, 1) }
        }
        // The dashboard's own first read of the stored days (none) comes first.
        var rounds = 0
        while (fragment.myCycleViewModel.periodLiveData.value == null && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fragment.myCycleViewModel.periodLiveData.value = week
        shadowOf(Looper.getMainLooper()).idle()
        val told = ArrayList<Date>()
        DateChangeNotifier.instance.listeners.add(DateChangeNotifier.DateListener { told.add(it) })

        (fragment.binding.tagList.adapter as CurrentWeekAdapter).listener.onDateClick(2)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(week[2].date, fragment.selectedDate)
        assertEquals(listOf(week[2].date), told)
    }
}
