/*
 * Grows a view's layout height linearly from zero towards targetHeight, then lets it size itself
 * to its content on the last frame.
 */
package app.permission.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final int targetHeight;
    public final View view;

    public ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // E.g. targetHeight 200 at time 0.5 gives 100; requestLayout below applies each step.
        View view = this.view;
        // -2 is WRAP_CONTENT once the animation has finished
        view.getLayoutParams().height = interpolatedTime == 1.0f ? -2 : (int) (this.targetHeight * interpolatedTime);
        this.view.requestLayout();
    }
}
