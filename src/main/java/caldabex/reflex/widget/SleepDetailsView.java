/*
 * Draws sleep segments as filled columns. onDraw splits the measured width into segmentCount equal
 * columns and fills each column whose index lies within some segment's startIndex to endIndex,
 * both ends included. When the list holds exactly one segment, its formatted time range is also
 * drawn in the middle. Callers fill segments through the list that getSleepDetails returns and set
 * the column count with setSelectedIndex; neither call requests a redraw.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.sync2.AppHelpersKt;

import caldabex.reflex.sync.SleepSegment;

import app.model.PaintProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Lazy;

public final class SleepDetailsView extends View {
    public final ArrayList<SleepSegment> segments;
    public int measuredHeight;
    public final Lazy paint;
    public final Lazy textPaint;
    public int segmentCount;

    private final Paint getPaint() {
        return (Paint)this.paint.getValue();
    }

    private final Paint getTextPaint() {
        return (Paint)this.textPaint.getValue();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.measuredHeight = this.getMeasuredHeight();
        int measuredWidth = this.getMeasuredWidth();
        int count = this.segmentCount;
        // With a width of 300 and a count of 10, each column is 30 wide, so a segment from 2 to 4
        // fills x from 60 to 150.
        float widthPart = (float)measuredWidth / count;

        // fill every column covered by a segment
        for (int index = 0; index <= count; index++) {
            for (SleepSegment segment : this.segments) {
                int start = segment.startIndex;
                // Overlapping segments paint the same column again with the same paint.
                if (index <= segment.endIndex && start <= index) {
                    canvas.drawRect(widthPart * index, 0.0F, widthPart * (index + 1), this.measuredHeight, this.getPaint());
                }
            }
        }

        // a single segment gets its time range drawn in the centre
        for (SleepSegment segment : this.segments) {
            if (this.segments.size() == 1) {
                try {
                    String text = AppHelpersKt.formatTimeRange(segment.startTime, segment.endTime);
                    float width = getWidth();
                    // The baseline is half the height minus the average of descent and ascent;
                    // because ascent is negative, this centres the text vertically around the
                    // midline.
                    float half = 2;
                    canvas.drawText(text, width / half,
                            getHeight() / 2 - (getTextPaint().descent() + getTextPaint().ascent()) / half, getTextPaint());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        super.onDraw(canvas);
    }

    /** The segments to fill, under the name the sleep observer hands them by. */
    public final ArrayList<SleepSegment> getSleepDetails() {
        return segments;
    }

    /** The number of columns the width is split into (the observer's selectedIndex). */
    public final int getSelectedIndex() {
        return segmentCount;
    }

    public final void setSelectedIndex(int selectedIndex) {
        segmentCount = selectedIndex;
    }

    public SleepDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        PaintProvider paintProvider = new PaintProvider(this, 0);
        this.paint = kotlin.LazyKt.lazy(paintProvider);
        PaintProvider textPaintProvider = new PaintProvider(this, 1);
        this.textPaint = kotlin.LazyKt.lazy(textPaintProvider);
        this.segments = new ArrayList<>();
        this.invalidate();
    }


}
