/*
 * Orders LogEntry objects by timeStamp through CommonUtils.compareNullable; any element that is
 * not a LogEntry fails the cast with a ClassCastException.
 */
package app.reflex.ota;

import app.sync.CommonUtils;

import java.util.Comparator;

import app.logging.LogEntry;

public final class ScanResultComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return CommonUtils.compareNullable(((LogEntry) first).timeStamp, ((LogEntry) second).timeStamp);
    }
}
