/*
 * Implements all four Animator.AnimatorListener callbacks as empty methods, for places that need a
 * listener object but want no reaction to start, end, cancel or repeat.
 */
package app.model;

import android.animation.Animator;

public final class NoOpAnimatorListener implements Animator.AnimatorListener {

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
