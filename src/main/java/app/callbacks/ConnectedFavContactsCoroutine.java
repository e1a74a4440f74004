/*
 * Decides what to do once a connection is confirmed, running inside the settings fragment's
 * coroutine scope. If favourite contacts are already stored, it opens the favourite-contacts
 * screen; otherwise it asks the watch for them. ConnectionStatusListener starts it when the bond
 * state is CONNECTED. create binds a fresh instance to the same fragment, and invoke runs that
 * instance straight through invokeSuspend. The body never suspends, so it finishes in one pass and
 * returns Unit.
 */
package app.callbacks;

import kotlin.ResultKt;

import android.content.Intent;

import app.dashboard.data.SecurePrefs;
import caldabex.reflex.activity.FavouriteContactsActivity;
import caldabex.reflex.fragment.SettingsFragment;
import app.watch.WatchCommander;

@kotlin.coroutines.jvm.internal.DebugMetadata(c="caldabex.reflex.fragment.SettingsFragment$checkBTCallingEnabledAndOpenFavContacts$1$onResult$1$connectionStatus$1", f="SettingsFragment.kt", l={}, m="invokeSuspend")
public final class ConnectedFavContactsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The fragment that owns the loading indicator and launches the activity; each copy made by
    // create shares it.
    public final SettingsFragment fragment;

    public ConnectedFavContactsCoroutine(SettingsFragment settingsFragment, kotlin.coroutines.Continuation<? super ConnectedFavContactsCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConnectedFavContactsCoroutine(fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConnectedFavContactsCoroutine) (kotlin.coroutines.Continuation) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result, so a failed resume never reaches the
        // branch below.
        ResultKt.throwOnFailure(object);
        SettingsFragment settingsFragment = this.fragment;
        // open the list when favourites are stored, otherwise ask the watch for them first
        if (SecurePrefs.INSTANCE.getFavouriteContacts().size() > 0) {
            settingsFragment.showLoading(false);
            settingsFragment.startActivity(new Intent(settingsFragment.getContext(), FavouriteContactsActivity.class));
        } else {
            // The loading indicator is not hidden on this path; the watch's reply goes to a
            // listener built with the same fragment.
            WatchCommander.instance.fetchFavouriteContacts(new FavouriteContactsReadListener(settingsFragment));
        }
        return kotlin.Unit.INSTANCE;
    }
}
