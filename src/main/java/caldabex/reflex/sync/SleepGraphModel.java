package caldabex.reflex.sync;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.SleepStage;
import app.core.model.DeviceModel;
import app.model.TimeScale;
import kotlin.Pair;

/**
 * The sleep chart's state for one date and scale (the view model keeps one a date and scale).
 * The day chart reads rangesByIndex (minute index to its time and stage) and sleepDetails; week
 * and month read itemsByIndex (day or week index to its totals). changed tells the view model to
 * post it; dirty is the view model's empty-state flag copied in before each post.
 */
public final class SleepGraphModel {
    public final Date date;
    public final TimeScale scope;
    public boolean changed = true;
    public boolean dirty;
    /** Product code of the band that recorded the night. */
    public String title;
    public final LinkedHashMap<Integer, Pair<Long, SleepStage>> rangesByIndex = new LinkedHashMap<>();
    public final ArrayList<SleepSegment> sleepDetails = new ArrayList<>();
    public final LinkedHashMap<Integer, SleepModel> itemsByIndex = new LinkedHashMap<>();
    /** Total sleep minutes. */
    public int startIndexValue;
    /** Target minutes, where the goal line is drawn. */
    public int endIndexValue;
    /** Target minutes, as shown. */
    public int minValue;
    /** Minutes still to go to the target (0 once reached). */
    public int maxValue;
    /** Minutes covered by the day chart. */
    public int selectedIndex;
    /** True once the total reached the target. */
    public boolean hasData;
    /** Deep, light, awake and REM minutes, and the sleep score. */
    public int startX;
    public int startY;
    public int width;
    public int height;
    public int padding;

    public SleepGraphModel(Date date, TimeScale scope) {
        this.date = date;
        this.scope = scope;
    }

    /** Stores the night's stage minutes and score; a different value marks the model changed. */
    public final void updateLayout(int deep, int light, int awake, int rem, int score) {
        if (startX != deep || startY != light || width != awake || height != rem || padding != score) {
            changed = true;
        }
        startX = deep;
        startY = light;
        width = awake;
        height = rem;
        padding = score;
    }

    /**
     * The month's figures (SleepMonthJob): the weeks' sleep and target sums by week index, the
     * average night, the goal of the days up to today and of the whole month, and the minutes the
     * nights fell short of their targets; the first band that recorded a night gives the title.
     * hasData is true when nights were recorded and none fell short. A different value marks the
     * model changed.
     */
    public final void update(List<DeviceModel> bands, Map<Integer, SleepModel> weeks, int averageSleep,
                             int goalToDate, int monthGoal, int shortfall) {
        String band = bands.isEmpty() ? null : bands.get(0).getCode();
        if (!itemsByIndex.equals(weeks) || startIndexValue != averageSleep || minValue != goalToDate
                || endIndexValue != monthGoal || maxValue != shortfall || !java.util.Objects.equals(title, band)) {
            changed = true;
        }
        itemsByIndex.clear();
        itemsByIndex.putAll(weeks);
        startIndexValue = averageSleep;
        minValue = goalToDate;
        endIndexValue = monthGoal;
        maxValue = shortfall;
        title = band;
        hasData = averageSleep > 0 && shortfall == 0;
    }

    /**
     * The product codes the shown sleep was recorded by (title's band, none before a record is
     * read); the sleep screen shows its REM rows when the paired band is among them.
     */
    public final java.util.List<String> getSleepItems() {
        return title == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(title);
    }

    /** No minutes for the day chart, or no day or week totals for the others. */
    public final boolean isEmpty() {
        return scope == TimeScale.DAY ? rangesByIndex.isEmpty() : itemsByIndex.isEmpty();
    }
}
