/*
 * Orders LogEntry objects by timeStamp through CommonUtils.compareNullable; any other element type
 * fails the cast with ClassCastException.
 */
package app.settings;

import app.logging.LogEntry;
import app.sync.CommonUtils;

import java.util.Comparator;

public final class HealthDataComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return CommonUtils.compareNullable(((LogEntry) first).timeStamp, ((LogEntry) second).timeStamp);
    }
}
