/*
 * Routes the clicks of a three-button dialog to dismissal followed by the matching callback on the
 * dialog's action listener. Which action runs depends on the which value given at construction. If
 * no listener is set, the dialog still closes and the callback is simply skipped.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.ThreeButtonBinding;

/**
 * which 0 closes and calls onCancel. which 1 (the close button) clicks the left button, so it
 * cancels too. Any other value closes and calls onConfirm.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int which;
    public final MultiTypeDialog dialog;

    public CancelClickListener(MultiTypeDialog multiTypeDialog, int i) {
        this.which = i;
        this.dialog = multiTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                {
                    MultiTypeDialog multiTypeDialog = this.dialog;
                    Intrinsics.checkNotNullParameter(multiTypeDialog, "this$0");
                    // The dialog is dismissed first, so onCancel runs with the sheet already
                    // closed.
                    multiTypeDialog.dismissDialog();
                    SettingsCallback callback = multiTypeDialog.actionListener;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
            case 1:
                {
                    MultiTypeDialog multiTypeDialog = this.dialog;
                    Intrinsics.checkNotNullParameter(multiTypeDialog, "this$0");
                    ((ThreeButtonBinding) multiTypeDialog.getBinding()).leftButton.performClick();
                    return;
                }
            default:
                {
                    MultiTypeDialog multiTypeDialog = this.dialog;
                    Intrinsics.checkNotNullParameter(multiTypeDialog, "this$0");
                    // This mirrors case 0, but reports onConfirm instead of onCancel.
                    multiTypeDialog.dismissDialog();
                    SettingsCallback callback = multiTypeDialog.actionListener;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                    return;
                }
        }
    }
}
