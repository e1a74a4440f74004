/*
 * Pairs a child view with an inclusion flag and a cached height slot, and reports how much height
 * the view needs.
 */
package ui.layout;

import android.view.View;
import android.widget.ScrollView;

public final class ViewEntry {

    public boolean included;
    public int cachedHeight;
    public View view;

    public ViewEntry(View child, boolean included) {
        this.view = child;
        this.included = included;
    }

    public final int getEffectiveHeight() {
        // Visibility 8 is View.GONE, so a gone view counts as zero height.
        if (view.getVisibility() == 8) {
            return 0;
        }
        // Uses the content's height, not the scroll view's own; for example, a 500 child with
        // padding 8 and 8 gives 516. An empty ScrollView throws here.
        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            int paddingTop = scrollView.getPaddingTop() + scrollView.getPaddingBottom();
            return scrollView.getChildAt(0).getMeasuredHeight() + paddingTop;
        }
        return view.getMeasuredHeight();
    }
}
