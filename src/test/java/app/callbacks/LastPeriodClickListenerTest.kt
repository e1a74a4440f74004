/*
 * Sets a date on MyCycleLastPeriodDateFragment, fires LastPeriodClickListener's onClick and reads
 * the stored date back from SecurePrefs.womenHealthEnteredData. A chosen day that has already come
 * this year is stored unchanged, and one still ahead is stored a year earlier.
 */
package app.callbacks

import android.app.Application
import android.view.View
import ap.CoreApp
import app.dashboard.data.SecurePrefs
import caldabex.reflex.fragment.MyCycleLastPeriodDateFragment
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/** The women's health last-period step: its save button stores the chosen day as the period start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastPeriodClickListenerTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        CoreApp.application = RuntimeEnvironment.getApplication()
    }

    /**
     * A Calendar in the current year at the given month, day and hour, with minutes, seconds and
     * milliseconds zeroed so stored times compare exactly.
     */
    private fun dayOfThisYear(month: Int, day: Int, hour: Int): Calendar = Calendar.getInstance().apply {
        set(get(Calendar.YEAR), month, day, hour, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * The listener is built with the fragment and 4 and fired with a throwaway view.
     */
    private fun save(fragment: MyCycleLastPeriodDateFragment) =
        LastPeriodClickListener(fragment, 4).onClick(View(RuntimeEnvironment.getApplication()))

    @Test
    fun savesAPastDayAsChosenAndMovesADayStillAheadBackAYear() {
        val fragment = MyCycleLastPeriodDateFragment()
        // The first day of the year at midnight has always come by now, so it is saved as chosen.
        val newYear = dayOfThisYear(Calendar.JANUARY, 1, 0)
        fragment.selectedDate = newYear.time
        save(fragment)
        assertEquals(newYear.timeInMillis, SecurePrefs.womenHealthEnteredData.date)

        // 31 December is still ahead (but on that day itself), so the last period was a year ago.
        val yearEnd = dayOfThisYear(Calendar.DECEMBER, 31, 12)
        val today = Calendar.getInstance()
        // ahead is false only when the test runs on the last day of the year; then the day stays
        // in this year.
        val ahead = today.get(Calendar.DAY_OF_YEAR) != yearEnd.get(Calendar.DAY_OF_YEAR)
        fragment.selectedDate = yearEnd.time
        save(fragment)
        val saved = Calendar.getInstance().apply { timeInMillis = SecurePrefs.womenHealthEnteredData.date }
        assertEquals(yearEnd.get(Calendar.YEAR) - (if (ahead) 1 else 0), saved.get(Calendar.YEAR))
        assertEquals(Calendar.DECEMBER, saved.get(Calendar.MONTH))
        assertEquals(31, saved.get(Calendar.DAY_OF_MONTH))
        // When the year moved, this holds only because the listener wrote the moved date back into
        // selectedDate.
        assertEquals(fragment.selectedDate.time, saved.timeInMillis)
    }
}
