package app.progress;

import android.view.View;

import app.databinding.AccountFormBinding;
import caldabex.reflex.dfu.ReflexOTAActivity;

/**
 * Shows a percentage on a screen's progress views, by kind: 4 is the firmware update's flash
 * (its progress bar and the percentage under it).
 */
public final class ProgressUpdater implements Runnable {
    public final Object owner;
    public final int progress;
    public final int kind;

    public ProgressUpdater(Object owner, int progress, int kind) {
        this.owner = owner;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 4) {
            throw new UnsupportedOperationException("ProgressUpdater kind " + kind + " is not written");
        }
        ReflexOTAActivity activity = (ReflexOTAActivity) owner;
        AccountFormBinding binding = (AccountFormBinding) activity.getBinding();
        if (binding.progressLayout.getVisibility() != View.VISIBLE) {
            activity.hideAllViews();
            binding.progressLayout.setVisibility(View.VISIBLE);
        }
        binding.loadingBar.setProgress(progress);
        binding.errorText.setText(progress + "%");
    }
}
