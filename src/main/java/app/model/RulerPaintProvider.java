/*
 * Zero-argument function that builds one of several Paint setups for a time ruler, chosen by the
 * kind fixed at construction. Kinds 0 and 2 are stroke paints 5 pixels wide in the theme's
 * colorPrimary and fourth colours. Kinds 1 and 3, and any other value, are text paints in
 * colorOnSecondary with the poppins_medium font and a shared text size, differing only in
 * alignment. Each invoke builds a new Paint from the ruler's current context.
 */
package app.model;

import android.content.Context;
import android.graphics.Paint;

import com.titan.smartworld.R;

import caldabex.reflex.widget.TimeRulerView;
import androidx.core.content.res.ResourcesCompat;

public final class RulerPaintProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Read on every createPaint call with no range check, so any int is accepted.
     */
    public final int kind;
    public final TimeRulerView ruler;

    public RulerPaintProvider(TimeRulerView ruler, int kind) {
        super(0);
        this.kind = kind;
        this.ruler = ruler;
    }

    public final Paint createPaint() {
        switch (kind) {
            case 0:
                {
                    Paint paint = new Paint();
                    Context context = ruler.getContext();
                    // The colour int is resolved from the theme when the paint is built, so a
                    // later theme change shows only in paints built afterwards.
                    paint.setColor(app.sync2.AppHelpersKt.resolveThemeAttribute(context, R.attr.colorPrimary));
                    paint.setStrokeWidth(5.0F);
                    paint.setStyle(Paint.Style.STROKE);
                    return paint;
                }
            case 1:
                {
                    Paint paint = new Paint(65);
                    Context context = ruler.getContext();
                    paint.setColor(app.sync2.AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnSecondary));
                    Context context1 = ruler.getContext();
                    paint.setTextSize(RulerMetrics.textSize(context1));
                    paint.setTypeface(ResourcesCompat.getFont(ruler.getContext(), R.font.poppins_medium));
                    // With LEFT alignment the x given to drawText is the start of the label, so
                    // text extends rightward from that point.
                    paint.setTextAlign(Paint.Align.LEFT);
                    return paint;
                }
            case 2:
                {
                    Paint paint = new Paint();
                    Context context = ruler.getContext();
                    paint.setColor(app.sync2.AppHelpersKt.resolveThemeAttribute(context, R.attr.fourth));
                    paint.setStrokeWidth(5.0F);
                    paint.setStyle(Paint.Style.STROKE);
                    return paint;
                }
            case 3:
                {
                    Paint paint = new Paint(65);
                    Context context = ruler.getContext();
                    paint.setColor(app.sync2.AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnSecondary));
                    Context context1 = ruler.getContext();
                    paint.setTextSize(RulerMetrics.textSize(context1));
                    paint.setTypeface(ResourcesCompat.getFont(ruler.getContext(), R.font.poppins_medium));
                    // With RIGHT alignment the given x is the end of the text, so labels extend
                    // leftward from it.
                    paint.setTextAlign(Paint.Align.RIGHT);
                    return paint;
                }
            // Any kind other than 0 to 3, such as 4 or -1, lands here and gets a centred text
            // paint.
            default:
                {
                    Paint paint = new Paint(65);
                    Context context = ruler.getContext();
                    paint.setColor(app.sync2.AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnSecondary));
                    Context context1 = ruler.getContext();
                    paint.setTextSize(RulerMetrics.textSize(context1));
                    paint.setTypeface(ResourcesCompat.getFont(ruler.getContext(), R.font.poppins_medium));
                    paint.setTextAlign(Paint.Align.CENTER);
                    return paint;
                }
        }
    }

    @Override
    public final Object invoke() {
        // Every branch delegates to createPaint, which switches on kind again to choose the setup.
        switch (kind) {
            case 0:
                return createPaint();
            case 1:
                return createPaint();
            case 2:
                return createPaint();
            case 3:
                return createPaint();
            default:
                return createPaint();
        }
    }
}
