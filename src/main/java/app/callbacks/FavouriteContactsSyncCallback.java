/*
 * Handles the Boolean result of a favourite-contacts sync step. Success results return at once,
 * and result types other than Success and Status2 are ignored. With Status2 true, a non-empty
 * contact list starts BitmapListCoroutine on the fragment's lazySecondary. An empty list instead
 * saves the temporary contacts from SecurePrefs as the favourites and hands the fragment a JSON
 * object whose favouriteContacts array is empty. Status2 false hides the sync dialog and shows the
 * sync-failure toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import caldabex.reflex.fragment.FavouriteContactsFragment;

import java.util.ArrayList;

import app.adapters.FavouriteContactsAdapter;
import app.util2.CommonUtils;
import app.dashboard.data.SecurePrefs;
import app.settings.MultiTypeDialog;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class FavouriteContactsSyncCallback implements ResultListener<Boolean> {
    public final FavouriteContactsFragment fragment;

    public FavouriteContactsSyncCallback(FavouriteContactsFragment favouriteContactsFragment) {
        this.fragment = favouriteContactsFragment;
    }

    @Override // app.watch.ResultListener
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Success) {
            return;
        }
        if (result instanceof Result.Status2) {
            boolean booleanValue = ((Boolean) ((Result.Status2) result).status).booleanValue();
            FavouriteContactsFragment favouriteContactsFragment = this.fragment;
            if (booleanValue) {
                FavouriteContactsAdapter favouriteContactsAdapter = favouriteContactsFragment.mAdapter;
                if (favouriteContactsAdapter != null) {
                    // The list is cast to ArrayList, so this relies on normalizeContacts returning
                    // that type.
                    if (!((ArrayList) favouriteContactsAdapter.normalizeContacts()).isEmpty()) {
                        FavouriteContactsFragment favouriteContactsFragment2 = this.fragment;
                        CommonUtils.startCoroutine(favouriteContactsFragment2.lazySecondary, null, new BitmapListCoroutine(favouriteContactsFragment2, null), 3);
                    } else {
                        MultiTypeDialog multiTypeDialog = favouriteContactsFragment.syncDialog;
                        if (multiTypeDialog != null) {
                            multiTypeDialog.postLayoutUpdate(100);
                        }
                        SecurePrefs securePrefs = SecurePrefs.INSTANCE;
                        // The temporary contacts are stored as the saved favourites before the
                        // fragment handles the result.
                        securePrefs.setFavouriteContacts(securePrefs.getTempFavouriteContacts());
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.add("favouriteContacts", new JsonArray());
                        this.fragment.handleSyncResult(jsonObject);
                    }
                } else {
                    // A null mAdapter throws Kotlin's UninitializedPropertyAccessException, so
                    // throw null never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                favouriteContactsFragment.showSyncDialog(false);
                Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.favourite_contacts_sync_fail_message), 0).show();
            }
        }
    }
}
