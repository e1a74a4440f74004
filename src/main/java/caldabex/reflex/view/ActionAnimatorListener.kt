/*
 * Implements Animator.AnimatorListener with every callback left empty, so attaching it has no
 * effect on any animation.
 */
package caldabex.reflex.view

import android.animation.Animator

internal class ActionAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }
    override fun onAnimationStart(animator: Animator) {

    }
}
