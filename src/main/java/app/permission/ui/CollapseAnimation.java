/*
 * Shrinks a view's layout height linearly from initialHeight to nothing, then hides it with GONE
 * on the last frame instead of leaving a zero-height view.
 */
package app.permission.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final View view;
    public final int initialHeight;

    public CollapseAnimation(View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1f) {
            view.setVisibility(View.GONE);
        } else {
            // E.g. initialHeight 200 at time 0.25 gives 200 - 50 = 150.
            view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }
}
