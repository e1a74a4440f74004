/*
 * Handles clicks for the mode 0 layout of a PermissionDialog, with kind telling which button it
 * serves. Kind 0 dismisses the dialog and calls onCancel. Kind 1 clicks the deny button through
 * the binding. Kind 2 and any other kind dismiss the dialog and call onConfirm.
 */
package app.settings;

import android.view.View;

import app.databinding.DeviceNameBinding;

public final class PermissionSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final PermissionDialog owner;

    public PermissionSheetClickListener(PermissionDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PermissionDialog dialog = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissDialog();
                SettingsCallback settingsCallback = dialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                }
                return;
            }
            case 1: {
                // performClick runs the deny button's own listener, which is kind 2. So the close
                // button ends in dismiss plus onConfirm, exactly like deny. The cast needs a
                // DeviceNameBinding, that is, a mode 0 dialog.
                BaseBottomSheetDialog dialog = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                ((DeviceNameBinding) dialog.getBinding()).denyButton.performClick();
                return;
            }
            default: {
                PermissionDialog dialog = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissDialog();
                SettingsCallback settingsCallback = dialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                }
                return;
            }
        }
    }
}
