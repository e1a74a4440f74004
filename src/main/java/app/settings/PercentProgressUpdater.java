/*
 * Runnable that applies one progress value to the multi-type dialog, either to its progress bar or
 * as a percent text.
 */
package app.settings;

import app.databinding.MessageDialogBinding;

public final class PercentProgressUpdater implements Runnable {
    public final int type;
    public final int value;
    public final MultiTypeDialog dialog;

    /**
     * Argument order is value, then type; type 0 sets the bar, and any other type writes 42 as
     * "42%", with no space.
     */
    public PercentProgressUpdater(MultiTypeDialog binding, int i, int r) {
        this.type = r;
        this.dialog = binding;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((MessageDialogBinding) this.dialog.getBinding()).progressBar.setProgress(this.value);
                return;
            default:
                ((MessageDialogBinding) this.dialog.getBinding()).messageView.setText(this.value + "%");
                return;
        }
    }
}
