/*
 * Orders LogEntry objects by timeStamp through CommonUtils.compareNullable; any other element type
 * fails the cast.
 */
package app.settings;

import java.util.Comparator;

import app.logging.LogEntry;
import app.sync.CommonUtils;

public final class LogEntryTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object obj, Object other) {
        return CommonUtils.compareNullable(((LogEntry) obj).timeStamp, ((LogEntry) other).timeStamp);
    }
}
