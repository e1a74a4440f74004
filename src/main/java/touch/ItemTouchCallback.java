package touch;

import app.touch.ItemTouchAdapter;

/**
 * The favourite contacts list's names for a draggable list adapter: onClearView once a drag or
 * swipe ends (SwipeCallback's onDragFinished).
 */
public interface ItemTouchCallback extends ItemTouchAdapter {
    void onClearView();

    @Override
    default void onDragFinished() {
        onClearView();
    }
}
