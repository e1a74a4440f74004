/*
 * Drives icon alpha from a ValueAnimator whose values must be Float. It either cross-fades the
 * active and loading icons or fades the active icon alone.
 */
package app.dashboard

import android.animation.ValueAnimator
import caldabex.reflex.view.SyncIcon

class SyncIconAnimatorListener(private val icon: SyncIcon, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // In mode 0, at an animated value of 0.25 the active icon is 0.25 opaque and the
                // loading icon 0.75.
                icon.activeWellBeingIcon.alpha = (animation.animatedValue as Float)
                    icon.loadingIcon.alpha = 1 - (animation.animatedValue as Float)
                    icon.activeWellBeingIcon.requestLayout()
                    icon.loadingIcon.requestLayout()
                }
            else -> {
                icon.activeWellBeingIcon.alpha = (animation.animatedValue as Float)
                    icon.activeWellBeingIcon.requestLayout()
                }
            }
        }


}
