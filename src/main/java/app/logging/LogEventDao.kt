package app.logging

import java.util.Date

/**
 * Suspend functions over the LogEvent table. getLogsSince and deleteOlderThan both compare times
 * strictly, so a boundary timestamp is never included.
 */
interface LogEventDao {
    suspend fun getLogsSince(date: Date): List<LogEntry>

    suspend fun deleteOlderThan(date: Date)

    suspend fun getLogsPage(limit: Long, offset: Long): List<LogEntry>

    suspend fun insert(logEntry: LogEntry)

    /** The launcher's name for deleteOlderThan. */
    suspend fun deleteBefore(date: Date) = deleteOlderThan(date)
}
