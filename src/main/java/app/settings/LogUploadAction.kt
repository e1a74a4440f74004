/*
 * Deletes every stored log entry older than the given date when invoked from a coroutine.
 */
package app.settings

import com.titan.logger.LoggerDatabase
import java.util.Date

class LogUploadAction(private val since:Date) {
    suspend operator fun invoke() {
        LoggerDatabase.getInstance().logDao().deleteOlderThan(since)
    }
}
