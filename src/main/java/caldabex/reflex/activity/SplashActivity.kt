/*
 * Shows the logo screen and decides where the app opens. Construction starts two separate
 * coroutines. One, on an IO scope, stores the install time and prunes old logs. The other waits
 * until the activity is created, runs a one-time unit-system migration, sets the logger flag and
 * holds for a second. It then opens either onboarding or the dashboard, sometimes with settings
 * stacked on top, and finishes. Navigation does not wait for the cleanup coroutine to end.
 */
package caldabex.reflex.activity

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.titan.logger.LoggerDatabase
import app.databinding.ImageLogoBinding as ActivitySplashBinding
import app.util2.CommonUtils.today as todayCalendar
import caldabex.reflex.UnitSystem
import caldabex.reflex.db.AppDatabase
import helper.ForegroundHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import ui.ViewIds
import java.util.Calendar

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    // Stores the install time once and removes log data older than one day
    private suspend fun initInstallTimeAndCleanUp() {
        // Zero means not stored yet. The newest record's date is used, e.g. records at 1000
        // and 5000 give 5000; with no records, or only null dates, the current time is used.
        if (ReflexPreferences.appInstallTime == 0L) {
            val latestTime = AppDatabase.getInstance().recordDao().getAllRecords()
                .maxOfOrNull { it.date?.time ?: 0L } ?: 0L
            // apply() writes asynchronously, so the key is saved without blocking this coroutine.
            ReflexPreferences.prefs.edit()
                .putLong(
                    "pref_app_install_time",
                    if (latestTime == 0L) System.currentTimeMillis() else latestTime
                )
                .apply()
        }
        // One cutoff, today's calendar moved back one day, is shared by both deletes, so logs and
        // events are pruned at the same boundary.
        val calendar = todayCalendar()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val todayMinus1Days = calendar.time
        LoggerDatabase.getInstance().logDao().deleteBefore(todayMinus1Days)
        AppDatabase.getInstance().eventDao().deleteBefore(todayMinus1Days)
    }

    private suspend fun loadSplashData() {
        val decisionPrefs = DecisionPrefs.prefs
        // The done flag is written even when nothing is migrated, so the check runs once per
        // install. Only profiles with a non-blank registration date are switched to metric.
        if (!decisionPrefs.getBoolean("pref_is_profile_unit_system_migration_done", false)) {
            val securePrefs = SecurePrefs
            val userInfo = securePrefs.userInfo

            if (!userInfo.dateOfRegistration.isBlank()) {
                userInfo.heightUnitSystem = UnitSystem.METRIC
                userInfo.weightUnitSystem = UnitSystem.METRIC
                securePrefs.userInfo = userInfo
            }
            decisionPrefs.edit().putBoolean("pref_is_profile_unit_system_migration_done", true).apply()
        }
        Logger2.enabled = SecurePrefs.prefs.getBoolean("pref_logger", false)
        // Keeps the logo on screen for at least one second before navigateOnStart moves on.
        delay(1000)
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Storing the new intent means the extras read in navigateOnStart come from the latest
        // delivery if navigation has not run yet.
        setIntent(newIntent)
    }

    init {
        // This scope is not tied to the activity lifecycle. It starts at construction, before
        // onCreate, and keeps running after finish.
        CoroutineScope(Dispatchers.IO).launch {
            initInstallTimeAndCleanUp()
        }
        // launchWhenCreated suspends until the lifecycle reaches CREATED, so navigation starts
        // only after onCreate.
        lifecycleScope.launchWhenCreated {
            navigateOnStart()
        }
    }

    private suspend fun navigateOnStart() {
        loadSplashData()
        val decisionPrefs = DecisionPrefs.prefs
        // All six checks must pass. The FOTA flag defaults to true while the others default to
        // false. For example, walkthrough done, token present and band paired but data not synced
        // leads to onboarding.
        val decision =
            decisionPrefs.getBoolean("pref_walk_through_done", false) && SecurePrefs.token != null &&
                    (ReflexPreferences.reflexBand != null || DecisionPrefs.bandPaired) &&
                    decisionPrefs.getBoolean("pref_is_fota_synced", true) &&
                    decisionPrefs.getBoolean("pref_data_synced", false) &&
                    decisionPrefs.getBoolean("pref_user_info_entered", false)
        if (decision) {
            val mainIntent = Intent(this@SplashActivity, TitanDashboardActivity::class.java)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            try {
                // Null extras start the plain dashboard. A "WATCH_FACE" context opens settings
                // above the dashboard, so going back from settings lands on the dashboard. Any
                // other value, or "" when the key is missing, is passed on to the dashboard.
                intent.extras?.let {
                    var callingTarget = it.getString("context") ?: ""
                    val callFrom = when (callingTarget) {
                        "WATCH_FACE" -> {
                            true
                        }

                        else -> {
                            false
                        }
                    }
                    if (callFrom) {
                        val toIntent = Intent(this@SplashActivity, SettingsActivity::class.java)
                        toIntent.putExtra("context", callingTarget)
                        // addNextIntentWithParentStack also adds the manifest parents of the
                        // dashboard before it, and the settings intent then goes on top.
                        TaskStackBuilder.create(this@SplashActivity)
                            .addNextIntentWithParentStack(mainIntent)
                            .addNextIntent(toIntent).startActivities()
                    } else {
                        mainIntent.putExtra("context", callingTarget)
                        startActivity(mainIntent)
                    }
                } ?: startActivity(mainIntent)

            } catch (eIntent: Exception) {

                // Any exception while reading extras or building the stack falls back to the plain
                // dashboard.
                startActivity(mainIntent)
            }
            // Finishing after the start keeps the splash out of the back stack.
            finish()
        } else {
            val mainIntent = Intent(this@SplashActivity, OnboardingActivity::class.java)
            startActivity(mainIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewIds.enable()
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ForegroundHelper is enabled only on Android O (API 26) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundHelper.enable(this)
        }
    }
}
