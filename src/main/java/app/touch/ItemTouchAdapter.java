package app.touch;

/**
 * A list adapter whose rows can be dragged to a new place and swiped away (SwipeCallback).
 */
public interface ItemTouchAdapter {
    /** A row dragged from fromPosition onto toPosition. */
    void onItemMove(int fromPosition, int toPosition);

    /** A row swiped away. */
    void onItemDismiss(int position);

    /** The drag or swipe has ended and the row is released. */
    void onDragFinished();
}
