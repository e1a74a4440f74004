package caldabex.reflex.sync

import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.Stress
import app.dashboard.data.DashboardDataStore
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
}
