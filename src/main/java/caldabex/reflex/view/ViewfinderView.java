/*
 * Draws a scanner viewfinder: a translucent overlay over the whole view except a centred square, a
 * highlight border along the square's inside edges, and a redraw of the area around the square
 * requested 80 ms after each draw.
 */
package caldabex.reflex.view;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.titan.smartworld.R;

public final class ViewfinderView extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; both paints are reused across draws and only their colours
     * are reset in onDraw.
     */
    public final Paint overlayPaint = new Paint(1);
    public final Paint highlightPaint = new Paint(1);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override 
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int width = getWidth();
        int height = getHeight();
        // Square frame centred in the view, half as wide as the view
        int centerX = width / 2;
        // vSize is half the square's side: for a 1080 x 1920 view, vSize = 540 / 2 = 270, giving
        // the rect (270, 690, 810, 1230), a 540-pixel square.
        int vSize = (int) (0.5d * ((double) width)) / 2;
        int centerY = height / 2;
        Rect rect = new Rect(centerX - vSize, centerY - vSize, centerX + vSize, centerY + vSize);
        this.overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlayTransparent));
        this.highlightPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorHighlight));
        float f = (float) width;
        // Full-width bands above and below plus side strips only as tall as the square cover
        // everything outside it without painting any area twice.
        canvas.drawRect(0.0f, 0.0f, f, (float) rect.top, this.overlayPaint);
        canvas.drawRect(0.0f, (float) rect.top, (float) rect.left, (float) rect.bottom, this.overlayPaint);
        canvas.drawRect((float) rect.right, (float) rect.top, f, (float) rect.bottom, this.overlayPaint);
        canvas.drawRect(0.0f, (float) rect.bottom, f, (float) height, this.overlayPaint);
        // Border bars are 10 pixels thick, lie inside the square and overlap at the corners.
        canvas.drawRect((float) rect.left, (float) rect.top, (float) rect.right, (float) (rect.top + 10), this.highlightPaint);
        canvas.drawRect((float) rect.left, (float) rect.top, (float) (rect.left + 10), (float) rect.bottom, this.highlightPaint);
        canvas.drawRect((float) (rect.right - 10), (float) rect.top, (float) rect.right, (float) rect.bottom, this.highlightPaint);
        canvas.drawRect((float) rect.left, (float) (rect.bottom - 10), (float) rect.right, (float) rect.bottom, this.highlightPaint);
        // Requests a redraw of the square plus a 6-pixel margin after 80 ms; each onDraw posts the
        // next, so redraws keep coming while the view is drawn.
        postInvalidateDelayed(80L, rect.left - 6, rect.top - 6, rect.right + 6, rect.bottom + 6);
    }
}
