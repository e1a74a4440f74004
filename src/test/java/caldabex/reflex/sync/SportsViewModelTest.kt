/*
 * Checks SportsViewModel's loads by sport and date. Picking WALKING lists indoor and outdoor walks
 * together, and picking YOGA lists only yoga. loadDataForDate maps the day's session types to
 * their merged sport, and a rolling week covers the seven days ending at the date. Each test
 * stores sessions through the activity DAO and sets period, plus useAlternateWeek for the week
 * test, before loading. It reads results with await, which idles the main looper between reads.
 * Every test cancels the model's scope at the end.
 */
package caldabex.reflex.sync

import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.MultiSport
import app.core.model.SportType
import app.model.TimeScale
import caldabex.reflex.db.AppDatabase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TreeMap

/** The sports list model: a day's sessions of the picked sport, its indoor and outdoor kinds merged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportsViewModelTest {
    private fun session(at: Long, type: SportType) = MultiSport(Date(at), null, "", 100, 10, 80, 600, 1, 1, type,
        0, 0, 0, TreeMap(), TreeMap(), TreeMap(), TreeMap(), TreeMap(), false)

    /**
     * Polls up to 200 rounds of 20 ms and returns the last read either way, so a timeout shows up
     * in the assertion.
     */
    private fun <T> await(read: () -> T?, done: (T?) -> Boolean): T? {
        var rounds = 0
        while (!done(read()) && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun walkingShowsIndoorAndOutdoorWalksAndTheDaysTypesAreMerged() {
        CoreApp.application = RuntimeEnvironment.getApplication()
        // The sessions are dated seconds before now, so a DAY load at now covers them.
        val now = System.currentTimeMillis()
        val dao = AppDatabase.getInstance().activityDao()
        runBlocking(Dispatchers.IO) {
            dao.insertSession(session(now - 3_000, SportType.INDOOR_WALK))
            dao.insertSession(session(now - 2_000, SportType.OUTDOOR_WALK))
            dao.insertSession(session(now - 1_000, SportType.YOGA))
        }
        val model = SportsViewModel()
        model.period = TimeScale.DAY

        // WALKING is the picked sport, and the rows come back as INDOOR_WALK and OUTDOOR_WALK
        // rather than as WALKING.
        model.loadSportTypeData(Date(now), SportType.WALKING)
        val walks = await({ model.sportList.value }) { it?.size == 2 }
        assertEquals(setOf(SportType.INDOOR_WALK, SportType.OUTDOOR_WALK), walks!!.map { it.activityType }.toSet())

        // A second load on the same model replaces the list: one yoga row, and the walks are gone.
        model.loadSportTypeData(Date(now), SportType.YOGA)
        val yoga = await({ model.sportList.value }) { it?.size == 1 }
        assertEquals(SportType.YOGA, yoga!!.single().activityType)

        model.loadDataForDate(Date(now))
        val types = await({ model.sportsTypeList.value }) { it != null }
        // Each walk session maps to WALKING, so WALKING appears twice; sorting by name makes the
        // check independent of row order.
        assertEquals(listOf(SportType.WALKING, SportType.WALKING, SportType.YOGA), types!!.sortedBy { it.name })
        // The loads keep collecting until the model is cleared; nothing of them outlives the test.
        model.viewModelScope.cancel()
    }

    @Test
    fun rollingWeekShowsTheSevenDaysEndingAtTheDateForEverySport() {
        CoreApp.application = RuntimeEnvironment.getApplication()
        // Noon on day d, so a shift of a few hours from time zone still leaves each session on its
        // own day.
        fun day(d: Int) = GregorianCalendar(2024, Calendar.MAY, d, 12, 0).timeInMillis
        val dao = AppDatabase.getInstance().activityDao()
        // Wednesday the 15th: Friday the 10th is in its rolling week only, Saturday the 18th in its
        // calendar week only.
        runBlocking(Dispatchers.IO) {
            dao.insertSession(session(day(10), SportType.YOGA))
            dao.insertSession(session(day(18), SportType.YOGA))
        }
        val model = SportsViewModel()
        model.period = TimeScale.WEEK
        // Set before the load, which reads it to choose the rolling seven days ending at the date
        // instead of the calendar week.
        model.useAlternateWeek = true

        // MULTI_SPORT takes every sport. Of the two rows, only day(10) falls in the seven days
        // ending at day(15), which are days 9 to 15.
        model.loadSportTypeData(Date(day(15)), SportType.MULTI_SPORT)
        assertEquals(listOf(Date(day(10))), await({ model.sportList.value }) { it != null }!!.map { it.date })
        // Reset so the next await waits for the yoga load instead of returning the earlier list.
        model.sportList.value = null
        model.loadSportTypeData(Date(day(15)), SportType.YOGA)
        assertEquals(listOf(Date(day(10))), await({ model.sportList.value }) { it != null }!!.map { it.date })
        model.viewModelScope.cancel()
    }
}
