/*
 * A ring-shaped progress view. The constructor reads colours, text size, stroke width and a
 * starting progress from styled attributes, then sets up the paints. setProgress clamps the value
 * and starts a ValueAnimator from animatedProgress to it, whose updates go to a
 * ProgressUpdateListener. onDraw reads only animatedProgress and draws two arcs that together
 * close the circle: the done part in progressPaint starting at the top, and the rest in
 * incompletePaint.
 */
package caldabex.reflex.widget;

import app.animation.ProgressUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.sync2.UiStyleHolder;

import com.titan.smartworld.R;

public class ProgressCircle extends View {
    public static final int DEFAULT_VALUE = 0;
    public final float strokeWidth;
    public float progress;
    public final RectF arcBounds = new RectF();
    public float animatedProgress = 0.0f;
    public Paint progressPaint = new Paint();
    public TextPaint textPaint = new TextPaint();
    public Paint incompletePaint = new Paint();
    public Paint titlePaint = new Paint();


    public ProgressCircle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        float textSize;
        int progressColor;
        int incompletePaintColor;
        int textColor;
        // The indexes in the reads below are positions in UiStyleHolder.progressAttrs; missing
        // values fall back to black text, a text size of 0, a 30 px stroke, the colorSteps colour
        // for both arcs and a progress of 0.
        TypedArray typedAttr = context.getTheme().obtainStyledAttributes(
                attrs,
                UiStyleHolder.progressAttrs,
                0,
                0
        );

        try {
            textColor = typedAttr.getColor(
                    1,
                    getContext().getColor(R.color.black)
            );
            textSize = typedAttr.getDimension(
                    0,
                    0
            );
            strokeWidth = typedAttr.getDimension(
                    5,
                    30
            );
            progressColor = typedAttr.getColor(
                    4,
                    getContext().getColor(R.color.colorSteps)
            );
            incompletePaintColor = typedAttr.getColor(
                    2,
                    getContext().getColor(R.color.colorSteps)
            );
            float progress = typedAttr.getFloat(
                    3,
                    0
            );
            // setProgress already runs here during construction, requesting a redraw and starting
            // the animator before the paints are configured.
            setProgress(progress);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            typedAttr.recycle();
        }

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        titlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(textColor);
        // The title text size is a third of the attribute's text size.
        titlePaint.setTextSize(textSize / 3);

        incompletePaint.setColor(incompletePaintColor);
        incompletePaint.setStrokeWidth(strokeWidth);
        incompletePaint.setStyle(Paint.Style.STROKE);
        incompletePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public void setIncompleteColor(int color) {
        incompletePaint.setColor(color);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);

    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * If progress is > 1 then progress value will be set to 1, otherwise negative values will be set to zero.
     *
     * @param progress 0..1 progress
     */
    public void setProgress(float progress) {
        if (progress > 1.0f)
            this.progress = 1.0f;
        else
            this.progress = Math.max(progress, 0);
        this.invalidate();

        // The animation starts from the value last drawn, not from the previous progress field.
        animateProgress();
    }

    public final void animateProgress() {
        ValueAnimator animator = ValueAnimator.ofFloat(animatedProgress, progress);
        animator.addUpdateListener(new ProgressUpdateListener(this, 2));
        // A zero duration makes the animator reach progress at once.
        animator.setDuration(0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float offset = animatedProgress == 1.0f || animatedProgress == 0f ? 0 : 0f;

        // Insetting by half the stroke keeps the thick line inside the view; with a width of 200
        // and a stroke of 30, the box runs from 15 to 185. The width is used for both sides
        // because onMeasure makes the height follow it.
        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f, getWidth() - strokeWidth / 2f);
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise; a progress of 0.25
        // gives a 90-degree arc ending at the right-hand side.
        canvas.drawArc(arcBounds, 0 - 90 + offset, animatedProgress * 360 - offset, false, progressPaint);

        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f, getWidth() - strokeWidth / 2f);
        // The remainder starts where the done arc ends; for 0.25 it starts at 0 degrees and sweeps
        // 270, closing the ring.
        canvas.drawArc(arcBounds, 360 * animatedProgress - 90 + offset, 360 - (360 * animatedProgress) - offset, false, incompletePaint);
    }

    /**
     * The width spec is passed for the height as well, so the measured height equals the measured
     * width.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //noinspection SuspiciousNameCombination
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
