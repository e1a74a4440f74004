/*
 * Shows a bottom sheet that cannot be cancelled, asking whether to switch automatic temperature
 * measurement on or off. The stored setting decides which prompt appears, and a fresh default is
 * used when preferences hold none. The constructor inflates the layout and sets the prompt and
 * button texts from that setting. It then hides the loading spinner and wires the action and close
 * buttons to AutoTemperatureClickListener with codes 0 and 1. TimeTracker's pause and resume and
 * dismiss2 share resumedAt: each logs the elapsed seconds under "autoTemperature" and then zeroes
 * the field, so an interval is not logged twice.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import caldabex.reflex.AutoTemperatureSetting;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingFooterBinding2;
import app.logging.Analytics;
import app.sync.CommonUtils;
import androidx.databinding.DataBindingUtil;

public final class AutoTemperatureDialog
extends BaseBottomSheetDialog<LoadingFooterBinding2> {
    public DismissListener dismissListener;
    public final Context context;
    /**
     * The stored auto-temperature setting; updateToggleText reads its enable flag, so after this
     * changes, call updateToggleText again to refresh the labels.
     */
    public AutoTemperatureSetting setting;
    public final TimeTracker timeTracker;
    /**
     * 0 means no viewing interval is open; a positive value is the Clock.now() time at which
     * timing last started.
     */
    public long resumedAt;

    public AutoTemperatureDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        AutoTemperatureSetting autoTemperatureSetting = ReflexPreferences.INSTANCE.getAutoTempSettings();
        // Without this fallback, setting could be null and updateToggleText would fail on
        // getEnable; afterwards setting is always non-null.
        if (autoTemperatureSetting == null) {
            autoTemperatureSetting = new AutoTemperatureSetting();
        }
        this.setting = autoTemperatureSetting;
        this.timeTracker = new TimeTracker(this);
        // Timing starts when the dialog object is built, not when the sheet is first shown.
        this.resumedAt = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        // Touch-outside and back are both disabled, so the sheet stays open until code calls
        // dismiss on it, such as dismiss2.
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from((Context)context);
        // binding must be assigned before any getBinding call below, because getBinding throws
        // while the field is null.
        this.binding = (LoadingFooterBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_find_phone, viewGroup, false, null);
        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
        ((LoadingFooterBinding2)this.getBinding()).titleView.setText((CharSequence)context.getString(R.string.auto_temperature));
        // Must run after binding is set; it picks the texts from setting, which was resolved
        // above.
        this.updateToggleText();
        this.hideLoading();
        this.getBinding().actionButton.setOnClickListener(new AutoTemperatureClickListener(this, 0));
        this.getBinding().closeButton.setOnClickListener(new AutoTemperatureClickListener(this, 1));
    }

    /**
     * Logs the open interval if there is one, closes the sheet, zeroes resumedAt and then notifies
     * dismissListener. For example, with resumedAt at 1000 the duration is logged and the field
     * becomes 0, so a later TimeTracker.pause sees 0 and logs nothing.
     */
    public final void dismiss2() {
        long startedAt = this.resumedAt;
        if (startedAt > 0L) {
            Analytics.logDuration(startedAt, "autoTemperature", CommonUtils.secondsSince(startedAt));
        }
        this.getBottomSheetBuilder().dismiss();
        this.resumedAt = 0L;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Ends the loading state: it re-enables the action button, stops the spinner animation and
     * sets both the icon and its container to GONE (8).
     */
    public final void hideLoading() {
        ((LoadingFooterBinding2)this.getBinding()).actionButton.setEnabled(true);
        ((LoadingFooterBinding2)this.getBinding()).loadingIcon.stopLoading();
        View view = ((LoadingFooterBinding2)this.getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue((Object)view, "binding.loadingIcon");
        view.setVisibility(8);
        View view2 = ((LoadingFooterBinding2)this.getBinding()).loadingContainer;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");
        view2.setVisibility(8);
    }

    /**
     * When the setting is enabled, the sheet offers to turn it off; when disabled, it offers to
     * turn it on. Both the prompt text and the button label follow the same flag.
     */
    public final void updateToggleText() {
        if (this.setting.getEnable()) {
            ((LoadingFooterBinding2)this.getBinding()).errorText.setText((CharSequence)this.context.getString(R.string.do_you_want_to_turn_off_temperature));
            ((LoadingFooterBinding2)this.getBinding()).actionButton.setText((CharSequence)this.context.getString(R.string.turn_off));
        } else {
            ((LoadingFooterBinding2)this.getBinding()).errorText.setText((CharSequence)this.context.getString(R.string.auto_temperature_turn_on_to_measure));
            ((LoadingFooterBinding2)this.getBinding()).actionButton.setText((CharSequence)this.context.getString(R.string.turn_on));
        }
    }

    /** Logs the time spent on the dialog when paused and restarts the timer on resume. */
    public static final class TimeTracker
    implements Pausable {
        public final AutoTemperatureDialog dialog;

        public TimeTracker(AutoTemperatureDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void pause() {
            // Logs the interval only if one is open (positive), then zeroes the field, so repeated
            // pauses log once.
            long startedAt = this.dialog.resumedAt;
            if (startedAt > 0L) {
                Analytics.logDuration(startedAt, "autoTemperature", CommonUtils.secondsSince(startedAt));
            }
            this.dialog.resumedAt = 0L;
        }

        @Override
        public final void resume() {
            // Opens a new interval at the current time; any value already held is replaced without
            // being logged.
            this.dialog.resumedAt = Clock.now();
        }
    }
}
