/*
 * Hands back the wrapped activity's default ViewModel factory whenever invoked, acting as a
 * deferred factory source.
 */
package caldabex.reflex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DashboardViewModelFactoryProvider6(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
