/*
 * Routes clicks on PermissionDialog by mode. Mode 0 cancels and may send the user to the app's
 * system settings page, mode 1 forwards the click to the dialog's second button, and any other
 * mode confirms. Cancel and confirm both dismiss the dialog before calling its optional listener.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.AbstractDialogBinding;

public final class PermissionDialogClickListener implements View.OnClickListener {

    public final PermissionDialog owner;

    public PermissionDialogClickListener(PermissionDialog owner, int onCancel) {
        this.mode = onCancel;
        this.owner = owner;
    }

    public final int mode;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                PermissionDialog owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissDialog();
                SettingsCallback settingsCallback = owner.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                }
                // Only with neverAskAgain set does cancel also open the system's app details
                // screen; the data URI is the package scheme followed by this app's package name.
                if (owner.neverAskAgain) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", owner.context.getPackageName(), (String) null));
                    owner.context.startActivity(intent);
                }
                break;
            }
            case 1: {
                BaseBottomSheetDialog baseBottomSheetDialog = this.owner;
                Intrinsics.checkNotNullParameter(baseBottomSheetDialog, "this$0");
                ((AbstractDialogBinding) baseBottomSheetDialog.getBinding()).secondButton.performClick();
                break;
            }
            default: {
                PermissionDialog owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissDialog();
                SettingsCallback settingsCallback2 = owner.actionListener;
                if (settingsCallback2 != null) {
                    settingsCallback2.onConfirm();
                    break;
                }
                break;
            }
        }
    }

}
