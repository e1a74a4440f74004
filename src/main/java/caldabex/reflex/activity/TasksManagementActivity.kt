/*
 * Hosts the tasks and badges screens in a navigation host. Before the graph is set, the launch
 * extra "extra" can replace its start destination. Activity results are passed on to every screen
 * in the host, and back presses hide the keyboard first.
 */
package caldabex.reflex.activity

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.titan.smartworld.R
import app.databinding.FragmentHostBinding as ActivityTasksManagementBinding
import app.core.AppUtils.Companion.hideKeyboard
import ui.ViewIds

class TasksManagementActivity : BaseActivity<ActivityTasksManagementBinding>() {

    @get:JvmName("navHostFragmentLazy") // the public getter below takes the plain name
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
    }

    /**
     * Returns the same lazy instance, so callers and this activity share one host.
     */
    fun getNavHostFragment() = navHostFragment

    private val navInflater by lazy {
        navHostFragment.navController.navInflater
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, activityData: Intent?) {
        super.onActivityResult(requestCode, resultCode, activityData)
        supportFragmentManager.run {
            val fragment = primaryNavigationFragment
            // Each screen in the nav host's child manager gets the result, whatever the request
            // code.
            fragment?.childFragmentManager?.run {
                fragments.forEach {
                    it.onActivityResult(requestCode, resultCode, activityData)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewIds.enable()
        super.onCreate(savedInstanceState)
        binding = ActivityTasksManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navigatorI = navHostFragment.navController.navInflater.let {
            it.inflate(R.navigation.tasks_management_nav_graph)
        }
        // "badges" starts on the badges screen and "tasks" on the daily tasks screen. Any other
        // value, a missing extra or no extras keep the graph's own start destination.
        if (intent.extras != null) {
            intent.extras?.getString("extra")?.let {
                when (it) {
                    "badges" -> {
                        navigatorI.setStartDestination(
                            R.id.badgesLevelsFragment
                        )
                    }

                    "tasks" -> {
                        navigatorI.setStartDestination(
                            R.id.dailyTasksFragment
                        )
                    }

                    else -> {}
                }
            }
        }
        // The start destination must be chosen before this call, because setting the graph
        // navigates to it. Null arguments mean the launch extras do not reach the start screen.
        navHostFragment.navController.setGraph(navigatorI, null)
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the default back handling pops or finishes.
        hideKeyboard(this)
        super.onBackPressed()
    }
}
