package app.callbacks;

import caldabex.reflex.fragment.SettingsFragment;
import app.core.model.BondState;
import app.core.model.BondStateListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ConnectionStatusListener implements BondStateListener {
    public final SettingsFragment fragment;

    public ConnectionStatusListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onBondStateChanged(BondState it) {
        // Only CONNECTED goes on to the favourites check. Every other bond state hides loading and
        // shows the Bluetooth calling popup.
        if (it == BondState.CONNECTED) {
            SettingsFragment settingsFragment = this.fragment;
            BuildersKt.launch(settingsFragment.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectedFavContactsCoroutine(settingsFragment, null));
        } else {
            this.fragment.showLoading(false);
            SettingsFragment.showBluetoothCallingPopup(this.fragment);
        }
    }
}
