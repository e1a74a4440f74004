/*
 * Non-cancelable bottom sheet that offers to exempt the app from battery optimization, and labels
 * the action button as disabled when the exemption is already in place. Clicks go to
 * BatteryOptimizationClickListener with codes 0 and 1, which calls dismiss and
 * isBatteryOptimizationIgnored here. A pause logs the seconds since the last resume and zeroes the
 * timer.
 */
package app.settings;

import android.content.Context;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import java.util.Date;

import app.callbacks.Pausable;
import app.camera2.Clock;
import app.databinding.ImageButtonBinding;
import app.logging.Analytics;
import app.sync.CommonUtils;

public final class BatteryOptimizationDialog extends BaseBottomSheetDialog<ImageButtonBinding> {
    /**
     * Stays 0 until the first resume, so a pause before any resume logs nothing.
     */
    public long sessionStart;
    public final Context context;
    public final Pausable lifecycleListener;

    public BatteryOptimizationDialog(Context context, ViewGroup viewGroup) {

        super();
        this.context = context;
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        super.binding = ImageButtonBinding.inflate(LayoutInflater.from(context), viewGroup, false);

        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        // The label is set only here, from the exemption state at construction.
        if (this.isBatteryOptimizationIgnored()) {
            getBinding().actionButton.setText(context.getString(R.string.disabled));
        }

        getBinding().actionButton.setOnClickListener(new BatteryOptimizationClickListener(this, 0));
        getBinding().button.setOnClickListener(new BatteryOptimizationClickListener(this, 1));
        // Logs the time spent on the dialog while the host is paused and restarts the timer on resume
        this.lifecycleListener = new Pausable() {
            @Override
            public final void pause() {
                long start = BatteryOptimizationDialog.this.sessionStart;
                if (start > 0L) {
                    Analytics.logEvent(start, "battery_optimization", CommonUtils.secondsSince(start));
                }
                BatteryOptimizationDialog.this.sessionStart = 0L;
            }

            @Override
            public final void resume() {
                BatteryOptimizationDialog.this.sessionStart = Clock.now();
            }
        };
    }


    public final void dismiss() {

        getBottomSheetBuilder().dismiss();
        // Logs a dismiss event stamped with the current time and a duration of 0, whatever
        // sessionStart holds.
        Analytics.logEvent((new Date()).getTime(), "battery_optimization", 0L);
    }

    public final boolean isBatteryOptimizationIgnored() {
        boolean ignored = false;
        String packageName = this.context.getPackageName();
        PowerManager powerManager = (PowerManager)this.context.getSystemService("power");

        // A missing PowerManager or any exception from the check counts as not exempt, so true
        // comes back only when the system confirms the exemption.
        if (powerManager != null) {
            try {
                ignored = powerManager.isIgnoringBatteryOptimizations(packageName);
            } catch (Exception e) {
                ignored = false;
            }
        }
        return ignored;
    }
}
