/*
 * Checks that TaskPeriodViewModel lists sessions newest first, both in its default list and for
 * THIS_WEEK. Two yoga sessions are inserted oldest first and the model is built. awaitTwo then
 * idles the main looper until tasks holds two entries and returns their times. The week load
 * reuses the same model. tasks is set to null beforehand, so the second wait cannot pass on the
 * first list.
 */
package caldabex.reflex.sync

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import ap.CoreApp
import api.request.MultiSport
import app.core.model.SportType
import app.model.TimeRange
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.TreeMap

/** The multisport summary's model: its lists (all, this week) hold the newest session first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiSportSummaryOrderTest {
    @After
    fun tearDown() {
        // Emptied after each test, so rows left here cannot change another test's counts.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    private fun session(at: Long) = MultiSport(Date(at), null, "", 100, 10, 80, 600, 1, 1, SportType.YOGA,
        0, 0, 0, TreeMap(), TreeMap(), TreeMap(), TreeMap(), TreeMap(), false)

    /**
     * Waits up to 200 rounds of 20 ms; if tasks was never set, the !! fails with a null pointer.
     */
    private fun awaitTwo(model: TaskPeriodViewModel): List<Long> {
        var rounds = 0
        while (model.tasks.value?.size != 2 && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.tasks.value!!.map { it.date.time }
    }

    @Test
    fun theNewestSessionComesFirst() {
        CoreApp.application = RuntimeEnvironment.getApplication()
        val day = CommonUtils.today().time.time
        // Stored in the order the band syncs them: the older session first.
        runBlocking(Dispatchers.IO) {
            // Also cleared before inserting, because awaitTwo waits for exactly two rows.
            AppDatabase.getInstance().clearAllTables()
            AppDatabase.getInstance().activityDao().insertSession(session(day + 60_000))
            AppDatabase.getInstance().activityDao().insertSession(session(day + 120_000))
        }

        val model = TaskPeriodViewModel()
        assertEquals(listOf(day + 120_000, day + 60_000), awaitTwo(model))

        // Reset so awaitTwo cannot return the first load's list.
        model.tasks.value = null
        // period and selectedDate are set before loadTasks, which is the call that uses them.
        model.period = TimeRange.THIS_WEEK
        model.selectedDate = Date(day)
        model.loadTasks()
        assertEquals(listOf(day + 120_000, day + 60_000), awaitTwo(model))
        model.viewModelScope.cancel()
    }
}
