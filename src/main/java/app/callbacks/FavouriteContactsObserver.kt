/*
 * Reacts to LiveData values on the favourite contacts screen, with the kind field deciding how
 * each value is read. A disconnect starts the connection-failure coroutine. Sync results drive the
 * progress dialog, a success coroutine or an error exit.
 */
package app.callbacks

import android.widget.Toast
import androidx.lifecycle.Observer
import app.datasave.Resource
import app.dashboard.data.DecisionPrefs
import app.util2.CommonUtils
import com.titan.smartworld.R
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.fragment.FavouriteContactsFragment
import titan.commons.DeviceConnectionState
import kotlinx.coroutines.launch

class FavouriteContactsObserver(_fragment: FavouriteContactsFragment, _kind: Int)
    : Observer<Any> {

    // 0 observes the device connection state, anything else the sync result
    @JvmField
    val kind = _kind

    @JvmField
    val fragment = _fragment

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // Only DISCONNECTED does anything. The value is cast directly, so this observer
                // must only be attached to a DeviceConnectionState source.
                if (value as DeviceConnectionState == DeviceConnectionState.DISCONNECTED) {
                    CommonUtils.startCoroutine(fragment.lazyPrimary,
                        null, ConnectionFailureCoroutine(fragment, null), 3)
                }
            }
            else -> value.let {
                val result = value as Resource<*>
                when (result.status) {
                    // The dialog is hidden before favouriteSyncSuccessCoroutine starts in the
                    // lazyPrimary scope.
                    Resource.Status2.SUCCESS -> {
                        fragment.showSyncDialog(false)
                        fragment.lazyPrimary.launch {
                            favouriteSyncSuccessCoroutine(fragment) }
                    }
                    Resource.Status2.ERROR -> {
                        // On error, settingsSaved is cleared, the dialog is hidden, a toast is
                        // shown, and the hosting activity is finished.
                        DecisionPrefs.settingsSaved = false
                        fragment.showSyncDialog(false)
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.favourite_contacts_sync_success_message),
                            Toast.LENGTH_SHORT
                        ).show()
                        (fragment.context as FavouriteContactsActivity).finish()
                    }
                    Resource.Status2.LOADING -> {
                        fragment.showSyncDialog(true)
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
