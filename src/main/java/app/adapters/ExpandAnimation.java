/*
 * Grows a view's height from 0 toward targetHeight on each frame by writing its layout params and
 * requesting a new layout. At the final frame it switches to wrap content, so the view ends at its
 * natural size; e.g. targetHeight 300 at 0.5 gives 150.
 */
package app.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
   public final View view;
   public final int targetHeight;

   @Override
   public final void applyTransformation(float interpolatedTime, Transformation t) {
      // -2 is WRAP_CONTENT once the animation has finished
      this.view.getLayoutParams().height = interpolatedTime == 1.0F ? -2 : (int)((float)this.targetHeight * interpolatedTime);
      this.view.requestLayout();
   }

   public ExpandAnimation(View view, int targetHeight) {
      this.view = view;
      this.targetHeight = targetHeight;
   }
}
