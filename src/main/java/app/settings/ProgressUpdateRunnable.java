/*
 * Applies one upload progress value to WatchFaceUploadAlert's bottom-sheet binding. The index
 * chosen at construction picks the target: 0 switches the progress bar to determinate and sets its
 * value, and any other index writes the value as text, so 42 becomes "42 %".
 */
package app.settings;

import app.databinding.ProgressButtonBinding;

public final class ProgressUpdateRunnable implements Runnable {
    public final int index;
    public final WatchFaceUploadAlert owner;
    public final int progress;

    /**
     * Arguments arrive in the order owner, progress, index; index is the last parameter even
     * though it is assigned first.
     */
    public ProgressUpdateRunnable(WatchFaceUploadAlert watchFaceUploadAlert, int i, int i2) {
        this.index = i2;
        this.owner = watchFaceUploadAlert;
        this.progress = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                BaseBottomSheetDialog baseBottomSheetDialog = this.owner;
                int i = this.progress;
                ((ProgressButtonBinding) baseBottomSheetDialog.getBinding()).progressBar.setIndeterminate(false);
                ((ProgressButtonBinding) baseBottomSheetDialog.getBinding()).progressBar.setProgress(i);
                return;
            default:
                BaseBottomSheetDialog baseBottomSheetDialog2 = this.owner;
                int i2 = this.progress;
                ((ProgressButtonBinding) baseBottomSheetDialog2.getBinding()).messageView.setText(i2 + " %");
                return;
        }
    }
}
