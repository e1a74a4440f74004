/*
 * Draws a horizontal scale of vertical tick marks with numeric labels across the view's width, for
 * the range stored by setRange. onDraw first records the measured size into fields, then either
 * draws the MS_SPORTS scale itself or hands PACE_RULER and HR_RULER to drawRuler. drawRuler reads
 * those size fields, so calling it on its own before any draw sees a size of zero. Long ticks
 * carry labels drawn just below them, and short ticks fill the gaps between. The five paints are
 * built lazily on first use, and setRange only stores values without asking for a redraw.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import app.core.AppUtils;

import app.model.PaintFactory;
import app.model.SportType;

import java.util.LinkedHashMap;

import kotlin.Lazy;

public final class MultiSportTimeScale extends View {
    public final Lazy emptyPaint;
    public final Lazy paint;
    public final Lazy textPaint;
    public final Lazy textPaintLeft;
    public final Lazy textPaintRight;
    /**
     * Tick lengths are measuredHeight divided by minorTickDivisor (short) or majorTickDivisor
     * (long) using integer arithmetic, then multiplied by tickScale and 0.9; with a height of 100
     * that gives 100/10*3*0.9 = 27 and 100/5*3*0.9 = 54.
     */
    public final int minorTickDivisor;
    public float rangeEnd;
    public float rangeStart;
    public SportType rulerType;
    public final int tickScale;
    public int tickInterval;
    public int measuredHeight;
    public int measuredWidth;
    public final int majorTickDivisor;
    /**
     * Multiplier from a tick's position to the value it prints in drawRuler; 1 by default.
     */
    public int valueScale;

    private final Paint getEmptyPaint() {
        return (Paint)this.emptyPaint.getValue();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.measuredHeight = this.getMeasuredHeight();
        this.measuredWidth = this.getMeasuredWidth();
        SportType type = this.rulerType;
        switch (type) {
            case MS_SPORTS:
                // The MS_SPORTS scale has one more slot than the range width; with the default
                // range 0 to 24, mTick is 25, so 26 lines are drawn tickWidth apart.
                float mTick = this.rangeEnd - this.rangeStart + (float)1;
                float tickWidth = (float)this.measuredWidth / mTick;
                DateFormat.is24HourFormat(this.getContext());
                for (int i = 0; i <= mTick; i++) {
                    // ticks step by 5; every multiple of 15 gets a long tick and a label
                    int mTickTextOffset = (((int)(rangeStart + (i - 1))) * 5) % 15;
                    float x = (float) i * tickWidth;
                    // The first and last lines are short, use the empty paint and never get a
                    // label, whatever their value.
                    if (i == 0) {
                        canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.minorTickDivisor * this.tickScale * 0.9f, this.getEmptyPaint());
                    } else if (i == (int)mTick) {
                        canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.minorTickDivisor * this.tickScale * 0.9f, this.getEmptyPaint());
                    } else if (mTickTextOffset == 0) {
                        canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.majorTickDivisor * this.tickScale * 0.9f, this.getPaint());
                        // Position i shows the value (rangeStart + i - 1) * 5, so with rangeStart
                        // 0 the labels fall at i = 1, 4 and 7 as 0, 15 and 30.
                        String label = String.valueOf(((int)((i - 1) + rangeStart)) * 5);
                        // Labels sit one text size, as given by AppUtils.getTextSizePx, below the
                        // end of a long tick.
                        float textY = this.measuredHeight / this.majorTickDivisor * this.tickScale * 0.9f;
                        Context context = this.getContext();
                        canvas.drawText(label, x, AppUtils.getTextSizePx(context) + textY, this.getTextPaint());
                    } else {
                        canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.minorTickDivisor * this.tickScale * 0.9f, this.getPaint());
                    }
                }
                break;
            case PACE_RULER:
            case HR_RULER:
                this.drawRuler(canvas);
                break;
            default:
                break;
        }

        super.onDraw(canvas);
    }

    private final Paint getPaint() {
        return (Paint)this.paint.getValue();
    }

    private final Paint getTextPaint() {
        return (Paint)this.textPaint.getValue();
    }

    private final Paint getTextPaintLeft() {
        return (Paint)this.textPaintLeft.getValue();
    }

    private final Paint getTextPaintRight() {
        return (Paint)this.textPaintRight.getValue();
    }

    public final void drawRuler(Canvas canvas) {
        // Unlike MS_SPORTS, the ruler uses the plain width of the range, so positions 0 to
        // mTickCount give mTickCount + 1 lines.
        float mTickCount = rangeEnd - rangeStart;
        // label interval grows with the visible range
        if (mTickCount <= (float)10) {
            tickInterval = 1;
        }

        if (mTickCount > (float)10 && mTickCount <= (float)30) {
            tickInterval = 5;
        }

        if (mTickCount > (float)30 && mTickCount <= (float)90) {
            tickInterval = 15;
        }

        if (mTickCount > (float)90 && mTickCount <= (float)270) {
            tickInterval = 30;
        }

        // Together the five checks cover every range width, so tickInterval is always replaced
        // here; for example, a range of 60 picks 15.
        if (mTickCount > (float)270) {
            tickInterval = 60;
        }

        float stepsScale = (float)measuredWidth / mTickCount;
        for (int i = 0; i <= mTickCount; i++) {
            // The int cast applies to rangeStart + i before scaling, so a fractional start is
            // truncated; with start 0, valueScale 1 and interval 15, i = 15 gives 0 and becomes a
            // labelled long tick.
            int tickText = (int)(rangeStart + i) * valueScale % tickInterval;
            float x = (float)i * stepsScale;
            // The first line is always labelled with the left text paint, even when its value is
            // off the interval, though its tick stays short.
            if (i == 0) {
                canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.minorTickDivisor * this.tickScale * 0.9f, this.getPaint());
                String label = String.valueOf((int)(i + rangeStart) * valueScale);
                float textY = this.measuredHeight / this.majorTickDivisor * this.tickScale * 0.9f;
                Context context = this.getContext();
                canvas.drawText(label, x, AppUtils.getTextSizePx(context) + textY, this.getTextPaintLeft());
            } else if (i == (int)mTickCount) {
                canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.minorTickDivisor * this.tickScale * 0.9f, this.getPaint());
                if (tickText == 0) {
                    String label = String.valueOf((int)(i + rangeStart) * valueScale);
                    float textY = this.measuredHeight / this.majorTickDivisor * this.tickScale * 0.9f;
                    Context context = this.getContext();
                    canvas.drawText(label, x, AppUtils.getTextSizePx(context) + textY, this.getTextPaintRight());
                }
            } else if (tickText != 0) {
                // This is the reverse of MS_SPORTS: in-between ticks use the empty paint, and
                // interval ticks use the normal paint.
                canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.minorTickDivisor * this.tickScale * 0.9f, this.getEmptyPaint());
            } else {
                canvas.drawLine(x, 0.0F, x, this.measuredHeight / this.majorTickDivisor * this.tickScale * 0.9f, this.getPaint());
                String label = String.valueOf((int)(i + rangeStart) * valueScale);
                float textY = this.measuredHeight / this.majorTickDivisor * this.tickScale * 0.9f;
                Context context = this.getContext();
                canvas.drawText(label, x, AppUtils.getTextSizePx(context) + textY, this.getTextPaint());
            }
        }
    }

    /**
     * Returns this so that calls can be chained.
     */
    public final MultiSportTimeScale setRange(float start, float end, SportType type) {
        this.rangeStart = start;
        this.rangeEnd = end;
        this.rulerType = type;
        return this;
    }

    /**
     * Each PaintFactory gets this view and a code from 0 to 4, one per lazy paint; a paint is only
     * built the first time something is drawn with it.
     */
    public MultiSportTimeScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        PaintFactory paintFactory = new PaintFactory(this, 1);
        paint = kotlin.LazyKt.lazy(paintFactory);
        PaintFactory emptyPaintFactory = new PaintFactory(this, 0);
        emptyPaint = kotlin.LazyKt.lazy(emptyPaintFactory);
        PaintFactory textPaintFactory = new PaintFactory(this, 2);
        this.textPaint = kotlin.LazyKt.lazy(textPaintFactory);
        PaintFactory textPaintRightFactory = new PaintFactory(this, 4);
        this.textPaintRight = kotlin.LazyKt.lazy(textPaintRightFactory);
        PaintFactory textPaintLeftFactory = new PaintFactory(this, 3);
        textPaintLeft = kotlin.LazyKt.lazy(textPaintLeftFactory);
        // These defaults give a 0 to 24 MS_SPORTS scale until setRange is called.
        this.rangeEnd = (float)24;
        this.rulerType = SportType.MS_SPORTS;
        this.valueScale = 1;
        this.tickInterval = 5;
        this.minorTickDivisor = 10;
        this.majorTickDivisor = 5;
        this.tickScale = 3;
    }


}
