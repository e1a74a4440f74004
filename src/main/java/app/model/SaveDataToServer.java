/*
 * Holds a summary switch and a fixed index, and on every click applies the tab that index maps to,
 * without reading the clicked view or the switch's current tab.
 */
package app.model;

import android.view.View;

import caldabex.reflex.widget.WatchFaceSummarySwitch;

/** Click listener selecting a WatchFaceTab on a WatchFaceSummarySwitch, chosen by index. */
public final class SaveDataToServer implements View.OnClickListener {
    public final int index; // 0 = EXPLORE, 1 = MY_WATCHFACES, otherwise CUSTOM
    public final WatchFaceSummarySwitch switchView;

    public SaveDataToServer(WatchFaceSummarySwitch sw, int i) {
        this.index = i;
        this.switchView = sw;
    }

    @Override public void onClick(View v) {
        switch (index) {
            case 0: {
                WatchFaceSummarySwitch switchView = this.switchView;
                // Every branch passes false as setScope's second argument, so this listener never
                // sends true.
                switchView.setScope(WatchFaceTab.EXPLORE /* 0 */, false);
                break;
            }
            case 1: {
                WatchFaceSummarySwitch switchView = this.switchView;
                switchView.setScope(WatchFaceTab.MY_WATCHFACES /* 1 */, false);
                break;
            }
            // Indices 2 and above, and any negative index, land here and select CUSTOM.
            default: {
                WatchFaceSummarySwitch switchView = this.switchView;
                switchView.setScope(WatchFaceTab.CUSTOM /* 2 */, false);
                break;
            }
        }
    }
}
