/*
 * Runnable that applies one upload-progress value to the wallpaper dialog, either as the bar
 * position or as the percent label.
 */
package app.settings;

import app.databinding.ProgressBindingBase;

public final class LoadingProgressUpdater implements Runnable {
    public final int type;
    public final int value;
    public final WallpaperUploadDialog dialog;

    /**
     * Argument order is value, then type: type 0 makes the bar determinate and moves it; anything
     * else writes 42 as "42 %".
     */
    public LoadingProgressUpdater(WallpaperUploadDialog binding, int i, int r) {
        this.type = r;
        this.dialog = binding;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ProgressBindingBase) this.dialog.getBinding()).progressBar.setIndeterminate(false);
                ((ProgressBindingBase) this.dialog.getBinding()).progressBar.setProgress(this.value);
                return;
            default:
                ((ProgressBindingBase) this.dialog.getBinding()).subtitleView.setText(this.value + " %");
                return;
        }
    }
}
