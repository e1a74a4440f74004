// Stand-in for ExpandableLayout (net.cachapa:expandable-layout), which is not served: a container
// that shows its content when expanded and folds it away when collapsed, with only the members
// the app calls (the multisport row's details, the health detail sheet, the games screen's events
// card).
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    /** Told how far the layout is open (0 closed, 1 open) and in which state it is. */
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE); // starts collapsed
    }

    /** Opens or closes the content; without a running animation the change shows at once. */
    public void setExpanded(boolean expand, boolean animate) {
        setVisibility(expand ? VISIBLE : GONE);
    }

    /** Closes the content, animated where an animation runs. */
    public void collapse() {
        setExpanded(false, true);
    }
}
