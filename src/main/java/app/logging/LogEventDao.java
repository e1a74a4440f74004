package app.logging;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin callers use these as suspend functions. getLogsSince and deleteOlderThan both compare
 * times strictly, so a boundary timestamp is never included.
 */
public interface LogEventDao {
    Object getLogsSince(Date date, Continuation<? super List<LogEntry>> continuation);

    Object deleteOlderThan(Date date, Continuation<? super Unit> continuation);

    Object getLogsPage(long limit, long offset, Continuation<? super List<LogEntry>> continuation);

    Object insert(LogEntry logEntry, Continuation<? super Unit> continuation);
}
