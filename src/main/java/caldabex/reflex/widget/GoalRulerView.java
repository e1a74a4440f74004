/*
 * Draws a horizontal ruler of equal-width segments, one for each whole step from offset up to
 * maxValue. Steps at or above threshold are filled with one paint and the rest with another. Both
 * paints come from lazy holders built in the constructor, so neither Paint is created until the
 * first draw.
 */
package caldabex.reflex.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.model.RulerPaintFactory;

import kotlin.Lazy;

public final class GoalRulerView extends View {
   public final Lazy paint;
   public final Lazy emptyPaint;
   public float offset;
   public float maxValue;
   public float threshold;
   public int viewHeight;

   private final Paint getPaint() {
      return (Paint)this.paint.getValue();
   }

   private final Paint getEmptyPaint() {
      return (Paint)this.emptyPaint.getValue();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      this.viewHeight = this.getMeasuredHeight();
      float totalWidth = (float)this.getMeasuredWidth();
      float startOffset = this.offset;
      float maxOffset = this.maxValue - startOffset;
      // With the defaults offset 0 and maxValue 22 on a 220 px wide view, gap is 10 px and the
      // loop draws 23 segments, with i running from 0 to 22.
      float gap = totalWidth / maxOffset;
      int i = 0;

      // One segment per step; steps at or past the threshold are drawn rounded with the main paint
      for(float value = startOffset; (float)i <= maxOffset; ++i) {
         // A threshold of -1, the constructor default, turns the filled style off, so every step
         // uses the empty paint.
         if (this.threshold != -1.0F && !(value < this.threshold)) {
            int left = i;
            Canvas drawCanvas = canvas;
            // The rounded segment starts 24 px left of its step, so it reaches back over the
            // segment drawn just before it.
            RectF rect = new RectF((float)left * gap - (float)24, 0.0F, (float)(i + 1) * gap, (float)this.viewHeight);
            drawCanvas.drawRoundRect(rect, 14.0F, 14.0F, this.getPaint());
         } else {
            canvas.drawRect((float)i * gap, 0.0F, (float)(i + 1) * gap, (float)this.viewHeight, this.getEmptyPaint());
         }

         ++value;
      }

      super.onDraw(canvas);
   }

   public GoalRulerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      this.paint = kotlin.LazyKt.lazy(new RulerPaintFactory(this, 1));
      this.emptyPaint = kotlin.LazyKt.lazy(new RulerPaintFactory(this, 0));
      this.maxValue = 22.0F;
      this.threshold = -1.0F;
      this.invalidate();
   }
}
