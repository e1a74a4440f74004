/*
 * Animates a view's height from targetHeight toward 0 by writing its layout params on each frame
 * and requesting a new layout. At the final frame the height is left alone and the view is set to
 * GONE, so it is removed from layout instead of sitting at zero height.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
   public final View view;
   public final int targetHeight;

   @Override
   public final void applyTransformation(float interpolatedTime, Transformation t) {
      if (interpolatedTime == 1.0F) {
         this.view.setVisibility(View.GONE);
      } else {
         ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
         int height = this.targetHeight;
         // For example, targetHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
         layoutParams.height = height - (int)((float)height * interpolatedTime);
         this.view.requestLayout();
      }

   }

   public CollapseAnimation(View view, int targetHeight) {
      this.view = view;
      this.targetHeight = targetHeight;
   }
}
