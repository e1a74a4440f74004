package caldabex.reflex.callbacks

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

/**
 * Navigation from a screen's nav host view (an activity's FragmentContainerView): the action
 * [actionId] of the nav controller that [view] hosts. [name] names the view in the caller's
 * binding; [host] is the view the caller holds it under.
 */
object ViewNavigator {
    @JvmStatic
    fun navigate(host: View, name: String, view: View, actionId: Int, args: Bundle?, options: NavOptions?) {
        Navigation.findNavController(view).navigate(actionId, args, options)
    }
}
