/*
 * Pairs a Reflex 3 band, stores the product code Fit was connected for, signs in an account
 * holding the Fit scopes, saves today's steps and heart rate, creates ReflexService and fires the
 * sync-ended broadcast. It then polls the data sets recorded for the account until both the step
 * and heart-rate types appear, catching anything thrown on the main thread meanwhile. Last it
 * checks the single point of each set. tearDown nulls the band manager, clears the preference
 * stores and empties every table.
 */
package app.sync2

import android.accounts.Account
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.request.HeartRate
import api.request.Steps
import api.request.StepsDetails
import app.barcode2.AppUtils
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.ReflexPreferences
import app.datasave.waitFor
import app.fit.FitAuthManager
import app.util2.CommonUtils
import caldabex.reflex.background.ReflexService
import caldabex.reflex.db.AppDatabase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.TreeMap

/** Google Fit, once connected, gets the day's band readings when a band sync ends (ReflexService's sync-state observer). */
@RunWith(RobolectricTestRunner::class)
class GoogleFitPushTest {
    /**
     * A getter, so each use reads the application of the current test run.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BluetoothCommManager.instance = null
        ReflexPreferences.prefs.edit().clear().commit()
        AppUtils.sharedPreferences.edit().clear().commit()
        zbn.zbc(app).zbd()
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /**
     * Reads the static DATA_SETS map of the Fitness class by reflection and returns the list kept
     * under the given email, or an empty list when that account has none yet.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fitDataSets(email: String): List<DataSet> =
        Class.forName("com.google.android.gms.fitness.Fitness").getDeclaredField("DATA_SETS")
            .apply { isAccessible = true }.get(null).let { (it as Map<String, List<DataSet>>)[email].orEmpty() }

    @Test
    fun theDaysStepsAndHeartRateReachFitWhenTheBandSyncEnds() {
        BluetoothCommManager.instance = BluetoothCommManager(app)
        ReflexPreferences.reflexBand = WearableDevice("Band", "Reflex", "AA:BB:CC:DD:EE:FF", "R3", "REFLEX_3", -50)
        // Connected to Fit for the Reflex 3's types (FitAuthManager.startSignIn stores the band's code).
        AppUtils.sharedPreferences.edit().putString("sp_product_code", "REFLEX_3").commit()
        // The scopes come from FitAuthManager's options, so the signed-in account carries the same
        // scopes Fit asks for; the !! fails the test if none are set.
        val scopes = FitAuthManager.INSTANCE.fitOptions.impliedScopes!!
        // Signed in as the sign-in screen leaves it (its store of the account).
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN,
            GoogleSignInAccount.fromAccountAndScopes(Account("user@example.com", "com.google"), scopes[0], *scopes.toTypedArray()))
        val today = CommonUtils.startOfDay(Date())
        // The sample sits an hour back but never before the day starts: at 00:20, now minus an
        // hour would fall on yesterday, so it is clamped to one second into today.
        val anHourAgo = maxOf(today.time + 1000, System.currentTimeMillis() - 3_600_000)
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance().stepDao().insert(Steps(today, "REFLEX_3", 8000, 1200, 50, 900, 20, 15,
                TreeMap(mapOf(anHourAgo to StepsDetails(15, 1200, 50, 900, 20)))))
            AppDatabase.getInstance().dataDao().insertEntry(HeartRate(today, "REFLEX_3", 90, 60, 65, TreeMap(mapOf(anHourAgo to 72)), TreeMap()))
        }
        // Creating the service puts its sync-state observer in place before the broadcast is sent.
        val service = Robolectric.buildService(ReflexService::class.java).create()
        // What the sync's end runs on the main thread must not throw (the settings upload read a
        // profile without a birth date as a date).
        val thrown = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Exceptions escaping on this thread are collected instead of ending the run, so polling
        // can stop on the first one and the assertion below reports it.
        main.setUncaughtExceptionHandler { _, e -> thrown.add(e) }

        // The band sync ends (CommandQueue's sync-state broadcast).
        try {
            // The extra set to false is the sync-ended state.
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("action_sync_state").putExtra("extra_sync_state", false))
            waitFor { fitDataSets("user@example.com").map { it.dataType }.containsAll(listOf(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_HEART_RATE_BPM)) || thrown.isNotEmpty() }
            // One more idle so work queued on the main looper by the push runs before the handler
            // is put back.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Restored in finally, so later tests get the original handler even when waiting
            // throws.
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), thrown)

        // Keyed by data type, so a later set of the same type would replace an earlier one.
        val sets = fitDataSets("user@example.com").associateBy { it.dataType }
        // One point each: the hour's 1200 steps and its 72 bpm.
        assertTrue(sets.getValue(DataType.TYPE_STEP_COUNT_DELTA).toString().contains("DataPoint{[1200]"))
        assertTrue(sets.getValue(DataType.TYPE_HEART_RATE_BPM).toString().contains("DataPoint{[72.0]"))
        service.destroy()
    }
}
