package caldabex.reflex.widget.swipe_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The row container of the contact and health lists. Its callers use it as a plain container
 * (its selected state marks the chosen row), so it lays its children out as a FrameLayout.
 */
public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A click on the row's swipe menu: left tells the menu's side, index the item's place in it. */
    public interface OnSwipeItemClickListener {
        void onSwipeItemClick(boolean left, int index);
    }

    public OnSwipeItemClickListener onSwipeItemClickListener;

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        this.onSwipeItemClickListener = listener;
    }
}
