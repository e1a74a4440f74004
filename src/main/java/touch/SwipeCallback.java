/*
 * ItemTouchHelper calls these hooks during a gesture, and each becomes a call on the adapter: a
 * move passes both positions, a swipe passes the dismissed position, and clearView ends with
 * onDragFinished. View holders that implement ItemTouchHelperViewHolder also get onItemSelected
 * when picked up and onItemClear when released.
 */
package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemTouchAdapter;
import caldabex.reflex.touchhelper.ItemTouchHelperViewHolder;

/**
 * ItemTouchHelper callback of the reorderable lists (playlist, health tiles): a long press drags
 * a row up or down, a sideways swipe dismisses it; the adapter is told of each step and of the
 * release.
 */
public class SwipeCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter adapter;

    public SwipeCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical drags plus swipes both ways; START and END follow the layout direction, so
        // swipes work in right-to-left layouts as well.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // target position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The superclass resets the row's view before the holder and the adapter are told.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
        adapter.onDragFinished();
    }
}
