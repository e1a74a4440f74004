package caldabex.reflex.widget;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GenderSnapHelper extends LinearLayoutManager {
   protected GenderSnapHelper() {
      super(null, 0, false);
   }

   @Override
   public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(recycler, "recycler");
      Intrinsics.checkNotNullParameter(state, "state");
      var scrolled = 0;
      if (getOrientation() == 1) {
         // The scroll runs before the scaling, so each child is sized from where it sits after
         // this scroll.
         scrolled = super.scrollVerticallyBy(dy, recycler, state);
         float minOffset = 0.0f;
         float midpoint = (float)getHeight() / (float)2;
         float maxOffset = midpoint * 0.0f;
         int childCount = getChildCount();

         // Scale each child by its distance from the middle of the layout
         for(int i = 0; i < childCount; ++i) {
            // Children that getChildAt returns as null are skipped.
            View itemView = getChildAt(i);
            if (itemView != null) {
               // Distance runs from half of the height to the midpoint of the top and bottom for the child, capped at
               // maxOffset.
               var move = Math.min(maxOffset, Math.abs(midpoint - (float)(getDecoratedTop(itemView) + getDecoratedBottom(itemView)) / (float)2)) - minOffset;
               float scale = move * 0.0f / (maxOffset - minOffset) + 1.0f;
               itemView.setScaleX(scale);
               itemView.setScaleY(scale);
            }
         }
      }

      return scrolled;
   }

   @Override
   public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
      Intrinsics: {
      }
      Intrinsics.checkNotNullParameter(recycler, "recycler");
      Intrinsics.checkNotNullParameter(state, "state");
      var scrolled = 0;
      if (getOrientation() == 0) {
         scrolled = super.scrollHorizontallyBy(dx, recycler, state);
         float minOffset = 0.0F;
         float midpoint = (float)getWidth() / 2.0F;
         float maxOffset = midpoint * 0.0F;
         int childCount = getChildCount();

         // Scale each child by its distance from the middle of the layout
         for(int i = 0; i < childCount; ++i) {
            View itemView = getChildAt(i);
            if (itemView != null) {
               var move = Math.min(maxOffset, Math.abs(midpoint - (float)(getDecoratedRight(itemView) + getDecoratedLeft(itemView)) / 2.0F)) - minOffset;
               float scale = maxOffset > minOffset ? move * 0.0F / (maxOffset - minOffset) + 1.0F : 1.0F;
               itemView.setScaleX(scale);
               itemView.setScaleY(scale);
            }
         }
      }

      return scrolled;
   }
}
