package app.reflex.ota;

import android.view.View;

import app.databinding.AccountFormBinding;
import caldabex.reflex.dfu.ReflexOTAActivity;

import com.titan.smartworld.R;

/**
 * Shows a step of the firmware update on its screen, by code: 0 hides the report form's error
 * line; the others show only the step's layout: 1 the update complete, 3 the retry offer after a
 * failed update, 4 the flash in progress, 5 the firmware check, 6 up to date, 8 no update.
 */
public final class OtaStateUpdater implements Runnable {
    public final ReflexOTAActivity activity;
    public final int state;

    public OtaStateUpdater(ReflexOTAActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        AccountFormBinding binding = (AccountFormBinding) activity.getBinding();
        if (state == 0) {
            binding.error.setVisibility(View.GONE);
            return;
        }
        activity.hideAllViews();
        switch (state) {
            case 1:
                binding.formLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                binding.privacyLayout.setVisibility(View.VISIBLE);
                return;
            case 4:
                binding.progressLayout.setVisibility(View.VISIBLE);
                return;
            case 5:
                binding.forgotText.setText(activity.getString(R.string.checking_firmware_info));
                binding.socialLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                binding.bottomBarLayout.setVisibility(View.VISIBLE);
                return;
            case 8:
                binding.codeLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
