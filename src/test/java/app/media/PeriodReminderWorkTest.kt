/*
 * Checks the cycle reminder in WorkManager: WorkJobScheduler enqueues a ScheduleJob as unique work
 * named by its id. Running MyCycleWorkScheduler with a repeatAfter of 28 leaves one work item
 * under that name, delayed by 28 days. WorkManager comes from the manifest's
 * InitializationProvider, which each test sets up before any WorkManager call.
 */
package app.media

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.work.Data
import ap.CoreApp
import app.dashboard.data.SecurePrefs
import keystore.AndroidKeyStoreStandIn
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import caldabex.reflex.background.MyCycleWorkScheduler
import java.util.UUID
import kotlin.concurrent.thread
import java.util.concurrent.TimeUnit
import app.model2.ScheduleJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The women's health reminders: WorkManager, started from the manifest, queues each one under its id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodReminderWorkTest {
    @Test
    fun aScheduledReminderWaitsInWorkManagerUnderItsId() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The system creates the manifest's providers before the app's start; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        // 3_600_000 ms is one hour.
        WorkJobScheduler(app).schedule(ScheduleJob("my_cycle_period_day_notification", "My cycle", "Your period may start today", null, 3_600_000L, 28))

        // single() fails unless exactly one work item is stored under the name, so a duplicate
        // enqueue would fail the test too.
        val queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("my_cycle_period_day_notification").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
    }

    @Test
    fun aReminderThatRanComesBackAfterTheCycleLengthInDays() {
        val app: Application = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        CoreApp.application = app
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The reminders are scheduled with the cycle's length (28 days) as repeatAfter.
        val input = Data.Builder().putString("id", "my_cycle_period_day_notification").putString("title", "My cycle")
            .putString("message", "Your period may start today").putLong("scheduleInMilliseconds", 0L).putInt("repeatAfter", 28).build()
        val wm = WorkManagerImpl.getInstance(app)
        // These parameters are built by hand from the live WorkManagerImpl's executors, database
        // and factory. That lets doWork run directly on the test thread instead of through
        // WorkManager's scheduling.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, wm.configuration.executor, wm.workTaskExecutor,
            wm.configuration.workerFactory, WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))

        MyCycleWorkScheduler(app, params).doWork()

        val next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("my_cycle_period_day_notification").get().single()
        var delay = 0L
        // Room rejects queries on the main thread unless told otherwise, so the lookup runs on its
        // own thread and join waits for it before delay is read. initialDelay is in milliseconds,
        // so 28 days is 2,419,200,000.
        thread { delay = wm.workDatabase.workSpecDao().getWorkSpec(next.id.toString())!!.initialDelay }.join()
        assertEquals(TimeUnit.DAYS.toMillis(28), delay)
        // Clears SecurePrefs so nothing stored during this test carries into other tests.
        SecurePrefs.prefs.edit().clear().commit()
    }
}
