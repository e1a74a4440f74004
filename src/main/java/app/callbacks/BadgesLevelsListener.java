/*
 * Completion callback bound to a badges fragment; each onComplete call makes that fragment call
 * observeServerPoints.
 */
package app.callbacks;

import caldabex.reflex.fragment.BadgesLevelsFragment;
import app.datasave.Callback;

public final class BadgesLevelsListener implements Callback {
    public final BadgesLevelsFragment fragment;

    public BadgesLevelsListener(BadgesLevelsFragment badgesLevelsFragment) {
        this.fragment = badgesLevelsFragment;
    }

    @Override
    public final void onComplete() {
        BadgesLevelsFragment badgesLevelsFragment = this.fragment;
        badgesLevelsFragment.observeServerPoints();
    }
}
