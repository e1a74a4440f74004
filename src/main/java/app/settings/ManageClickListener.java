/*
 * Handles the anti-lost dialog's two buttons, with the which value picking the branch. With which
 * 0, if the Bluetooth manager reports ready, the install button is disabled and the spinner is
 * shown. WatchCommander is then asked to set the opposite of the dialog's current anti-lost state,
 * and an AntiLostToggleCallback for the dialog receives the result. If the manager is not ready, a
 * "make sure the band is connected" message is shown in the dialog's root layout instead. Any
 * other which value dismisses through dismissAndRecord and then calls onConfirm.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.LoadingButtonBinding;
import app.watch.WatchCommander;

public final class ManageClickListener implements View.OnClickListener {
    public final int which;
    public final AntiLostDialog dialog;

    public ManageClickListener(AntiLostDialog antiLostDialog, int i) {
        this.which = i;
        this.dialog = antiLostDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                AntiLostDialog antiLostDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(antiLostDialog2, "this$0");
                Context context = antiLostDialog2.context;
                ConstraintLayout constraintLayout = antiLostDialog2.getBinding().rootLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                BluetoothCommManager instance = BluetoothCommManager.instance;
                // If the manager singleton was never set, this throws NullPointerException with
                // this message instead of showing the connection hint.
                Objects.requireNonNull(instance, "Communication manager is not initialized.");

                if (instance.isReady()) {
                    ((LoadingButtonBinding) antiLostDialog2.getBinding()).installButton.setEnabled(false);

                    View progressView = ((LoadingButtonBinding) antiLostDialog2.getBinding()).loadingContainer;
                    Intrinsics.checkNotNullExpressionValue(progressView, "binding.loadingContainer");
                    // The value 0 is View.VISIBLE; the spinner stays up until the toggle callback
                    // handles the watch's answer.
                    progressView.setVisibility(0);

                    View loadingIcon = ((LoadingButtonBinding) antiLostDialog2.getBinding()).loadingIcon;
                    Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
                    loadingIcon.setVisibility(0);
                    ((LoadingButtonBinding) antiLostDialog2.getBinding()).loadingIcon.startLoading();

                    // The negation of antiLostEnabled is sent, so each tap flips the current
                    // state, and the outcome arrives later through the callback.
                    WatchCommander.instance.setAntiLost(!antiLostDialog2.antiLostEnabled, new AntiLostToggleCallback(antiLostDialog2));

                    SettingsCallback settingsCallback = antiLostDialog2.actionListener;
                    if (settingsCallback != null) {
                        // onCancel runs right after the request is handed over, not when the watch
                        // replies.
                        settingsCallback.onCancel();
                    }
                } else {
                    String string = context.getString(R.string.please_make_sure_band_is_connected);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026e_sure_band_is_connected)");
                    antiLostDialog2.showMessage(string, context, constraintLayout);
                }
                return;
            default:
                AntiLostDialog antiLostDialog3 = this.dialog;
                Intrinsics.checkNotNullParameter(antiLostDialog3, "this$0");
                // The analytics record and dismissal happen before the listener hears onConfirm.
                antiLostDialog3.dismissAndRecord();
                SettingsCallback settingsDialogInteractionListener = antiLostDialog3.actionListener;
                if (settingsDialogInteractionListener != null) {
                    settingsDialogInteractionListener.onConfirm();
                    return;
                }
                return;
        }
    }
}
