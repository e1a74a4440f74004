package app.util2

import android.app.Application
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.sync2.convertTemperatureForUnit
import app.sync2.feetToCentimeters
import app.sync2.heightInUnitSystem
import app.sync2.weightInUnitSystem
import caldabex.reflex.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/** The date and unit rules the dashboard's day/week/month views and the profile screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HubRulesTest {
    private fun day(year: Int, month: Int, dayOfMonth: Int, hour: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, dayOfMonth, hour, 0) }.time

    @Test
    fun weeksRunMondayToSundayAndMonthsFollowTheCalendar() {
        // A Wednesday on New Year's Day: its week starts in the old year and ends in the new one.
        val newYear = day(2025, 1, 1, 15)
        assertEquals(day(2024, 12, 30), newYear.startOfWeek().startOfDay())
        assertEquals(day(2025, 1, 5), newYear.endOfWeek().startOfDay())
        // A Sunday closes its own week rather than opening the next one.
        val sunday = day(2024, 12, 29, 9)
        assertEquals(day(2024, 12, 23), sunday.startOfWeek().startOfDay())
        assertEquals(day(2024, 12, 29), sunday.endOfWeek().startOfDay())
        // A leap February ends on the 29th; end of day is the last millisecond before midnight.
        assertEquals(day(2024, 2, 29), day(2024, 2, 10, 8).endOfMonth().startOfDay())
        assertEquals(day(2024, 2, 1), day(2024, 2, 10, 8).startOfMonth().startOfDay())
        assertEquals(day(2024, 3, 1).time - 1, day(2024, 2, 29, 12).endOfDay().time)
        assertEquals(day(2025, 1, 1), day(2024, 12, 31, 23).tomorrow().startOfDay())
        assertEquals(day(2024, 2, 25), day(2024, 3, 2).sixDaysAgo())
        // today() is midnight of the current day, and the current instant is not in the future.
        val today = CommonUtils.today()
        assertEquals(Date().startOfDay(), today.time)
        assertTrue(today.time.isToday())
        assertFalse(Date(System.currentTimeMillis() - 1000).isFuture())
    }

    @Test
    fun imperialUnitsConvertAsTheProfileAndTemperatureScreensShowThem() {
        CoreApp.application = RuntimeEnvironment.getApplication()
        // Imperial heights are feet.inches with two inch digits: 5.06 is 5 ft 6 in, 5.11 is 5 ft 11 in.
        assertEquals(167.64f, feetToCentimeters(5.06f), 0.01f)
        assertEquals(180.34f, feetToCentimeters(5.11f), 0.01f)
        assertEquals(0f, feetToCentimeters(0f), 0f)
        assertEquals(168, heightInUnitSystem(5.06f, UnitSystem.IMPERIAL))
        assertEquals(170, heightInUnitSystem(170.4f, UnitSystem.METRIC))
        assertEquals(70, weightInUnitSystem(154.3f, UnitSystem.IMPERIAL))
        assertEquals(36, convertTemperatureForUnit(36.6f))
        ReflexPreferences.isUnitsPreference = false
        assertEquals(97, convertTemperatureForUnit(36.6f))
    }
}
