/*
 * Runnable that applies a refresh state change to a TopNavigationItem and is posted through a
 * main-looper Handler. Action 0 clears the item's animating flag and, for icon id 2, stops the
 * loading animation and resets the binding to unselected and enabled. Any other action sets
 * animating and starts the animation only when the cell is also enabled.
 */
package app.model;

import app.databinding.SyncIconBinding;

public final class ToggleRunnable implements Runnable {
    public final int action;
    public final TopNavigationItem owner;

    public ToggleRunnable(TopNavigationItem owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {

        // Only 0 is special; every other value takes the start branch.
        switch (this.action) {
            case 0: {
                TopNavigationItem item = this.owner;
                item.animating = false;
                if (item.getIconID() == 2) {
                    SyncIconBinding syncIcon = item.binding;
                    syncIcon.syncIcon.stopLoadingAnimation();

                    syncIcon = item.binding;
                    syncIcon.setSelected(Boolean.FALSE);

                    syncIcon = item.binding;
                    syncIcon.setEnabled(Boolean.TRUE);
                }
                return;
            }
            default: {
                TopNavigationItem item = this.owner;
                item.animating = true;
                if (item.getIconID() == 2) {
                    // animating was just set, so this effectively checks enabledCell; enable()
                    // starts the animation for the opposite order.
                    if (item.animating && item.enabledCell) {
                        SyncIconBinding syncIcon = item.binding;
                        syncIcon.setEnabled(Boolean.FALSE);

                        syncIcon = item.binding;
                        syncIcon.setSelected(Boolean.TRUE);

                        syncIcon = item.binding;
                        syncIcon.syncIcon.startLoadingAnimation();
                    }
                }
                return;
            }
        }
    }
}
