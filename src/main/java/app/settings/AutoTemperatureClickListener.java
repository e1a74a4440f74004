/*
 * Click handler for the auto-temperature sheet; its index picks the action. Index 0 sends a
 * request to the watch, and any other index closes the sheet and reports confirmation. For 0, a
 * ready Bluetooth link disables the sync button and shows the loading views. Bands that qualify
 * are then sent the inverted enable flag with the interval, and AutoTemperatureAlert receives the
 * result. Without a ready link, a band-connection message is shown instead.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingFooterBinding2;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;
import kotlin.jvm.internal.Intrinsics;

public final class AutoTemperatureClickListener implements android.view.View.OnClickListener {
    public final int which;
    public final AutoTemperatureDialog owner;

    public AutoTemperatureClickListener(AutoTemperatureDialog owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (this.which) {
            case 0: {

                final AutoTemperatureDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                final Context ctx = dialog.context;
                final ConstraintLayout root = ((LoadingFooterBinding2) dialog.getBinding()).container;
                Intrinsics.checkNotNullExpressionValue(root, "binding.container");

                BluetoothCommManager manager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message when the manager singleton is
                // absent; isReady then decides between sending and warning.
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                boolean isSyncing = manager.isReady();


                if (isSyncing) {

                    ((LoadingFooterBinding2) dialog.getBinding()).syncButton.setEnabled(false);

                    View loadingLayout = ((LoadingFooterBinding2) dialog.getBinding()).loadingContainer;
                    Intrinsics.checkNotNullExpressionValue(loadingLayout, "binding.loadingContainer");
                    loadingLayout.setVisibility(View.VISIBLE);
                    View loadingIcon = ((LoadingFooterBinding2) dialog.getBinding()).loadingIcon;
                    Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
                    loadingIcon.setVisibility(View.VISIBLE);
                    ((LoadingFooterBinding2) dialog.getBinding()).loadingIcon.startLoading();
                    WearableDevice device = ReflexPreferences.INSTANCE.getReflexBand();

                    // Only bands whose product code passes isSpecialCategory receive setWristMode,
                    // and a missing band passes null; for other bands the loading views stay as
                    // set above.
                    if (CommonUtils.isSpecialCategory(device != null ? device.productCode : null)) {
                        WatchCommander.Companion companion = WatchCommander.companion;
                        // Requests the opposite of the current enable state, so an enabled setting
                        // is sent as off together with its interval.
                        WatchCommander.instance.setWristMode(!dialog.setting.getEnable(), dialog.setting.getInterval(), new AutoTemperatureAlert(dialog));
                    }


                } else {
                    String message = ctx.getString(R.string.please_make_sure_band_is_connected);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…e_sure_band_is_connected)");
                    dialog.showMessage(message, ctx, root);
                }

                return;
            }

            default: {
                AutoTemperatureDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // Closes the sheet first, then calls onConfirm only when a listener is set.
                dialog.dismiss2();
                SettingsCallback listener = dialog.actionListener;
                if (listener != null) {
                    listener.onConfirm();
                }

                return;
            }

        }

    }

}
