/*
 * Handles a bind-code lookup result for BindCodeAlertDialog. Status2 and Success stop loading,
 * re-enable the buttons and report through actionListener. Any other result is ignored and leaves
 * the dialog as it is.
 */
package app.settings;

import app.core.model.Binding;
import app.watch.Result;
import app.watch.ResultListener;

public final class ResponseCallback implements ResultListener<Binding> {
    public final BindCodeAlertDialog owner;

    public ResponseCallback(BindCodeAlertDialog bindCodeAlertDialog) {
        this.owner = bindCodeAlertDialog;
    }

    @Override
    public final void onResult(Result<Binding> result) {
        SettingsCallback settingsCallback;
        // Status2 always confirms, whatever its payload, and then falls through to close the
        // dialog.
        if (result instanceof Result.Status2) {
            this.owner.setLoading(false);
            BindCodeAlertDialog.enableButtons(this.owner);
            SettingsCallback confirmCallback = this.owner.actionListener;
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        } else if (result instanceof Result.Success) {
            this.owner.setLoading(false);
            BindCodeAlertDialog.enableButtons(this.owner);
            Binding binding = (Binding) ((Result.Success) result).result;
            // An unbound R3Binding confirms and closes. A bound one cancels when no code is
            // required and does nothing more when one is; both cases leave the dialog open. Any
            // other Binding confirms and closes.
            if (binding instanceof Binding.R3Binding) {
                Binding.R3Binding r3Binding = (Binding.R3Binding) binding;
                if (!r3Binding.bindingStatus) {
                    SettingsCallback unboundCallback = this.owner.actionListener;
                    if (unboundCallback != null) {
                        unboundCallback.onConfirm();
                    }
                } else {
                    // The assignment inside the condition runs only when no code is required,
                    // because && short-circuits.
                    if (!r3Binding.isBindingCodeRequired && (settingsCallback = this.owner.actionListener) != null) {
                        settingsCallback.onCancel();
                    }
                    // A bound device leaves the dialog open.
                    return;
                }
            } else {
                SettingsCallback otherCallback = this.owner.actionListener;
                if (otherCallback != null) {
                    otherCallback.onConfirm();
                }
            }
        } else {
            return;
        }
        // Reached by Status2, an unbound R3Binding and any non-R3 binding.
        this.owner.closeDialog();
    }
}
