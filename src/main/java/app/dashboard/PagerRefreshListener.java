/*
 * Serves as a ViewPager2 page transformer that leaves pages unmoved and as a swipe-refresh
 * listener for MyWatchfacesView. On refresh it sets that view's loading state to 3 and stops the
 * refresh spinner at once. The owner is held as a plain ViewGroup.
 */
package app.dashboard;

import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.RefreshListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PagerRefreshListener implements ViewPager2.PageTransformer, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Must be a MyWatchfacesView whenever this object is used as a refresh listener.
     */
    public final ViewGroup owner;

    public PagerRefreshListener(ViewGroup owner) {
        this.owner = owner;
    }

    /**
     * As the articles pager's transformer, pages keep their places: the pager's right padding
     * already leaves the next page showing at the edge.
     */
    @Override
    public final void transformPage(android.view.View page, float position) {
    }

    @Override
    public final void onRefresh() {
        // Throws ClassCastException if the owner is not a MyWatchfacesView.
        MyWatchfacesView view = (MyWatchfacesView) this.owner;
        int myCheckedId = MyWatchfacesView.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(view, "this$0");
        view.setLoadingState(3);
        RefreshListBinding refreshListBinding = view.binding;

        if (refreshListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hides the pull-to-refresh indicator right away rather than waiting for any later result.
        refreshListBinding.refreshLayout.setRefreshing(false);
    }
}
