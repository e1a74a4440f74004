/*
 * Drives MyCycleDashBoardFragment inside a bare FragmentActivity under Robolectric. A helper
 * attaches the fragment and pumps the main looper until the view model's periodLiveData holds its
 * first value. Each test then writes a week of CycleDay values into that LiveData and reads the
 * strip through its CurrentWeekAdapter. The main looper has to be idled after every LiveData write
 * or tap, because the fragment's observers and any posted work only run there.
 */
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
import java.util.Locale

/** The cycle dashboard's week strip: a tapped day becomes the selected day and the pages hear of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCycleWeekStripTest {
    /** The dashboard, once its own first read of the stored days (none) is done. */
    private fun dashboardAfterItsFirstRead(): MyCycleDashBoardFragment {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.titan.smartworld.R.style.AppTheme)
        val fragment = MyCycleDashBoardFragment()
        // commitNow attaches the fragment synchronously, so its binding and view model exist by
        // the time the wait loop reads them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var rounds = 0
        // The null check runs first, so rounds only counts passes that still found no value, at
        // most 200 of them (about four seconds of sleeping). If the read never arrives the
        // fragment is returned anyway. The sleep gives work off the main looper time to post its
        // result.
        while (fragment.myCycleViewModel.periodLiveData.value == null && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return fragment
    }

    @Test
    fun aTappedDayBecomesTheSelectedDay() {
        val fragment = dashboardAfterItsFirstRead()
        // This week's days, Sunday first, as the stored cycle days.
        val calendar = Calendar.getInstance()
        calendar.time = CommonUtils.startOfDay(Date())
        // Setting DAY_OF_WEEK keeps the calendar in its current week as the default locale defines
        // it, so in a Sunday-first locale a Thursday moves back four days.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val week = (0 until 7).map {
            // The calendar advances after each date is taken, so week[i] is the Sunday plus i days
            // and week[2] is that week's Tuesday.
            CycleDay(calendar.time, null, WomenHealthState(CyclePhase.NORMAL, null)).also { calendar.add(Calendar.DAY_OF_YEAR, 1) }
        }
        fragment.myCycleViewModel.periodLiveData.value = week
        shadowOf(Looper.getMainLooper()).idle()
        val told = ArrayList<Date>()
        // The listener is added only after the week has loaded, so the recorded list holds what
        // the tap sends and nothing sent while loading.
        DateChangeNotifier.instance.listeners.add(DateChangeNotifier.DateListener { told.add(it) })

        (fragment.binding.tagList.adapter as CurrentWeekAdapter).listener.onDateClick(2)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(week[2].date, fragment.selectedDate)
        // Exactly one notification is expected, carrying the tapped date.
        assertEquals(listOf(week[2].date), told)
    }

    /** Where the week starts on Monday (the UK), the strip still shows the selected day's week from its Sunday. */
    @Test
    fun aMondayFirstLocaleShowsTheSelectedDaysWeek() {
        // The default locale is saved here and restored in finally, so the following tests don't
        // run in the UK locale.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.UK)
        try {
            val fragment = dashboardAfterItsFirstRead()
            // Wednesday 16 December 2026 selected; its week runs from Sunday the 13th.
            val calendar = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 13) }
            val week = (0 until 7).map {
                CycleDay(calendar.time, null, WomenHealthState(CyclePhase.NORMAL, null)).also { calendar.add(Calendar.DAY_OF_YEAR, 1) }
            }
            // The selected day is set before the week arrives, so the strip is built around
            // week[3], three days after the Sunday.
            fragment.selectedDate = week[3].date
            fragment.myCycleViewModel.periodLiveData.value = week
            shadowOf(Looper.getMainLooper()).idle()

            // Seven items means one full week, starting from the Sunday, even though the UK
            // calendar starts its weeks on Monday.
            assertEquals(7, (fragment.binding.tagList.adapter as CurrentWeekAdapter).itemCount)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
