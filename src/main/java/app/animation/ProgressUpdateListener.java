package app.animation;

import android.animation.ValueAnimator;

import caldabex.reflex.widget.ProgressCircle;

/**
 * Carries a running animation's value into the view it animates. Kind 2 is a ProgressCircle's
 * ring: each frame's value becomes the drawn progress.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ProgressUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (kind == 2) {
            ProgressCircle circle = (ProgressCircle) target;
            circle.animatedProgress = (Float) animator.getAnimatedValue();
            circle.invalidate();
        }
    }
}
