/*
 * On every scroll of the cycle list, rewrites the fragment's dateText header. It shows the month
 * and year, formatted by the view model, of the day just after the first visible item. Nothing
 * changes while the list is empty.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import api.request.CycleDay;
import caldabex.reflex.fragment.MyCycleDashBoardFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CycleScrollListener extends RecyclerView.OnScrollListener {
    public final List<CycleDay> items;
    public final MyCycleDashBoardFragment fragment;

    public CycleScrollListener(final List<CycleDay> items, final MyCycleDashBoardFragment fragment) {
        super();
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        Intrinsics.checkNotNullParameter((Object)recyclerView, "recyclerView");
        final List<CycleDay> items = this.items;
        Intrinsics.checkNotNullExpressionValue((Object)items, "it");
        // This check is needed because with an empty list size() - 1 is -1 and get would throw.
        if (!items.isEmpty()) {
            // The date is read one index past the value Y0 returns, capped at the last item so
            // that get stays within the list.
            final int position = Math.min(this.fragment.getLayoutManager().findFirstVisibleItemPosition() + 1, items.size() - 1);
            // Example: with first visible item 4 in a 10-item list, item 5 is read. With first
            // visible item 9, the index would be 10 and is capped to 9.
            this.fragment.getBinding().dateText.setText((CharSequence)this.fragment.getMyCycleViewModel().formatMonthYear(this.items.get(position).date));
        }
    }
}
