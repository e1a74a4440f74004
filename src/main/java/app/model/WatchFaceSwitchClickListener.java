package app.model;

import android.view.View;

import caldabex.reflex.widget.WatchFaceSummarySwitch;

/**
 * Click listener on one tab of a WatchFaceSummarySwitch: index 0 selects EXPLORE, 1 MY_WATCHFACES
 * and 2 CUSTOM. A click on the tab already selected changes nothing.
 */
public final class WatchFaceSwitchClickListener implements View.OnClickListener {
    public final WatchFaceSummarySwitch switchView;
    public final int index;

    public WatchFaceSwitchClickListener(WatchFaceSummarySwitch switchView, int index) {
        this.switchView = switchView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switchView.setScope(WatchFaceTab.values()[index], false);
    }
}
