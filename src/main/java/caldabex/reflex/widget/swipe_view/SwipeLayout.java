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
}
