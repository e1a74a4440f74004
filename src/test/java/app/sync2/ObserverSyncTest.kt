/*
 * Inserts one stress record for today through spo2Dao, runs StressObserverSync on a
 * SaveDataToServer, and checks that the unuploaded listing is empty while the stored record
 * carries the uploaded flag and its details. Only ReflexPreferences is cleared afterwards.
 */
package app.sync2

import android.app.Application
import ap.CoreApp
import api.request.Stress
import app.dashboard.data.ReflexPreferences
import app.util2.CommonUtils
import caldabex.reflex.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TreeMap

/** After an upload, the observer sync marks every unsent stress record as uploaded and stores it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObserverSyncTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
    }

    @Test
    fun stressRecordsAreMarkedUploadedOnceSent() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        val dao = AppDatabase.getInstance().spo2Dao()
        val today = CommonUtils.today().time
        // The detail of 42 stored at key 60000 must come back unchanged once the sync writes the
        // record back.
        runBlocking { dao.insert(Stress(today, "REFLEX_3", TreeMap(mapOf(60_000L to 42)), false)) }

        runBlocking { StressObserverSync(SaveDataToServer(app)).invoke() }

        assertTrue(runBlocking { dao.getUnuploaded() }.isEmpty())
        // single() fails if the write-back left no record, or more than one, for this date and
        // product.
        val stored = runBlocking { dao.getAll() }.single { it.date == today && it.product == "REFLEX_3" }
        assertTrue(stored.uploaded)
        assertEquals(42, stored.details[60_000L])
    }
}
