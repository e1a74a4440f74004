package app.model;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.sync2.AppHelpersKt;

import com.titan.smartworld.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the multi-sport time ruler's paints, a new Paint per call, coloured from the ruler's
 * theme: kind 0 the short (empty) ticks, 1 the long ticks, 2 the centred labels, 3 the first label
 * (left aligned) and 4 the last label (right aligned).
 */
public final class PaintFactory extends Lambda implements Function0 {
    public final View ruler;
    public final int kind;

    public PaintFactory(View ruler, int kind) {
        super(0);
        this.ruler = ruler;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Context context = ruler.getContext();
        switch (kind) {
            case 0:
                return tickPaint(AppHelpersKt.resolveThemeAttribute(context, R.attr.fourth));
            case 1:
                return tickPaint(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorPrimary));
            case 3:
                return textPaint(context, Paint.Align.LEFT);
            case 4:
                return textPaint(context, Paint.Align.RIGHT);
            default:
                return textPaint(context, Paint.Align.CENTER);
        }
    }

    private static Paint tickPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(5.0F);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    private static Paint textPaint(Context context, Paint.Align align) {
        // 65 is ANTI_ALIAS_FLAG (1) plus LINEAR_TEXT_FLAG (64); the size is 12 sp.
        Paint paint = new Paint(65);
        paint.setColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnSecondary));
        paint.setTextSize(12F * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium));
        paint.setTextAlign(align);
        return paint;
    }
}
