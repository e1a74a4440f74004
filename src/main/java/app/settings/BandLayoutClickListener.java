/*
 * Handles the two buttons of the band layout dialog, choosing between them by the action number
 * given at construction. Action 0 sends the chosen wrist to the watch. When the Bluetooth
 * communication manager is ready, it disables the confirm button, shows the loading spinner and
 * calls WatchCommander.setBandLayout with a HandednessCallback bound to the dialog, then reports
 * onCancel to the dialog's listener. When the manager is not ready, it only shows a
 * connect-the-band message. Any other action dismisses the dialog and reports onConfirm.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.WristSelection;
import app.dashboard.data.ReflexPreferences;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;

public final class BandLayoutClickListener implements View.OnClickListener {

    /**
     * 0 selects the send flow; every other value takes the dismiss branch.
     */
    public final int action;
    public final BandLayoutDialog host;

    public BandLayoutClickListener(BandLayoutDialog host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        int i = this.action;

        if (i == 0) {
            BandLayoutDialog host = this.host;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");

            Context context = host.context;
            ConstraintLayout container = host.getBinding().container;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(container, "binding.container");

            BluetoothCommManager client = BluetoothCommManager.instance;
            // Throws NullPointerException with this message if the shared manager has not been
            // created yet, before any view is touched.
            Objects.requireNonNull(client, "Communication manager is not initialized.");
            if (client.isReady()) {
                // A disabled button ignores taps, so a second press cannot start another send
                // while the spinner is showing.
                host.getBinding().confirmButton.setEnabled(false);
                View loadingContainer = host.getBinding().loadingContainer;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
                loadingContainer.setVisibility(View.VISIBLE);
                View loadingIcon = host.getBinding().loadingIcon;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
                loadingIcon.setVisibility(View.VISIBLE);
                host.getBinding().loadingIcon.startLoading();

                WristSelection wristSelection = new WristSelection(!host.leftHand);
                WatchCommander.Companion companion = WatchCommander.companion;
                WatchCommander watchCommander = WatchCommander.instance;
                WearableDevice wearable = ReflexPreferences.INSTANCE.getReflexBand();

                // With no stored band, or a band whose product code is null, an empty product code
                // is sent instead.
                String productCode = wearable != null ? wearable.productCode : null;
                if (productCode == null) {
                    productCode = "";
                }

                // The HandednessCallback keeps a reference to the dialog, so the watch's reply can
                // update the same dialog whose spinner was just started.
                watchCommander.setBandLayout(productCode, wristSelection, new HandednessCallback(host));

                // The listener hears onCancel right after the request is issued, without waiting
                // for the watch's reply.
                SettingsCallback settingsCallback = host.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                }
            } else {
                String message = context.getString(R.string.please_make_sure_band_is_connected);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026e_sure_band_is_connected)");
                // Nothing is disabled or shown as loading on this path, so the user can tap again
                // once the band is connected.
                host.showMessage(message, context, container);
            }
        } else {
            BandLayoutDialog host2 = this.host;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host2, "this$0");

            // The dialog closes before the listener is told onConfirm.
            host2.dismiss();
            SettingsCallback settingsCallback2 = host2.actionListener;
            if (settingsCallback2 != null) {
                settingsCallback2.onConfirm();
            }
        }
    }
}
