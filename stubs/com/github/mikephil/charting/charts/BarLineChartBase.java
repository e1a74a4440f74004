/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** A chart on x and y axes: bar data sets as bars, the others as lines, scaled to the view. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void computeBounds() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = 0f;
        yMax = 0f;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    /** The view x of a data x. */
    public float toPixelX(float x) {
        return getPaddingLeft() + (x - xMin) / (xMax - xMin) * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /** The view y of a data y. */
    public float toPixelY(float y) {
        return getHeight() - getPaddingBottom() - (y - yMin) / (yMax - yMin) * (getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void drawData(Canvas canvas) {
        computeBounds();
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof BarDataSet) {
                mPaint.setStyle(Paint.Style.FILL);
                float half = Math.max(1f, getWidth() / (2f * Math.max(1, set.getEntryCount()) + 2f));
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    mPaint.setColor(set.getColor(i));
                    float x = toPixelX(e.getX());
                    canvas.drawRect(x - half, toPixelY(Math.max(0f, e.getY())), x + half, toPixelY(Math.min(0f, e.getY())), mPaint);
                }
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.getColor());
                Entry previous = null;
                for (Entry e : set.getEntries()) {
                    if (previous != null) {
                        canvas.drawLine(toPixelX(previous.getX()), toPixelY(previous.getY()), toPixelX(e.getX()), toPixelY(e.getY()), mPaint);
                    }
                    previous = e;
                }
            }
        }
    }
}
