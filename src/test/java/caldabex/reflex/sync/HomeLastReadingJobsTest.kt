package caldabex.reflex.sync

import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import api.request.Sleep
import api.request.SleepDetails
import api.request.Stress
import app.dashboard.data.DashboardDataStore
import app.dashboard.data.sleepDataStore
import app.dashboard.data.stressDataStore
import app.fitness.DashboardMyHealth
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.viewmodel.HomeViewModel
import keystore.AndroidKeyStoreStandIn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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

/** The home screen's last-reading jobs: the band's latest stress record becomes the stress card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeLastReadingJobsTest {
    @Test
    fun theLatestStressRecordBecomesTheStressCard() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        DashboardDataStore.appContext = app
        ReflexPreferences.prefs.edit().clear().commit()
        // No band is paired, so the model reads the records stored under the empty product code.
        val readings = TreeMap(mapOf(1_000L to 40, 2_000L to 65))
        runBlocking { AppDatabase.getInstance().spo2Dao().insert(Stress(Date(5_000), "", readings, false)) }

        val model = HomeViewModel(app)
        // Only the stress job runs: the model's own start fetches would keep writing the stores
        // after the test.
        model.viewModelScope.cancel()
        val job = CoroutineScope(Dispatchers.IO).launch { GetLastStressCoroutine(model).GetLastStressCoroutine() }
        var card = runBlocking { app.stressDataStore.data.first() }
        var rounds = 0
        while (card.healthType != DashboardMyHealth.HealthType.STRESS && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            card = runBlocking { app.stressDataStore.data.first() }
        }
        runBlocking { job.cancelAndJoin() }
        assertEquals(DashboardMyHealth.HealthType.STRESS, card.healthType)
        assertEquals("65", card.lastValue)
        assertEquals(5_000L, card.timestamp)
    }

    @Test
    fun theLatestSleepRecordBecomesTheSleepCard() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        DashboardDataStore.appContext = app
        val stages = TreeMap(mapOf(1_000L to SleepDetails(2, 90), 2_000L to SleepDetails(1, 200)))
        val night = Sleep(Date(7_000), "", 480, 81, 15, 90, 200, 60, 350, stages, TreeMap(), false)
        // A new night is stored as the band's sleep save stores one (updateRecord writes INSERT OR
        // REPLACE in the DAO).
        runBlocking { AppDatabase.getInstance().womenHealthDao().updateRecord(night) }

        // The home model starts the last-night job with its other start fetches.
        val model = HomeViewModel(app)
        var card = runBlocking { app.sleepDataStore.data.first() }
        var rounds = 0
        while (card.timestamp != 7_000L && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            card = runBlocking { app.sleepDataStore.data.first() }
        }
        // The model's start jobs end here, not in the next test.
        val started = model.viewModelScope.coroutineContext[Job]!!
        started.cancel()
        rounds = 0
        while (!started.isCompleted && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The card keeps the night's total minutes, its stages and score, and each stage sample.
        assertEquals(DashboardMyHealth.HealthType.SLEEP, card.healthType)
        assertEquals("350", card.lastValue)
        assertEquals(480, card.target)
        assertEquals(90, card.deep)
        assertEquals(81, card.score)
        assertEquals(200L, card.sleepMapMap[2_000L]!!.duration)
    }
}
