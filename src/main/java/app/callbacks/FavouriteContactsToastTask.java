/*
 * Runnable that shows a long toast on the favourite-contacts fragment. Mode 0 shows the
 * band-not-connected message; any other mode shows the sync-in-progress, try-after-sync message.
 */
package app.callbacks;

import android.widget.Toast;

import com.titan.smartworld.R;

import caldabex.reflex.fragment.FavouriteContactsFragment;

public final class FavouriteContactsToastTask implements java.lang.Runnable {
        public final int mode;
        public final FavouriteContactsFragment fragment;

        public FavouriteContactsToastTask(FavouriteContactsFragment favouriteContactsFragment, int i) {
            this.mode = i;
            this.fragment = favouriteContactsFragment;
        }

@Override
public final void run() {
            // Any mode other than 0 shows the sync message.
            switch (this.mode) {
                case 0:
                    // The context and string are read from the fragment when run executes, so the
                    // fragment must still be attached at that point.
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.band_not_connected), Toast.LENGTH_LONG).show();
                    return;
                default:
                    Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.sync_in_progress_try_after_sync), Toast.LENGTH_LONG).show();
                    return;
            }
        }
}
