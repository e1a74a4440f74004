/*
 * Bottom sheet that shows the anti-lost setting as one toggle button and times how long it stays
 * on screen. The constructor reads the stored flag, builds a non-cancellable BottomSheetDialog,
 * inflates the layout and wires the toggle (ManageClickListener index 0) and the close button
 * (index 1). It then labels the toggle. startTime is shared with the nested AntiLostLifecycle:
 * resume() restarts it, and pause() logs the elapsed span and zeroes it. dismissAndRecord() does
 * the same before closing, and a zero startTime means no span is running.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingButtonBinding;
import app.logging.Analytics;
import app.sync.CommonUtils;
import androidx.databinding.DataBindingComponent;

public final class AntiLostDialog extends BaseBottomSheetDialog<LoadingButtonBinding> {
    /**
     * Optional; notified only at the end of dismissAndRecord, after the sheet has closed.
     */
    public DismissListener dismissListener;
    /**
     * In-memory copy of the anti-lost flag, read once here; AntiLostToggleCallback flips it and
     * writes it back to preferences.
     */
    public boolean antiLostEnabled;
    public final Context context;
    public final AntiLostLifecycle lifecycleCallback;
    /**
     * Clock time when the current visible span began, or 0 when none is being timed.
     */
    public long startTime;

    public AntiLostDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.antiLostEnabled = ReflexPreferences.INSTANCE.isAntiLost();
        this.lifecycleCallback = new AntiLostLifecycle(this);
        // Timing begins at construction, before the sheet is shown.
        this.startTime = Clock.now();
        bottomSheetBuilder = new BottomSheetDialog(context);
        // With these two settings, neither an outside touch nor back closes the sheet, so only the
        // buttons lead to dismissal.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        LayoutInflater from = LayoutInflater.from(context);
        int flags = LoadingButtonBinding.DEFAULT_BIND_FLAG;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        ViewDataBinding inflated = DataBindingUtil.inflate(from, R.layout.dialog_anti_lost, viewGroup, false, null);
        this.binding = (LoadingButtonBinding) inflated;
        getBottomSheetBuilder().setContentView(((LoadingButtonBinding) getBinding()).getRoot());
        ((LoadingButtonBinding) getBinding()).installButton.setOnClickListener(new ManageClickListener(this, 0));
        ((LoadingButtonBinding) getBinding()).closeButton.setOnClickListener(new ManageClickListener(this, 1));
        refreshToggleLabel();
    }

    public final void dismissAndRecord() {
        long start = this.startTime;
        // A pause() just before dismissal has already logged and zeroed the span, so this check
        // keeps it from being logged twice.
        if (start > 0) {
            Analytics.logDuration(start, "anti_lost", CommonUtils.secondsSince(start));
        }
        getBottomSheetBuilder().dismiss();
        this.startTime = 0;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * The label names the action the button will take: turn_off while the stored flag is on,
     * turn_on otherwise. It reads preferences rather than antiLostEnabled, so it follows whatever
     * was last saved.
     */
    public final void refreshToggleLabel() {
        boolean antiLost = ReflexPreferences.INSTANCE.isAntiLost();
        Context context = this.context;
        TextView view;
        int label;
        if (antiLost) {
            view = ((LoadingButtonBinding) getBinding()).installButton;
            label = R.string.turn_off;
        } else {
            view = ((LoadingButtonBinding) getBinding()).installButton;
            label = R.string.turn_on;
        }
        view.setText(context.getString(label));
    }

    public static final class AntiLostLifecycle implements Pausable {
        public final AntiLostDialog dialog;

        public AntiLostLifecycle(AntiLostDialog antiLostDialog) {
            this.dialog = antiLostDialog;
        }

        @Override
        public final void pause() {
            // Same logging rule as dismissAndRecord: a positive start is logged with the seconds
            // since it, and then the span is cleared.
            long start = this.dialog.startTime;
            if (start > 0) {
                Analytics.logDuration(start, "anti_lost", CommonUtils.secondsSince(start));
            }
            this.dialog.startTime = 0;
        }

        @Override
        public final void resume() {
            this.dialog.startTime = Clock.now();
        }
    }
}
