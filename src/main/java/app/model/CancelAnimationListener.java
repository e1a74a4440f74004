/*
 * Animator listener that calls host.updateItemView with its stored index, binding, item and false,
 * but only when the animation is cancelled. The other three callbacks do nothing, and the
 * constructor captures just what that call needs.
 */
package app.model;

import android.animation.Animator;

import app.databinding.DetailNavBinding;

public final class CancelAnimationListener implements Animator.AnimatorListener {
    public final BottomNavAdapter host;
    public final int index;
    public final DetailNavBinding holder;
    public final NavMenuItem item;

    public CancelAnimationListener(BottomNavAdapter host, int index, DetailNavBinding holder, NavMenuItem item) {
        this.host = host;
        this.index = index;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Android also calls onAnimationEnd after onAnimationCancel, but here only this callback acts.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        host.updateItemView(index, holder, item, false);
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
