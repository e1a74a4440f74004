/*
 * Shows a confirmation sheet for a band factory reset that cannot be cancelled. The constructor
 * wires the action and close buttons to FactoryResetDialogClickListener with codes 0 and 1.
 * hideLoading is static, so result callbacks such as FactoryResetResultCallback can end the
 * spinner with only a dialog reference. close() logs the viewing time, closes the sheet and
 * notifies dismissListener. resumedAt is shared with TimeTracker; time is logged under
 * "factory_reset", and the field is zeroed after each log.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.databinding.LoadingButtonBinding2;
import app.logging.Analytics;
import app.sync.CommonUtils;
import androidx.databinding.DataBindingUtil;

public final class FactoryResetDialog
extends BaseBottomSheetDialog<LoadingButtonBinding2> {
    public DismissListener dismissListener;
    public final Context context;
    public final TimeTracker timeTracker;
    /**
     * 0 means no open interval; otherwise it holds the Clock.now() time at which timing last
     * started.
     */
    public long resumedAt;

    /**
     * The sheet is dismissed before resumedAt is zeroed and before the listener is notified.
     */
    public final void close() {
        long startedAt = this.resumedAt;
        if (startedAt > 0L) {
            Analytics.logDuration(startedAt, "factory_reset", CommonUtils.secondsSince(startedAt));
        }
        this.getBottomSheetBuilder().dismiss();
        this.resumedAt = 0L;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Re-enables the action button, stops the spinner animation and hides both the icon and the
     * container (8 is GONE).
     */
    public static final void hideLoading(FactoryResetDialog factoryResetDialog) {
        factoryResetDialog.getBinding().actionButton.setEnabled(true);
        ((LoadingButtonBinding2)factoryResetDialog.getBinding()).loadingIcon.stopLoading();
        View view = ((LoadingButtonBinding2)factoryResetDialog.getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue((Object)view, "binding.loadingIcon");
        view.setVisibility(8);
        View view2 = factoryResetDialog.getBinding().container;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");
        view2.setVisibility(8);
    }

    public FactoryResetDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.timeTracker = new TimeTracker(this);
        // Timing starts when the dialog object is built.
        this.resumedAt = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        // Back and outside touches are both disabled, so the sheet closes only when code dismisses
        // it, as close() does.
        this.getBottomSheetBuilder().setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from((Context)context);
        // binding must be set before the getBinding calls below, which throw while it is null.
        this.binding = (LoadingButtonBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_factor_reset, viewGroup, false, null);
        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
        this.getBinding().actionButton.setOnClickListener(new FactoryResetDialogClickListener(this, 0));
        this.getBinding().closeButton.setOnClickListener(new FactoryResetDialogClickListener(this, 1));
    }

    /** Logs the time spent on the dialog when paused and restarts the timer on resume. */
    public static final class TimeTracker
    implements Pausable {
        public final FactoryResetDialog dialog;

        public TimeTracker(FactoryResetDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void pause() {
            // Logs only a positive start time, then zeroes it, so close() after a pause logs
            // nothing more.
            long startedAt = this.dialog.resumedAt;
            if (startedAt > 0L) {
                Analytics.logDuration(startedAt, "factory_reset", CommonUtils.secondsSince(startedAt));
            }
            this.dialog.resumedAt = 0L;
        }

        @Override
        public final void resume() {
            // Restarts timing from now, replacing any value held.
            this.dialog.resumedAt = Clock.now();
        }
    }
}
