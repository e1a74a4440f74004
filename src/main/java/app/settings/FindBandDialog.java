/*
 * Builds and runs the bottom sheet that starts a band search, and times how long it stays open.
 * The constructor records the open time, makes the sheet impossible to dismiss by tapping outside
 * or pressing back, inflates the dialog_find_band layout and wires the confirm and close buttons
 * to ConnectClickListener actions 0 and 1. startTime is shared with LifecycleListener, which logs
 * and zeroes it on pause and restarts it on resume. dismissAndRecord also logs it and zeroes it,
 * so each recorded start is logged at most once.
 */
package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.logging.Analytics;
import app.callbacks.DismissListener;
import app.camera2.Clock;
import app.databinding.LoadingButtonBinding3;
import app.sync.CommonUtils;
import app.ui.callbacks.DispatchRunnable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class FindBandDialog extends BaseBottomSheetDialog<LoadingButtonBinding3> {

    public final Context context;
    public final Handler mainHandler;
    public final LifecycleListener lifecycleListener;
    public final DispatchRunnable layoutListener;

    /**
     * Clock time when the current viewing period began; 0 means no period is open and nothing will
     * be logged.
     */
    public long startTime;
    /**
     * Read by updateStartText.
     */
    public boolean searching;
    /**
     * Optional; notified after the sheet is dismissed through dismissAndRecord.
     */
    public DismissListener dismissListener;

    public FindBandDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lifecycleListener = new LifecycleListener(this);
        this.startTime = Clock.now();

        bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        // With both flags off, neither an outside tap nor the back button closes the sheet, so
        // closing happens only from code such as dismissAndRecord.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflated with attachToParent false, so viewGroup supplies layout parameters only and the
        // root is handed to the sheet on the next lines.
        LoadingButtonBinding3 dialogBinding = (LoadingButtonBinding3) DataBindingUtil.inflate(inflater, R.layout.dialog_find_band, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
        binding = dialogBinding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());

        // Action 0 goes to the confirm button and action 1 to the close button; the listener's
        // behaviour depends on that number.
        getBinding().confirmButton.setOnClickListener(new ConnectClickListener(this, 0));
        getBinding().btnClose.setOnClickListener(new ConnectClickListener(this, 1));
        updateStartText();
        this.layoutListener = new DispatchRunnable(this, 5);
    }

    public final void dismissAndRecord() {
        long requestTime = this.startTime;
        // A zero start, left behind by a pause or an earlier dismiss, skips the log entry.
        if (requestTime > 0) {
            Analytics.logDuration(requestTime, "find_band", CommonUtils.secondsSince(requestTime));
        }
        getBottomSheetBuilder().dismiss();
        // Zeroing after the dismiss stops a later pause from logging the same period a second
        // time.
        this.startTime = 0;

        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            // The listener runs last, after the sheet is closed and the timer is cleared.
            dismissListener.onDismiss();
        }
    }

    public final void updateStartText() {
        Context context = this.context;
        boolean isSearching = this.searching;
        getBinding().confirmButton.setText(context.getString(R.string.start_searching));
    }

    /**
     * Static helper that ends the loading state. It re-enables the confirm button, stops the
     * spinner animation and sets both the icon and the button row to GONE, so they take no space.
     */
    public static final void hideLoadingIndicator(FindBandDialog dialog) {
        dialog.getBinding().confirmButton.setEnabled(true);
        dialog.getBinding().loadingIcon.stopLoading();
        View loadingIcon = dialog.getBinding().loadingIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
        loadingIcon.setVisibility(View.GONE);
        View loadingContainer = dialog.getBinding().buttonRow;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
        loadingContainer.setVisibility(View.GONE);
    }
}
