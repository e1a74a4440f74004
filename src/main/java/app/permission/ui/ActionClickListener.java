/*
 * Click handler shared by a permission dialog's buttons, where actionType picks the behaviour: 0
 * dismisses and cancels, 1 forwards the click to the dialog's second button, and any other value
 * dismisses and confirms. Each branch works on the owning dialog's state, its callback and its
 * binding.
 */
package app.permission.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.databinding.AbstractDialogBinding;
import app.settings.BaseBottomSheetDialog;
import app.settings.PermissionDialog;
import app.settings.SettingsCallback;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0 and 1 falls to the confirm branch.
     */
    public final int actionType;
    public final PermissionDialog owner;

    public ActionClickListener(PermissionDialog permissionDialog, int actionType) {
        this.actionType = actionType;
        this.owner = permissionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                PermissionDialog permissionDialog = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                permissionDialog.dismissDialog();
                SettingsCallback settingsCallback = permissionDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                }
                // When the user has chosen never to be asked again, the system will not show the
                // prompt, so the app's details screen in system settings is opened for a manual
                // grant; this runs after onCancel.
                if (permissionDialog.neverAskAgain) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", permissionDialog.context.getPackageName(), null));
                    permissionDialog.context.startActivity(intent);
                    return;
                }
                return;
            }
            case 1: {
                // Delegates to whatever listener the second button carries, through performClick,
                // so both controls share one behaviour.
                BaseBottomSheetDialog baseBottomSheetDialog = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseBottomSheetDialog, "this$0");
                ((AbstractDialogBinding) baseBottomSheetDialog.getBinding()).secondButton.performClick();
                return;
            }
            default: {
                PermissionDialog permissionDialog = owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                permissionDialog.dismissDialog();
                SettingsCallback settingsCallback = permissionDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                    return;
                }
                return;
            }
        }
    }
}
