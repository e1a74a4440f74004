/*
 * Closes the log-report alert once an upload result arrives. Confirm and cancel do the same steps:
 * stop the loading animation, hide the loading container and icon (visibility 8 is View.GONE),
 * then call dismissAndLog, so both outcomes look the same to the user.
 */
package app.settings;

import android.view.View;

import app.databinding.ScheduleDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LogUploadCallback implements SettingsCallback {

    public final ReportIssueAlert alert;

    public LogUploadCallback(ReportIssueAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void onConfirm() {
        this.alert.getBinding().loadingIcon.stopLoading();
        // The binding is cast to ScheduleDialogBinding, so a binding of any other type throws
        // ClassCastException here.
        View view_ = ((ScheduleDialogBinding) this.alert.getBinding()).loadingContainer;
        Intrinsics.checkNotNullExpressionValue(view_, "binding.loadingContainer");
        view_.setVisibility(8);
        View view_2 = ((ScheduleDialogBinding) this.alert.getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue(view_2, "binding.loadingIcon");
        view_2.setVisibility(8);
        // Dismissal comes last, after both loading views are hidden.
        this.alert.dismissAndLog();
    }

    @Override
    public final void onCancel() {
        this.alert.getBinding().loadingIcon.stopLoading();
        View view_ = ((ScheduleDialogBinding) this.alert.getBinding()).loadingContainer;
        Intrinsics.checkNotNullExpressionValue(view_, "binding.loadingContainer");
        view_.setVisibility(8);
        View view_2 = ((ScheduleDialogBinding) this.alert.getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue(view_2, "binding.loadingIcon");
        view_2.setVisibility(8);
        this.alert.dismissAndLog();
    }
}
