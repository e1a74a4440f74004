package caldabex.reflex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import app.model.RulerType;
import kotlin.Pair;

/**
 * The project's time ruler under a chart: a base line with ticks and labels for the chart's range,
 * hours of a day, days of a week (from the week's first day), days of a month or month names.
 * Labels set by the caller (text, shown) take the place of the ruler type's own.
 */
public final class TimeRulerView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float start;
    private float end = 24f;
    private RulerType type = RulerType.BASIC_TIME_RULER;
    private List<Pair<String, Boolean>> timeLabels = new ArrayList<>();
    private int weekStartIndex = 1;

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The ruler spans start to end in the chart's x units, labelled as type says. */
    public void setRange(float start, float end, RulerType type) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.timeLabels = new ArrayList<>();
    }

    public List<Pair<String, Boolean>> getTimeLabels() {
        return timeLabels;
    }

    public void setTimeLabels(List<Pair<String, Boolean>> timeLabels) {
        this.timeLabels = timeLabels;
    }

    public int getWeekStartIndex() {
        return weekStartIndex;
    }

    /** Position of the week's first day counted from Monday (1) to Sunday (7). */
    public void setWeekStartIndex(int weekStartIndex) {
        this.weekStartIndex = weekStartIndex;
    }

    /** The week's first day under the name the heart rate screen sets: weekStartIndex. */
    public int getCustomOffset() {
        return weekStartIndex;
    }

    public void setCustomOffset(int customOffset) {
        setWeekStartIndex(customOffset);
    }

    /** The week's first day and the caller's labels under the names the temperature screen sets. */
    public int getStartDayOffset() {
        return weekStartIndex;
    }

    public void setStartDayOffset(int startDayOffset) {
        setWeekStartIndex(startDayOffset);
    }

    public List<Pair<String, Boolean>> getLabels() {
        return timeLabels;
    }

    public void setLabels(List<Pair<String, Boolean>> labels) {
        setTimeLabels(labels);
    }

    /** The labels drawn at x = start + i for i = 0, 1, ...; null where none is drawn. */
    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        if (!timeLabels.isEmpty()) {
            for (Pair<String, Boolean> label : timeLabels) {
                labels.add(Boolean.TRUE.equals(label.getSecond()) ? label.getFirst() : null);
            }
            return labels;
        }
        String[] days = DateFormatSymbols.getInstance().getShortWeekdays();
        switch (type) {
            case WEEK_RULER:
            case WEEK_CUSTOM_RULER:
                labels.add(null);
                int first = type == RulerType.WEEK_RULER ? 1 : weekStartIndex;
                for (int i = 0; i < 7; i++) {
                    // The ruler counts Monday as 1 and Sunday as 7; Calendar counts Sunday as 1.
                    int day = (first - 1 + i) % 7 + 1;
                    labels.add(days[day % 7 + 1]);
                }
                return labels;
            case MONTH_RULER:
                labels.add(null);
                for (int week = 0; week * 7 + 1 <= 31 && labels.size() <= end - start; week++) {
                    labels.add(String.valueOf(week * 7 + 1));
                }
                return labels;
            case MONTH_NAME_RULER:
                String[] months = DateFormatSymbols.getInstance().getShortMonths();
                for (int i = 0; i < 12 && i <= end - start; i++) {
                    labels.add(months[i]);
                }
                return labels;
            default:
                int step = Math.max(1, Math.round((end - start) / 4f));
                for (int i = 0; i <= end - start; i++) {
                    labels.add(i % step == 0 ? String.format("%02d:00", (int) (start + i) % 24) : null);
                }
                return labels;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float span = Math.max(1f, end - start);
        float baseline = getPaddingTop() + 2f;
        canvas.drawLine(getPaddingLeft(), baseline, getPaddingLeft() + width, baseline, linePaint);
        List<String> labels = labels();
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (label == null) {
                continue;
            }
            float x = getPaddingLeft() + i / span * width;
            canvas.drawLine(x, baseline, x, baseline + 8f, linePaint);
            canvas.drawText(label, x, baseline + 8f + textPaint.getTextSize(), textPaint);
        }
    }
}
