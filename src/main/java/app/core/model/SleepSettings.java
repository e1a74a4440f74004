package app.core.model;

import kotlin.Pair;

/**
 * A band's automatic sleep detection as the sync sends it: two periods (start and end as hour,
 * minute), the detection interval, whether detection is on, and whether the band detects by
 * itself outside the periods.
 */
public final class SleepSettings {
    public final Pair<Integer, Integer> start;
    public final Pair<Integer, Integer> end;
    public final Pair<Integer, Integer> secondStart;
    public final Pair<Integer, Integer> secondEnd;
    public final int interval;
    public final boolean enable;
    public final boolean autoDetect;

    public SleepSettings(Pair<Integer, Integer> start, Pair<Integer, Integer> end, Pair<Integer, Integer> secondStart,
                         Pair<Integer, Integer> secondEnd, int interval, boolean enable, boolean autoDetect) {
        this.start = start;
        this.end = end;
        this.secondStart = secondStart;
        this.secondEnd = secondEnd;
        this.interval = interval;
        this.enable = enable;
        this.autoDetect = autoDetect;
    }

    @Override
    public String toString() {
        return "SleepSettings(start=" + start + ", end=" + end + ", secondStart=" + secondStart + ", secondEnd=" + secondEnd
                + ", interval=" + interval + ", enable=" + enable + ", autoDetect=" + autoDetect + ')';
    }
}
