/*
 * Animation update listener that slides the curve's bezier x from a fixed start point toward a
 * cell's horizontal centre, re-reading the cell's position on each frame.
 */
package app.model;

import android.animation.ValueAnimator;

import caldabex.reflex.widget.CurvedTopNavigationView;

public final class CurvedCellAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final TopNavigationItem cell;
    public final float startX;
    public final CurvedTopNavigationView curvedView;

    public CurvedCellAnimator(TopNavigationItem cell, float startX, CurvedTopNavigationView curvedView) {
        this.cell = cell;
        this.startX = startX;
        this.curvedView = curvedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = animator.getAnimatedFraction();
        // The half width comes from int division, so a measured width of 101 adds 50.
        float x = cell.getX() + cell.getMeasuredWidth() / 2;
        // Both branches give startX + (x - startX) * fraction: startX 100, centre 300 and fraction
        // 0.25 give 150, and centre 20 gives 80.
        if (x > startX) {
            float endX = x - startX;
            float vector = endX * value;
            curvedView.curvedView.setBezierX(startX + vector);
        } else {
            float endX = startX - x;
            curvedView.curvedView.setBezierX(startX - (endX * value));
        }
    }
}
