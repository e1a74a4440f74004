package listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FavouriteContactsAdapter;
import caldabex.reflex.widget.swipe_view.SwipeLayout;

/**
 * A click on a row's swipe menu handed on by kind: 5 is a favourite contact's row (target the
 * FavouriteContactsAdapter, holder the row): the contact is removed from the list and the list's
 * listener told that it changed. Other kinds do nothing.
 */
public final class SwipeClickListener implements SwipeLayout.OnSwipeItemClickListener {
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public SwipeClickListener(Object target, RecyclerView.ViewHolder holder, int kind) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onSwipeItemClick(boolean left, int index) {
        if (kind == 5) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            FavouriteContactsAdapter adapter = (FavouriteContactsAdapter) target;
            adapter.onItemDismiss(position);
            adapter.listener.onComplete();
        }
    }
}
