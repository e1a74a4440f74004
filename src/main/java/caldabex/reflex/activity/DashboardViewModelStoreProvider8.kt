/*
 * Hands back the wrapped activity's ViewModelStore whenever invoked, scoping stored ViewModels to
 * that activity.
 */
package caldabex.reflex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DashboardViewModelStoreProvider8(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
