/*
 * Builds a Paint for a SleepDetailsView, chosen by kind: 0 gives a filled paint in the theme's
 * goal_fill color, and any other value gives a centered bold text paint in colorOnSecondary. As a
 * Function0, invoke returns a new Paint on each call, with both of its branches going through
 * createPaint.
 */
package app.model;

import android.content.Context;
import android.graphics.Paint;

import app.sync2.AppHelpersKt;

import com.titan.smartworld.R;

import caldabex.reflex.widget.SleepDetailsView;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PaintProvider extends Lambda implements Function0 {
    public final int kind;
    public final SleepDetailsView view;

    public PaintProvider(SleepDetailsView view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
    }

    public final Paint createPaint() {
        switch (kind) {
            case 0: {
                Paint fillPaint = new Paint();
                Context context = this.view.getContext();
                fillPaint.setColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.goal_fill));
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                return fillPaint;
            }

            default: {
                Paint textPaint = new Paint(65);
                Context context = this.view.getContext();
                textPaint.setColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorOnSecondary));
                // 12 is in scaled pixels: with a scaledDensity of 2.0 the text size becomes 24
                // pixels, and it follows the user's font scale.
                textPaint.setTextSize(12F * context.getResources().getDisplayMetrics().scaledDensity);
                textPaint.setTypeface(ResourcesCompat.getFont(this.view.getContext(), R.font.poppins_bold));
                textPaint.setTextAlign(Paint.Align.CENTER);
                return textPaint;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Both cases call createPaint, which does its own switch on kind.
        switch (kind) {
            case 0:
                return this.createPaint();
            default:
                return this.createPaint();
        }
    }
}
