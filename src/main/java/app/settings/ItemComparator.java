/*
 * Orders LogEntry objects by timeStamp through CommonUtils.compareNullable. The type parameter T
 * is not checked, so any argument that is not a LogEntry fails at the cast with
 * ClassCastException.
 */
package app.settings;

import java.util.Comparator;

import app.logging.LogEntry;
import app.sync.CommonUtils;

public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object obj, Object obj2) {
        LogEntry logEntry = (LogEntry) obj;
        LogEntry logEntry2 = (LogEntry) obj2;
        return CommonUtils.compareNullable(logEntry.timeStamp, logEntry2.timeStamp);
    }
}
