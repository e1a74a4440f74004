package caldabex.reflex.touchhelper;

import app.touch.ItemTouchAdapter;

/**
 * The playlist's names for a draggable list adapter: moveItem, dismissItem, and saveOrder once a
 * drag ends.
 */
public interface ItemTouchHelperAdapter extends ItemTouchAdapter {
    void moveItem(int fromPosition, int toPosition);

    void dismissItem(int position);

    void saveOrder();

    @Override
    default void onItemMove(int fromPosition, int toPosition) {
        moveItem(fromPosition, toPosition);
    }

    @Override
    default void onItemDismiss(int position) {
        dismissItem(position);
    }

    @Override
    default void onDragFinished() {
        saveOrder();
    }
}
