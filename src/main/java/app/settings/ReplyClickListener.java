/*
 * Handles the two buttons of ReportIssueAlert, chosen by index. Index 0 closes the alert through
 * dismissAndLog and then calls onConfirm on the optional actionListener. Any other index submits
 * the typed message. A blank message shows an error and posts a DispatchRunnable on it after five
 * seconds. With a network connection it shows the loading views and starts SubmitIssueCoroutine on
 * the alert's mainScope. Offline, it replaces any earlier reportHandler dialog with a new "not
 * online" notice.
 */
package app.settings;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sync2.AppHelpersKt;
import app.ui.callbacks.DispatchRunnable;
import app.util2.CommonUtils;

import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReplyClickListener implements View.OnClickListener {
    public final int index;
    public final ReportIssueAlert owner;

    public ReplyClickListener(ReportIssueAlert reportIssueAlert, int i) {
        this.index = i;
        this.owner = reportIssueAlert;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            ReportIssueAlert reportIssueAlert = this.owner;
            Intrinsics.checkNotNullParameter(reportIssueAlert, "this$0");
            // dismissAndLog runs before onConfirm, so the listener is called after the alert's own
            // dismissal step.
            reportIssueAlert.dismissAndLog();
            SettingsCallback settingsCallback = reportIssueAlert.actionListener;
            if (settingsCallback != null) {
                settingsCallback.onConfirm();
            }
        } else {
            ReportIssueAlert reportIssueAlert2 = this.owner;
            Intrinsics.checkNotNullParameter(reportIssueAlert2, "this$0");
            Editable text = reportIssueAlert2.getBinding().messageView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.messageView.text");
            // isBlank treats whitespace-only text as empty, so input such as "   " shows the error
            // instead of being sent.
            if (StringsKt.isBlank(text)) {
                String string = reportIssueAlert2.context.getString(R.string.enter_details);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.enter_details)");
                reportIssueAlert2.getBinding().error.setText(string);
                View view2 = reportIssueAlert2.getBinding().error;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.error");
                view2.setVisibility(0);
                // The return skips the network check, so a blank message never reaches submission.
                reportIssueAlert2.getBinding().error.postDelayed(new DispatchRunnable(reportIssueAlert2, 9), 5000);
                return;
            }
            if (AppHelpersKt.isNetworkConnected(reportIssueAlert2.context)) {
                View view3 = reportIssueAlert2.getBinding().loadingContainer;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.loadingContainer");
                view3.setVisibility(0);
                View view4 = reportIssueAlert2.getBinding().loadingIcon;
                Intrinsics.checkNotNullExpressionValue(view4, "binding.loadingIcon");
                view4.setVisibility(0);
                // 0 is View.VISIBLE and 8 is View.GONE, so the loading views appear and the
                // message field is hidden while the submit coroutine runs.
                reportIssueAlert2.getBinding().messageView.setVisibility(8);
                reportIssueAlert2.getBinding().loadingIcon.startLoading();
                CommonUtils.startCoroutine(reportIssueAlert2.mainScope, null, new SubmitIssueCoroutine(reportIssueAlert2, null), 3);
            } else {
                // Offline: replace any open alert with a "not online" notice
                MultiTypeDialog multiTypeDialog = reportIssueAlert2.reportHandler;
                if (multiTypeDialog != null) {
                    // Any earlier notice is dismissed first, so reportHandler holds only the
                    // newest offline dialog.
                    multiTypeDialog.dismissDialog();
                }
                Context context2 = reportIssueAlert2.context;
                ConstraintLayout constraintLayout = reportIssueAlert2.getBinding().container;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
                MultiTypeDialog multiTypeDialog2 = new MultiTypeDialog(context2, constraintLayout, 1);
                reportIssueAlert2.reportHandler = multiTypeDialog2;
                // The alert's retryListener becomes the new dialog's action listener.
                multiTypeDialog2.actionListener = reportIssueAlert2.retryListener;
                multiTypeDialog2.setTitle(reportIssueAlert2.context.getString(R.string.alert));
                // reportHandler was just set to a non-null dialog, so each of these null checks
                // passes and every setter runs.
                MultiTypeDialog multiTypeDialog3 = reportIssueAlert2.reportHandler;
                if (multiTypeDialog3 != null) {
                    String string2 = reportIssueAlert2.context.getString(R.string.not_online);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.not_online)");
                    multiTypeDialog3.setMessage(string2);
                }
                MultiTypeDialog multiTypeDialog4 = reportIssueAlert2.reportHandler;
                if (multiTypeDialog4 != null) {
                    String string3 = reportIssueAlert2.context.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.ok)");
                    multiTypeDialog4.setPositiveText(string3);
                }
                MultiTypeDialog multiTypeDialog5 = reportIssueAlert2.reportHandler;
                if (multiTypeDialog5 != null) {
                    multiTypeDialog5.showDialog();
                }
            }
        }
    }
}
