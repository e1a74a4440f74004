/*
 * Animator listener that hides its view once an animation finishes.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    /**
     * 8 is View.GONE, so the view also stops taking layout space; Android calls onAnimationEnd
     * after a cancel as well, so a cancelled animation still hides the view.
     */
    public final int targetVisibility = 8;
    public final View view;

    public HideViewOnAnimationEnd(View view2) {
        this.view = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationEnd(animator);
        this.view.setVisibility(this.targetVisibility);
    }
}
