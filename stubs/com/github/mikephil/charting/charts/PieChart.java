/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** A pie of slices sized by their values, the first data set's colours per slice. */
public class PieChart extends Chart<PieData> {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** A hole in the middle: the slices are drawn as a ring around it. */
    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total == 0f) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float radius = size / 2f;
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (holeRadius > 0f) {
            // A ring: each slice is a stroke between the hole and the edge.
            float middle = (radius + holeRadius) / 2f;
            oval.inset(radius - middle, radius - middle);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(radius - holeRadius);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }
        float start = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, holeRadius == 0f, mPaint);
            start += sweep;
        }
        mPaint.setStrokeWidth(0f);
        if (holeRadius > 0f && Color.alpha(holeColor) != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(holeColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, holeRadius, mPaint);
        }
    }
}
