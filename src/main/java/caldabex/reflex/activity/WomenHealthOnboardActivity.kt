/*
 * Hosts the women-health onboarding flow. It inflates the onboarding navigation graph, sets its
 * start destination to the last-date screen, and installs the graph on the NavHostFragment in the
 * layout.
 */
package caldabex.reflex.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.titan.smartworld.R
import base.BaseActivity
import app.databinding.WomenHealthBinding as ActivityWomenHealthOnboardingBinding

class WomenHealthOnboardActivity : BaseActivity<ActivityWomenHealthOnboardingBinding>() {

    /**
     * Lazy, so the lookup runs only after setContentView has put the women_health host fragment in
     * place.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager
            .findFragmentById(R.id.women_health) as NavHostFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWomenHealthOnboardingBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        val graph = navHostFragment.navController.navInflater
            .inflate(R.navigation.women_health_onboarding_nav_graph).apply {
                startDestination = R.id.womenLastDateFragment
            }
        navHostFragment.navController.setGraph(graph, null)
    }
}
