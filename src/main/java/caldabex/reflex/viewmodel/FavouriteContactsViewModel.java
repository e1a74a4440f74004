/*
 * Calls contactsListener.onRefreshDone on each resume unless a refresh or an edit is under way, so
 * returning to the screen mid-edit does not reload it. Nothing in this class sets either flag, and
 * a null listener is skipped.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import caldabex.reflex.sync.RefreshCallback;

public final class FavouriteContactsViewModel extends BaseAndroidViewModel {

    public RefreshCallback contactsListener;

    public boolean isEditing;

    public boolean isRefreshing;

    /** Set once the phone's contacts have been listed on the screen. */
    public boolean favouriteContactsSimOptionInitialized;

    public FavouriteContactsViewModel(Application app) {
        super(app);
    }

    @Override
    public final void onResumed() {
        if (!isRefreshing && !isEditing) {
            RefreshCallback refreshCallback = contactsListener;
            if (refreshCallback != null) {
                refreshCallback.onRefreshDone();
            }
        }
    }
}
