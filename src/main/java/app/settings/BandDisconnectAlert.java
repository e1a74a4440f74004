/*
 * Shows a bottom-sheet alert built from the band-disconnect layout and closes it either on demand
 * or after a delay on the main thread. showTimed shows the sheet and posts an ActionRunnable that
 * wraps dismissTask. dismissNow removes that pending runnable before dismissing, so a manual close
 * also cancels the timer.
 */
package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActionPanelBinding;

import com.titan.smartworld.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BandDisconnectAlert extends BaseBottomSheetDialog<ActionPanelBinding> {
    /**
     * Bound to the main looper, so the delayed dismissal runs on the UI thread where the dialog is
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DismissTask dismissTask;
    /**
     * Holds the runnable posted by the latest showTimed call and is empty until then. Each call
     * replaces it, so dismissNow can only remove the most recent one.
     */
    private Runnable pendingDismiss;

    /** Dismisses the alert when invoked. */
    final class DismissTask extends Lambda implements Function0 {
        DismissTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BandDisconnectAlert.this.dismissNow();
            return Unit.INSTANCE;
        }
    }

    public BandDisconnectAlert(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        getBottomSheetBuilder().setCanceledOnTouchOutside(true);
        getBottomSheetBuilder().setCancelable(true);
        LayoutInflater from = LayoutInflater.from(context);
        int i = ActionPanelBinding.DEFAULT_TAG;
        ActionPanelBinding actionPanelBinding = (ActionPanelBinding) DataBindingUtil.inflate(from, R.layout.dialog_band_disconnect_alert, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(actionPanelBinding, "inflate(LayoutInflater.f…ntext), viewGroup, false)");
        binding = actionPanelBinding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        // Both buttons get an ActionClickListener on this alert, told apart only by the index 0 or
        // 1.
        getBinding().actionButton.setOnClickListener(new ActionClickListener(this, 0));
        getBinding().closeButton.setOnClickListener(new ActionClickListener(this, 1));
        // showTimed wraps this task every time it runs, so it has to exist before the alert is
        // first shown.
        this.dismissTask = new DismissTask();
    }

    public final void dismissNow() {
        // The pending callback is removed first so a timed run cannot call dismiss again after a
        // manual close.
        this.handler.removeCallbacks(this.pendingDismiss);
        getBottomSheetBuilder().dismiss();
    }

    /** Shows the alert and dismisses it automatically after five seconds. */
    public final void showTimed() {
        getBottomSheetBuilder().show();
        this.pendingDismiss = new ActionRunnable(this.dismissTask, 1);
        // The delay is posted after show(), so the 5000 ms count from when the sheet appears.
        this.handler.postDelayed(this.pendingDismiss, 5000);
    }
}
