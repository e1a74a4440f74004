package app.reflex.ota;

import android.view.View;

import app.databinding.AccountFormBinding;
import caldabex.reflex.dfu.ReflexOTAActivity;

/**
 * Offers the firmware update screen's help (customer care) instead of another try, by code: 7
 * after too many failed updates during onboarding, 9 when the issue report could not be sent.
 */
public final class RetryAlertRunnable implements Runnable {
    public final ReflexOTAActivity activity;
    public final int reason;

    public RetryAlertRunnable(ReflexOTAActivity activity, int reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideAllViews();
        ((AccountFormBinding) activity.getBinding()).phoneLayout.setVisibility(View.VISIBLE);
    }
}
