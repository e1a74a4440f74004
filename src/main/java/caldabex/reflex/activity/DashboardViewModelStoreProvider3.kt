/*
 * Returns the wrapped activity's ViewModelStore on each call, tying stored ViewModels to that
 * activity.
 */
package caldabex.reflex.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DashboardViewModelStoreProvider3(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
