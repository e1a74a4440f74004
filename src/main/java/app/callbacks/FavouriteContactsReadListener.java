package app.callbacks;

import kotlinx.coroutines.CoroutineScopeKt;

import app.util2.CommonUtils;

import app.watch.Result;
import app.watch.ResultListener;

import caldabex.reflex.fragment.SettingsFragment;

import kotlinx.coroutines.Dispatchers;

import titan.commons.FavouriteContactsConfig;

public final class FavouriteContactsReadListener implements ResultListener<FavouriteContactsConfig> {
    public final SettingsFragment fragment;

    public FavouriteContactsReadListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onResult(Result<FavouriteContactsConfig> result) {
        // Every result, success or failure, starts a new coroutine on the main thread (it shows views) that handles
        // it.
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new FavouriteContactsResultHandler(result, this.fragment, null), 3);
    }
}
