/*
 * Shows a bind-code alert as a bottom sheet that cannot be closed by tapping outside it or by
 * pressing back. The constructor builds the BottomSheetDialog and inflates dialog_bind_code_alert
 * into a LoginFormBinding. It sets that binding's root as the sheet content and routes the
 * primary, secondary and close buttons to BindCodeClickListener with kinds 0, 1 and 2. setLoading
 * toggles a loading overlay, enableButtons turns both action buttons back on, and closeDialog
 * dismisses the sheet. All of them go through the sheet and binding that the constructor stores in
 * the inherited fields, so they rely on the constructor having run.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.databinding.LoginFormBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class BindCodeAlertDialog extends BaseBottomSheetDialog<LoginFormBinding> {
    /**
     * Kept so that code holding the dialog, such as BindingStateObserver, can show toasts with the
     * same context the sheet was built from.
     */
    public final Context context;

    /**
     * Static, so it works on any instance passed in. It only re-enables the primary and secondary
     * buttons and leaves the close button and the loading overlay as they are.
     */
    public static final void enableButtons(final BindCodeAlertDialog dialog) {
        ((LoginFormBinding) dialog.getBinding()).primaryButton.setEnabled(true);
        ((LoginFormBinding) dialog.getBinding()).secondaryButton.setEnabled(true);
    }

    public final void closeDialog() {
        this.getBottomSheetBuilder().dismiss();
    }

    /**
     * When showing, the container and icon are made VISIBLE (0) before loadingIcon.startLoading() runs. When
     * hiding, loadingIcon.stopLoading() runs first, then the icon and the container go GONE (8), so they
     * take no layout space.
     */
    public final void setLoading(final boolean b) {
        if (b) {
            final View loadingContainer = ((LoginFormBinding) this.getBinding()).loadingContainer;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
            loadingContainer.setVisibility(0);
            final View loadingIcon = ((LoginFormBinding) this.getBinding()).loadingIcon;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
            loadingIcon.setVisibility(0);
            this.getBinding().loadingIcon.startLoading();
        }
        else {
            this.getBinding().loadingIcon.stopLoading();
            final View loadingIcon2 = ((LoginFormBinding) this.getBinding()).loadingIcon;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingIcon2, "binding.loadingIcon");
            loadingIcon2.setVisibility(8);
            final View loadingContainer2 = ((LoginFormBinding) this.getBinding()).loadingContainer;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingContainer2, "binding.loadingContainer");
            loadingContainer2.setVisibility(8);
        }
    }

    public BindCodeAlertDialog(final Context context, final ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        this.context = context;
        // The sheet is created before the binding because setContentView below needs it. With both
        // cancel flags false, only the sheet's own buttons can close it.
        bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflated with viewGroup as the parent but not attached to it. The parent only supplies
        // layout params, and the root is handed to the sheet instead.
        final LoginFormBinding inflate = (LoginFormBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_bind_code_alert, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
        binding = inflate;
        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
        ((LoginFormBinding) this.getBinding()).primaryButton.setOnClickListener(new BindCodeClickListener(this, 0));
        ((LoginFormBinding) this.getBinding()).secondaryButton.setOnClickListener(new BindCodeClickListener(this, 1));
        ((LoginFormBinding) this.getBinding()).closeButton.setOnClickListener(new BindCodeClickListener(this, 2));
    }
}
