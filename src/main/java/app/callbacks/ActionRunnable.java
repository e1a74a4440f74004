/*
 * Runs one of two actions for the favourite-contacts picker screen, chosen by the kind code given
 * at construction. Kind 0 shows the loading state and starts contact loading on a background IO
 * coroutine; any other kind refreshes the contacts list adapter.
 */
package app.callbacks;

import kotlinx.coroutines.CoroutineScopeKt;

import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.fragment.SelectFavouriteContactsFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActionRunnable implements Runnable {
    /**
     * Action selector: only 0 is special-cased, so every other value, negative included, takes the
     * adapter-refresh branch.
     */
    public final int kind;
    public final SelectFavouriteContactsFragment fragment;

    public ActionRunnable(SelectFavouriteContactsFragment selectFavouriteContactsFragment, int action) {
        this.kind = action;
        this.fragment = selectFavouriteContactsFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SelectFavouriteContactsFragment target = this.fragment;
                target.showLoading(true);
                // The coroutine runs on a fresh scope on the IO dispatcher, so getContacts runs
                // off the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> { GetContactsCoroutineKt.getContacts(target); return kotlin.Unit.INSTANCE; });
                return;
            default:
                SelectFavouriteContactsFragment owner = this.fragment;
                RecyclerView.Adapter adapter = owner.getContactsAdapter();
                // The adapter may not exist yet, for example before the list is set up, so a null
                // adapter simply skips the refresh.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
        }
    }
}
