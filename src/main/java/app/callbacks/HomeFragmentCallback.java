/*
 * When the data-save callback completes, it asks HomeFragment to fetch daily points again, passing
 * false to fetchDailyPoints.
 */
package app.callbacks;

import app.datasave.Callback;
import caldabex.reflex.fragment.HomeFragment;

public final class HomeFragmentCallback implements Callback {
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // app.datasave.Callback
    public final void onComplete() {
        HomeFragment this$0 = this.fragment;
        int i = HomeFragment.REQUEST_CODE_DEFAULT;
        this$0.fetchDailyPoints(false);
    }
}
