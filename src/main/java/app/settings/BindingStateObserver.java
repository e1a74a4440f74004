/*
 * Reacts to the result of a bind request on behalf of a BindCodeAlertDialog. A successful BOUNDED
 * state calls the dialog's listener onCancel and then closes the dialog. RE_BOUND_REQUIRED shows a
 * toast, asks WatchCommander for device info with a ResponseCallback, and leaves the dialog open.
 * Every other success state, and any Status2 result, calls onConfirm and closes the dialog;
 * results of any other type are ignored.
 */
package app.settings;

import android.content.Context;

import app.core.model.BindState;
import app.sync2.ToastAndListUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import com.titan.smartworld.R;

import java.util.Objects;

public final class BindingStateObserver implements ResultListener<BindState> {

    public final BindCodeAlertDialog dialog;

    public BindingStateObserver(BindCodeAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Result<BindState> result) {
        SettingsCallback settingsCallback;
        if (result instanceof Result.Success) {
            BindState binder = ((Result.Success<BindState>) result).result;
            // A Success that carries a null state makes this enum switch throw
            // NullPointerException.
            switch (binder) {
                case BOUNDED:
                    // actionListener may be unset; in that case only the dialog is closed.
                    settingsCallback = dialog.actionListener;
                    if (settingsCallback != null) {
                        settingsCallback.onCancel();
                    }
                    dialog.closeDialog();
                    return;

                case UN_BOUNDED:
                    settingsCallback = dialog.actionListener;
                    if (settingsCallback != null) {
                        settingsCallback.onConfirm();
                    }
                    dialog.closeDialog();
                    return;

                case RE_BOUND_REQUIRED:
                {
                    final Context context = dialog.context;
                    ToastAndListUtils.showToast(context, R.string.binding_failed_please_try_again_with_new_code, context, 1);
                    final BindCodeAlertDialog dialog = this.dialog;
                    Objects.requireNonNull(dialog);
                    WatchCommander.Companion companion = WatchCommander.Companion;
                    // The dialog is not closed on this path, so it stays on screen while the
                    // device info request is handled by ResponseCallback.
                    WatchCommander.instance.requestDeviceInfo(new ResponseCallback(dialog));
                    return;
                }

                default:
                    settingsCallback = dialog.actionListener;
                    if (settingsCallback != null) {
                        settingsCallback.onConfirm();
                    }
                    dialog.closeDialog();
                    return;
            }
        } else if (!(result instanceof Result.Status2)) {
            return;
        }
        settingsCallback = dialog.actionListener;
        if (settingsCallback != null) {
            settingsCallback.onConfirm();
        }
        dialog.closeDialog();
    }
}
