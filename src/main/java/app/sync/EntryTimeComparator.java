package app.sync;

import app.core.model.Alarm;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders alarms by hour through ComparisonsKt.compareValues, so minutes do not affect order.
 * Non-Alarm arguments throw on the cast.
 */
public final class EntryTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object alarm, Object alarm2) {
        return ComparisonsKt.compareValues(((Alarm) alarm).hour, ((Alarm) alarm2).hour);
    }
}
