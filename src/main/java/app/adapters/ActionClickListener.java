/*
 * Click listener that, whatever its kind, calls onCountChanged on its BandAdapter's
 * SelectionCountCallback.
 */
package app.adapters;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BandAdapter owner;

    public ActionClickListener(BandAdapter bandAdapter, int i) {
        this.kind = i;
        this.owner = bandAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The switch does not change the result: kinds 0, 1 and 2 from BandAdapter, and any other
        // value, all make the same call through owner.listener at click time.
        switch (this.kind) {
            case 0:
                BandAdapter bandAdapter = this.owner;
                bandAdapter.listener.onCountChanged();
                return;
            case 1:
                BandAdapter bandAdapter2 = this.owner;
                bandAdapter2.listener.onCountChanged();
                return;
            default:
                BandAdapter bandAdapter3 = this.owner;
                bandAdapter3.listener.onCountChanged();
                return;
        }
    }
}
