/*
 * Hosts the summary and settings screens in one navigation host and opens the one named by the
 * launch intent's "key" string. onCreate maps each known string to a navigation call, except the
 * cycle route, which first runs women-health onboarding through the activity-result launcher when
 * no such data is saved; that launcher's result then backs out or opens the cycle screen.
 * onBackPressed picks the back behaviour from the current destination, and onFragmentResult closes
 * a finished screen through that same path.
 */
package caldabex.reflex.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.ui.BaseActivity2
import com.titan.smartworld.R
import app.databinding.GoalSummaryBinding as RootLayoutBinding
import app.camera2.NavHelper
import app.dashboard.data.SecurePrefs
import app.dashboard.data.ReflexPreferences
import app.settings.DateListener

class DashboardSummaryActivity : BaseActivity2() {
    /**
     * Resolved lazily on first use, after setContentView has inflated the layout holding the host;
     * a lookup that finds nothing makes the cast throw.
     */
    val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.activity_my_goals_summary) as NavHostFragment
    }

    override fun onBackPressed() {
        // While backPressHandled is true every back press is ignored, and this method leaves the
        // flag as it is.
        if (backPressHandled) return
        backPressHandled = false
        // The four settings screens close the whole activity, the unpaired screen keeps the user
        // where they are, the multi-sport list goes to the multi-sport summary, and any other
        // screen, or no destination at all (a null id), gets default back handling.
        when (navHostFragment.navController.currentDestination?.id) {
            R.id.editProfileFragment, R.id.aboutTitanReflexFragment, R.id.unPairingTitanFragment, R.id.languageFragment -> finish()
            R.id.unpairedFragment -> return
            R.id.multiSportListTitanFragment -> NavHelper.navigate(this, R.id.action_global_titan_multiSportSummaryFragment, null, null)

            else -> super.onBackPressed()
        }
    }

    /**
     * A profile field screen (email 0, date of birth 1, or 2 from settings) reports that it is
     * done: its value is already stored, so the screen closes and the one that opened it shows.
     */
    fun onFragmentResult(resultCode: Int, data: Intent?) {
        // Both arguments are ignored: closing goes through onBackPressed, so the per-screen rules
        // and the backPressHandled guard decide the outcome, e.g. from the edit-profile screen the
        // activity finishes.
        onBackPressed()
    }

    var appSettings: DateListener? = null

    /**
     * Nothing in this class sets it to true; onBackPressed reads it first.
     */
    var backPressHandled: Boolean = false

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled onboarding goes through onBackPressed, so the current screen's back rule
        // applies; result codes other than OK and CANCELED do nothing.
        if (it.resultCode == RESULT_CANCELED) onBackPressed()
        // A saved cycle set-up (RESULT_OK) opens the cycle dashboard, as HealthActivity's launcher does.
        else if (it.resultCode == RESULT_OK) NavHelper.navigate(this, R.id.action_global_titan_myCycleFragment, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootLayoutBinding = RootLayoutBinding.inflate(
            layoutInflater
        )
        setContentView(rootLayoutBinding.root)

        // Without the extra, or with a string not listed below, no route matches (the when has no
        // else branch) and no navigation happens.
        val data = intent.extras?.getString("key")
        // A route's nav host holds the summary graph (its layout names none), so the routes below
        // navigate within it.
        if (data != null) navHostFragment.navController.setGraph(R.navigation.dashboard_summary_nav_graph)

        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.dashboard_summary_nav_graph)
        // Keys must match exactly, case and spaces included, e.g. "Heart Rate" or "heartrate"
        // opens nothing; "stress" and "spo2" both lead to the SpO2 screen.
        when (data) {
            "heart rate" -> {
                graph.startDestination = R.id.heartRateTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_global_titan_heartRateFragment)
            }
            "temperature" -> {
                graph.startDestination = R.id.temperatureTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_global_titan_temperatureFragment)
            }
            "steps" -> {
                graph.startDestination = R.id.myFitnessTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_global_titan_myFitnessFragment)
            }
            "sleep" -> {
                graph.startDestination = R.id.sleepTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_global_titan_sleepFragment)
            }
            "stress", "spo2" -> {
                graph.startDestination = R.id.spo2TitanFragment
                navHostFragment.findNavController().navigate(R.id.action_global_titan_spo2Fragment)
            }
            "my cycle" -> {
                graph.startDestination = R.id.myCycleTitanFragment
                // With no saved women-health data, onboarding runs first and the launcher callback
                // picks the next screen; otherwise the cycle screen opens at once through
                // NavHelper rather than the host's controller.
                if (SecurePrefs.womenHealth == null) {
                    activityLauncher.launch(
                        Intent(
                            this@DashboardSummaryActivity,
                            WomenHealthOnboardActivity::class.java
                        )
                    )
                } else {
                    NavHelper.navigate(this, R.id.action_global_titan_myCycleFragment, null, null)
                }
            }
            "multi sport" -> {
                graph.startDestination = R.id.multiSportSummaryTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_global_titan_multiSportSummaryFragment)
            }
            "blood pressure" -> {
                graph.startDestination = R.id.bloodPressureTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_global_titan_bloodPressureFragment)
            }

            /*Settings*/
            "edit profile" -> {
                graph.startDestination = R.id.editProfileFragment
                navHostFragment.findNavController().navigate(R.id.action_titan_settings_to_editProfile)
            }
            "unpair" -> {
                graph.startDestination = R.id.unPairingTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_titan_settings_to_un_pairing_fragment)
            }
            "about reflex" -> {
                graph.startDestination = R.id.aboutTitanReflexFragment
                navHostFragment.findNavController().navigate(R.id.action_titan_settings_to_about)
            }
            "language" -> {
                graph.startDestination = R.id.languageFragment
                // The list marks the kept language (its "countryCode" argument, as the country-code list's).
                navHostFragment.findNavController().navigate(R.id.languageFragment, bundleOf("countryCode" to ReflexPreferences.selectedLanguage))
            }

            "step goal" -> {
                graph.startDestination = R.id.stepGoalTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_settings_to_titan_stepGoal)
            }
            "sleep goal" -> {
                graph.startDestination = R.id.sleepGoalTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_settings_to_titan_sleepGoal)
            }
            "multisport goal" -> {
                graph.startDestination = R.id.multiSportGoalTitanFragment
                navHostFragment.findNavController().navigate(R.id.action_settings_to_titan_multisportGoal)
            }
        }
    }

    /**
     * A blank url, including an empty one, returns without starting anything; a null title still
     * goes into the extras under "title", next to "url".
     */
    fun openWebPage(title: String?, url: String) {
        if (url.isBlank()) return
        val bundle = bundleOf("title" to title, "url" to url)
        startActivity(Intent(this, UrlActivity::class.java).apply { putExtras(bundle) })
    }

    companion object {
        private const val NONE = 0
    }

    override fun onResume() {
        super.onResume()
    }

}
