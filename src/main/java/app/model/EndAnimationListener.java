/*
 * Animator listener that calls host.updateItemView with its stored index, binding, item and false
 * when the animation ends. The other three callbacks do nothing.
 */
package app.model;

import android.animation.Animator;

import app.databinding.DetailNavBinding;

public final class EndAnimationListener implements Animator.AnimatorListener {
    public final BottomNavAdapter host;
    public final int index;
    public final DetailNavBinding holder;
    public final NavMenuItem item;

    public EndAnimationListener(BottomNavAdapter host, int index, DetailNavBinding holder, NavMenuItem item) {
        this.host = host;
        this.index = index;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * A cancelled Android animator also reports onAnimationEnd, so this runs on cancel as well as
     * on normal completion.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        host.updateItemView(index, holder, item, false);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
