/*
 * Each click sets the scope on the stored switch without reading the clicked view, so the same
 * listener works whatever view it is attached to; only the index fixed at construction decides the
 * scope.
 */
package app.model;

import android.view.View;

import caldabex.reflex.widget.LeaderBoardSwitch;

/** Click listener selecting a LeaderBoardScope on a LeaderBoardSwitch, chosen by index. */
public final class LeaderBoardScopeClickListener implements View.OnClickListener {
    public final LeaderBoardSwitch switchView;
    public final int index; // 0 = GLOBAL, otherwise LOCAL

    public LeaderBoardScopeClickListener(LeaderBoardSwitch switch_, int index) {
        this.switchView = switch_;
        this.index = index;
    }

    @Override public void onClick(View v) {
        // Any index other than 0, including negatives, falls to the default and selects LOCAL, so
        // indices 1 and 7 behave alike.
        switch (index) {
            case 0: {
                LeaderBoardSwitch switch2 = this.switchView;
                {
                    switch2.setScope(LeaderBoardScope.GLOBAL);
                    break;
                }
            }
            default: {
                LeaderBoardSwitch switch2 = this.switchView;
                {
                    switch2.setScope(LeaderBoardScope.LOCAL);
                    break;
                }
            }
        }
    }
}
