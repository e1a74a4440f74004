/*
 * Shows a short sync-success toast and closes the host activity; with no context nothing happens,
 * and a host that is not a FavouriteContactsActivity throws ClassCastException.
 */
package app.callbacks

import android.widget.Toast
import com.titan.smartworld.R
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.fragment.FavouriteContactsFragment

fun favouriteSyncSuccessCoroutine(fragment : FavouriteContactsFragment) {
        fragment.context?.let {
            Toast.makeText(it, fragment.getString(R.string.favourite_contacts_sync_success_message),
                Toast.LENGTH_SHORT).show()
            (it as FavouriteContactsActivity).finish()
        }
    }
