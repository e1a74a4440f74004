/*
 * Checks that MultiSportListViewModel's day list follows the activity table. Sessions stored
 * before and while the list is observed both appear, and selectSport narrows the list to one
 * sport. Each test stores sessions at noon on its own past day through the activity DAO, builds
 * the model and calls getDaySportList. It then polls sportList with await, which idles the main
 * looper so LiveData posts are delivered. Each test cancels the model's scope at the end, so its
 * collectors stop before the next test.
 */
package caldabex.reflex.sync

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import ap.CoreApp
import api.request.MultiSport
import app.core.model.SportType
import caldabex.reflex.db.AppDatabase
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
import java.util.Date
import java.util.TreeMap

/** The multisport list's day jobs: the day's sessions stay live, and a picked sport narrows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiSportListJobsTest {
    /**
     * Every field but date and type is fixed, so only those two tell the rows apart.
     */
    private fun session(at: Long, type: SportType) = MultiSport(Date(at), null, "", 100, 10, 80, 600, 1, 1, type,
        0, 0, 0, TreeMap(), TreeMap(), TreeMap(), TreeMap(), TreeMap(), false)

    /**
     * Polls up to 200 rounds of 20 ms, about four seconds. It returns the last read even if done
     * was never met, leaving the failure to the caller's assertion.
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
    fun theDaysSessionsStayLiveAndAPickedSportNarrowsThem() {
        CoreApp.application = RuntimeEnvironment.getApplication()
        // Noon, ten days ago: a day no other test stores sessions on.
        val noon = Date(System.currentTimeMillis() - 10L * 86_400_000L).let { app.util2.CommonUtils.startOfDay(it).time + 43_200_000L }
        val dao = AppDatabase.getInstance().activityDao()
        runBlocking(Dispatchers.IO) {
            dao.insertSession(session(noon, SportType.YOGA))
            dao.insertSession(session(noon + 1_000, SportType.INDOOR_WALK))
        }
        val model = MultiSportListViewModel()

        model.getDaySportList(Date(noon))
        // On a timeout, await still returns the last value, so the assertion reports the list's
        // real size.
        assertEquals(2, await({ model.sportList.value }) { it?.size == 2 }?.size)
        // A session stored while the list is shown reaches it.
        runBlocking(Dispatchers.IO) { dao.insertSession(session(noon + 2_000, SportType.YOGA)) }
        assertEquals(3, await({ model.sportList.value }) { it?.size == 3 }?.size)

        // Picking YOGA keeps the two yoga sessions and drops the indoor walk.
        model.selectSport(Date(noon), SportType.YOGA)
        val yoga = await({ model.sportList.value }) { it?.size == 2 }
        assertEquals(listOf(SportType.YOGA, SportType.YOGA), yoga!!.map { it.activityType })
        model.viewModelScope.cancel()
    }

    @Test
    fun aStoredTreadmillIsListedAsItsOwnSport() {
        CoreApp.application = RuntimeEnvironment.getApplication()
        // Noon, eleven days ago: a day no other test stores sessions on.
        val noon = Date(System.currentTimeMillis() - 11L * 86_400_000L).let { app.util2.CommonUtils.startOfDay(it).time + 43_200_000L }
        runBlocking(Dispatchers.IO) {
            // THIS_MILL-style naming aside, THREAD_MILL and TREADMILL are separate enum values,
            // and the test expects each listed under its own type.
            AppDatabase.getInstance().activityDao().insertSession(session(noon, SportType.THREAD_MILL))
            AppDatabase.getInstance().activityDao().insertSession(session(noon + 1_000, SportType.TREADMILL))
        }
        val model = MultiSportListViewModel()

        model.getDaySportList(Date(noon))
        val day = await({ model.sportList.value }) { it?.size == 2 }
        assertEquals(setOf(SportType.THREAD_MILL, SportType.TREADMILL), day!!.map { it.activityType }.toSet())
        model.viewModelScope.cancel()
    }
}
