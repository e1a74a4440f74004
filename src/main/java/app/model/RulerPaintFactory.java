/*
 * Kotlin no-argument lambda that builds a fill-and-stroke Paint for a goal ruler, coloured from a
 * theme attribute resolved against the ruler's context. The kind passed at construction picks the
 * attribute, and invoke returns a new Paint on every call.
 */
package app.model;

import android.content.Context;
import android.graphics.Paint;

import app.sync2.AppHelpersKt;
import caldabex.reflex.widget.GoalRulerView;

public final class RulerPaintFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final GoalRulerView ruler;
    public final int kind; // 0 = primary colour paint, otherwise goal fill paint

    public RulerPaintFactory(GoalRulerView ruler, int kind) {
        // The 0 passed to Lambda is the arity, matching Function0's zero parameters.
        super(0);
        this.kind = kind;
        this.ruler = ruler;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return createPaint();
            default: return createPaint();
        }
    }

    public Paint createPaint() {
        switch (kind) {
            case 0: {
                Paint p = new Paint();
                Context context = ruler.getContext();
                p.setColor(AppHelpersKt.resolveThemeAttribute(context, com.titan.smartworld.R.attr.colorPrimary));
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                return p;
            }
            default: {
                Paint p = new Paint();
                Context context = ruler.getContext();
                // Any kind other than 0 selects the goal fill attribute.
                p.setColor(AppHelpersKt.resolveThemeAttribute(context, com.titan.smartworld.R.attr.goal_fill));
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                return p;
            }
        }
    }
}
