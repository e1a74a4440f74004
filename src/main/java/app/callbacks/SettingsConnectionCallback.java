/*
 * Handles a string result for the settings fragment. On success the result carries an address,
 * which is checked for a connected headset, and ConnectionStatusListener takes the answer. A
 * Status2 result ends loading and shows a short error toast. Results of any other type are
 * ignored, leaving loading as it is.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.titan.smartworld.R;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.fragment.SettingsFragment;
import app.watch.Result;
import app.watch.ResultListener;

import java.util.Objects;

public final class SettingsConnectionCallback implements ResultListener<String> {
    public final SettingsFragment fragment;

    public SettingsConnectionCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onResult(Result<String> result) {
        if (result instanceof Result.Success) {
            String address = (String) ((Result.Success) result).result;
            BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
            // Throws NullPointerException with this message when the manager singleton has not
            // been set, before any check is made.
            Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
            bluetoothCommManager.checkHeadsetConnection(address, new ConnectionStatusListener(this.fragment));
            return;
        }
        if (result instanceof Result.Status2) {
            this.fragment.showLoading(false);
            Context context = this.fragment.getContext();
            Context context2 = this.fragment.getContext();
            String string = null;
            if (context2 != null) {
                string = context2.getString(R.string.turn_on_phone_error);
            }
            if (context != null) {
                // Duration 0 is Toast.LENGTH_SHORT; the text is null when no context was
                // available.
                Toast.makeText(context, string, 0).show();
            }
        }
    }
}
