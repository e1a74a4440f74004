/*
 * Builds the bottom sheet that turns the lift-to-view setting on or off, and times how long it
 * stays open. The constructor records the open time, makes the sheet impossible to dismiss by
 * tapping outside or pressing back, and inflates dialog_wrist_view_alert. It wires the action and
 * close buttons to FactoryResetClickListener actions 0 and 1, then labels the action button from
 * the stored setting. startTime is shared with WristViewLifecycleListener, which logs and zeroes
 * it on pause and restarts it on resume. dismissAndRecord logs it and zeroes it as well.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.logging.Analytics;
import app.callbacks.DismissListener;
import app.camera2.Clock;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingFooterBinding;
import app.sync.CommonUtils;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class WristViewDialog extends BaseBottomSheetDialog<LoadingFooterBinding> {

    public final Context context;
    public final WristViewLifecycleListener lifecycleListener;

    /**
     * Start of the current viewing period; 0 means none is open and nothing will be logged.
     */
    public long startTime;
    /**
     * Optional; called after the sheet closes through dismissAndRecord.
     */
    public DismissListener dismissListener;

    public WristViewDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.lifecycleListener = new WristViewLifecycleListener(this);
        this.startTime = Clock.now();

        bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        // Outside taps and the back button cannot close the sheet, so it closes only from code.
        getBottomSheetBuilder().setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        int staticValue = LoadingFooterBinding.NO_TAG;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        LoadingFooterBinding dialogBinding = (LoadingFooterBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_wrist_view_alert, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
        binding = dialogBinding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());

        // Action 0 belongs to the action button and action 1 to the close button.
        getBinding().actionButton.setOnClickListener(new FactoryResetClickListener(this, 0));
        getBinding().closeButton.setOnClickListener(new FactoryResetClickListener(this, 1));
        updateToggleText();
    }

    public final void dismissAndRecord() {
        long requestTime = startTime;
        // A zero start, left by a pause or an earlier dismiss, skips the log entry under
        // "lift_wrist_view".
        if (requestTime > 0) {
            Analytics.logDuration(requestTime, "lift_wrist_view", CommonUtils.secondsSince(requestTime));
        }
        getBottomSheetBuilder().dismiss();
        // Zeroed after the dismiss, so a later pause cannot log the same period twice.
        this.startTime = 0;

        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void updateToggleText() {
        Context context = this.context;
        TextView actionButton;
        int stringRes;
        // The button offers the opposite of the stored state: "turn off" while lift-to-view is on,
        // and "turn on" otherwise.
        if (ReflexPreferences.INSTANCE.isLiftToView()) {
            actionButton = getBinding().actionButton;
            stringRes = R.string.turn_off;
        } else {
            actionButton = getBinding().actionButton;
            stringRes = R.string.turn_on;
        }
        actionButton.setText(context.getString(stringRes));
    }

    /**
     * Static helper that ends the loading state. It re-enables the action button, stops the
     * spinner animation and sets both the icon and its container to GONE.
     */
    public static final void hideLoadingIndicator(WristViewDialog dialog) {
        dialog.getBinding().actionButton.setEnabled(true);
        dialog.getBinding().loadingIcon.stopLoading();
        View loadingIcon = dialog.getBinding().loadingIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
        loadingIcon.setVisibility(View.GONE);
        View loadingContainer = dialog.getBinding().loadingContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
        loadingContainer.setVisibility(View.GONE);
    }
}
