package caldabex.reflex.viewmodel

import android.app.Application
import android.os.Looper
import ap.CoreApp
import api.request.Steps
import app.dashboard.data.DashboardDataStore
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.util.TreeMap

/** The home view model's start: today's steps record becomes the dashboard's steps goal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// Its own sandbox, as DashboardDataStoreTest's: a steps-goal update another test left on the
// main looper would hold the process-wide goal store's writer.
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class HomeViewModelTest {
    @Test
    fun todaysStepsBecomeTheStepsGoal() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        DashboardDataStore.appContext = app
        // No band is paired, so the model reads the records stored under the empty product code.
        runBlocking { AppDatabase.getInstance().stepDao().insert(Steps(CommonUtils.today().time, "", 10000, 7500, 0, 0, 0, 0, TreeMap())) }

        val model = HomeViewModel(app)
        val store = DashboardDataStore.getInstance()
        var goal = runBlocking { store.goalsStepsFlow.first() }
        var rounds = 0
        while (goal.stepsAchieved != 7500L && rounds++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            goal = runBlocking { store.goalsStepsFlow.first() }
        }
        assertEquals(7500L, goal.stepsAchieved)
        assertEquals(10000L, goal.stepsTarget)
        assertEquals(0.75f, goal.stepsProgress, 0.0001f)
        // The model's start jobs end with the test.
        model.viewModelScope.cancel()
    }
}
