/*
 * Handles two buttons on the badges-levels screen: mode 0 goes back in TasksManagementActivity,
 * and any other mode opens badge details through the activity's nav host with no arguments.
 */
package app.callbacks

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.titan.smartworld.R
import caldabex.reflex.activity.TasksManagementActivity
import caldabex.reflex.fragment.BadgesLevelsFragment

class BadgesClickListener(
    private val fragment: BadgesLevelsFragment,
    private val mode: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> (fragment.context as TasksManagementActivity).onBackPressed()
            else -> NavHostFragment.findNavController((fragment.context as TasksManagementActivity).getNavHostFragment()).navigate(R.id.action_badgesLevels_to_badgesDetails, null, null)
        }
    }
}
