/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A chart on x and y axes: bar data sets as bars, scatter sets as dots, the others as lines, scaled
 * to the view (or to the axes' fixed minimum and maximum), with the x axis' limit lines.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private boolean drawGridBackground;
    private boolean drawMarkers = true;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * In this stub the drag, scale and pinch-zoom flags are only stored, since no touch gestures
     * are handled, unlike MPAndroidChart, where they govern panning and zooming.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** The y range follows the data in view; here the whole data is always in view. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMax;
    }

    /** The content area's offsets from the view's edges in pixels, kept as the view's padding. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        // In this stub the offsets become the view's padding, unlike MPAndroidChart, which keeps
        // custom offsets in its viewport handler and leaves the view's padding alone.
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    /** Extra space around the content area, in dp (kept as the view's padding, in pixels). */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        // In this stub this replaces any offsets set before, unlike MPAndroidChart, which adds the
        // extra offsets to those it computes for axes and legend.
        setViewPortOffsets(left * density, top * density, right * density, bottom * density);
    }

    /** Whether a marker is drawn at a highlighted value. */
    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    private void computeBounds() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        // In this stub the y range starts at 0 and so always includes zero, with no space added
        // above or below, unlike MPAndroidChart, whose YAxis leaves space at the top and bottom of
        // the data range.
        yMin = 0f;
        yMax = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (mXAxis.isAxisMinCustom()) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (mXAxis.isAxisMaxCustom()) {
            xMax = mXAxis.getAxisMaximum();
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        if (mAxisLeft.isAxisMaxCustom()) {
            yMax = mAxisLeft.getAxisMaximum();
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
        if (drawGridBackground) {
            axisPaint.setStyle(Paint.Style.FILL);
            axisPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), axisPaint);
        }
        // In this stub no x axis line or labels are drawn, only its limit lines, unlike
        // MPAndroidChart, which draws x axis labels by default.
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawLimitLines(canvas);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof ScatterDataSet) {
                mPaint.setStyle(Paint.Style.FILL);
                float radius = ((ScatterDataSet) set).getScatterShapeSize() * getResources().getDisplayMetrics().density / 2f;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    mPaint.setColor(set.getColor(i));
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), radius, mPaint);
                }
            } else if (set instanceof BarDataSet) {
                mPaint.setStyle(Paint.Style.FILL);
                // In this stub a bar's half-width comes from the view width and entry count,
                // unlike MPAndroidChart, which sizes bars by BarData's bar width in x units.
                float half = Math.max(1f, getWidth() / (2f * Math.max(1, set.getEntryCount()) + 2f));
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = toPixelX(e.getX());
                    float[] stack = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
                    if (stack != null) {
                        // A stacked bar: each value a segment in the set's colour for its place.
                        float base = 0f;
                        for (int k = 0; k < stack.length; k++) {
                            mPaint.setColor(set.getColor(k));
                            canvas.drawRect(x - half, toPixelY(base + stack[k]), x + half, toPixelY(base), mPaint);
                            base += stack[k];
                        }
                        continue;
                    }
                    mPaint.setColor(set.getColor(i));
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

    /** The x axis' limit lines from top to bottom, with their labels. */
    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : mXAxis.getLimitLines()) {
            float x = toPixelX(line.getLimit());
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setColor(line.getLineColor());
            axisPaint.setStrokeWidth(line.getLineWidth());
            axisPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), axisPaint);
            axisPaint.setPathEffect(null);
            axisPaint.setStrokeWidth(0f);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                axisPaint.setStyle(Paint.Style.FILL);
                axisPaint.setColor(line.getTextColor());
                axisPaint.setTextSize(line.getTextSize() * getResources().getDisplayMetrics().density);
                axisPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(line.getLabel(), x, getPaddingTop() + axisPaint.getTextSize(), axisPaint);
            }
        }
    }

    /** The view position of an entry's value. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        // In this stub the axis argument is ignored and the left axis bounds are used, unlike
        // MPAndroidChart, which transforms through the given axis.
        if (e == null) {
            return null;
        }
        if (mData != null) {
            computeBounds();
        }
        return MPPointF.getInstance(toPixelX(e.getX()), toPixelY(e.getY()));
    }

    /** The axis' labels (labelCount values from the bottom to the top of the data) and grid lines. */
    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() && !axis.isDrawGridLinesEnabled()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            // In this stub labels are spaced evenly from the minimum to the maximum, unlike
            // MPAndroidChart, which rounds the label interval to a significant step.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            if (axis.isGranularityEnabled()) {
                value = Math.round(value);
            }
            float y = toPixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                axisPaint.setStyle(Paint.Style.STROKE);
                axisPaint.setColor(0xFFC0C0C0);
                axisPaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, axisPaint);
                axisPaint.setPathEffect(null);
            }
            if (!axis.isDrawLabelsEnabled()) {
                continue;
            }
            axisPaint.setStyle(Paint.Style.FILL);
            axisPaint.setColor(axis.getTextColor());
            axisPaint.setTextSize(axis.getTextSize() * density);
            axisPaint.setTypeface(axis.getTypeface());
            axisPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
            String label = axis.getValueFormatter() != null ? axis.getFormattedLabel(value)
                    : axis.isGranularityEnabled() ? String.valueOf((long) value) : String.valueOf(value);
            canvas.drawText(label, left ? 0f : getWidth(), y, axisPaint);
        }
    }
}
