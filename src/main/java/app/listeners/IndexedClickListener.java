package app.listeners;

import android.view.View;

import app.settings.MultiTypeDialog;

/**
 * A click handler picked by index. 12: the close button of MultiTypeDialog's info sheet, which
 * dismisses the dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;

    public IndexedClickListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (this.index == 12) {
            ((MultiTypeDialog) this.owner).dismissDialog();
        }
    }
}
