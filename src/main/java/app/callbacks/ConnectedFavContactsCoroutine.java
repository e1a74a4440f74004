package app.callbacks;

import android.content.Intent;

import data.ReflexDatabase;
import caldabex.reflex.activity.FavouriteContactsActivity;
import caldabex.reflex.fragment.SettingsFragment;
import app.watch.WatchCommander;

/**
 * Runs once the headset reports connected. It completes in a single step without suspending.
 */
@vm.e_2(c="caldabex.reflex.fragment.SettingsFragment$checkBTCallingEnabledAndOpenFavContacts$1$onResult$1$connectionStatus$1", f="SettingsFragment.kt", l={}, m="invokeSuspend")
public final class ConnectedFavContactsCoroutine extends vm.h_2 implements an.p_2 {
    public final SettingsFragment fragment;

    public ConnectedFavContactsCoroutine(SettingsFragment settingsFragment, tm.d_2<? super ConnectedFavContactsCoroutine> continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object object, tm.d_2<?> continuation) {
        return (tm.d_2<qm.n_2>) (tm.d_2) new ConnectedFavContactsCoroutine(fragment, (tm.d_2) continuation);
    }

    @Override
    public final Object t(Object coroutineScope, Object continuation) {
        return ((ConnectedFavContactsCoroutine) n(coroutineScope, (tm.d_2) continuation)).q(qm.n_2.a);
    }

    @Override
    public final Object q(Object object) {
        um.a_2 coroutineSingletons = um.a_2.COROUTINE_SUSPENDED;
        dl.b_2.p(object);
        SettingsFragment settingsFragment = this.fragment;
        // open the list when favourites are stored, otherwise ask the watch for them first
        if (ReflexDatabase.instance.favouriteContactDao().getCount() > 0) {
            settingsFragment.showLoading(false);
            settingsFragment.startActivity(new Intent(settingsFragment.getContext(), FavouriteContactsActivity.class));
        } else {
            WatchCommander.instance.fetchFavouriteContacts(new FetchFavouriteContactsCallback(settingsFragment));
        }
        return qm.n_2.a;
    }
}
