/*
 * Reacts to the headset bond-state check started by SettingsConnectionCallback. A connected
 * headset moves on to the favourite-contacts coroutine; any other state ends loading and shows the
 * Bluetooth calling popup.
 */
package app.callbacks;

import caldabex.reflex.fragment.SettingsFragment;
import app.core.model.BondState;
import app.core.model.BondStateListener;
import app.util2.CommonUtils;

public final class ConnectionStatusListener implements BondStateListener {
    public final SettingsFragment fragment;

    public ConnectionStatusListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onBondStateChanged(BondState it) {
        if (it == BondState.CONNECTED) {
            SettingsFragment settingsFragment = this.fragment;
            // Launched in the fragment's own coroutine scope, with a coroutine bound to the same
            // fragment.
            CommonUtils.startCoroutine(settingsFragment.coroutineScope, null, new ConnectedFavContactsCoroutine(settingsFragment, null), 3);
        } else {
            this.fragment.showLoading(false);
            SettingsFragment.showBluetoothCallingPopup(this.fragment);
        }
    }
}
