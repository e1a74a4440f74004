package app.logging

import com.titan.logger.LoggerDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Records how long the user spent on a screen or feature: one AnalyticsEvent per call, kept in
 * LoggerDatabase until the sync uploads it with the user's data.
 */
object Analytics {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** [startTime] is when the screen opened (epoch ms); [duration] is how long it stayed open. */
    @JvmStatic
    fun logEvent(startTime: Long, event: String, duration: Long) {
        val analyticsEvent = AnalyticsEvent(Date(startTime), event, duration)
        scope.launch { LoggerDatabase.getInstance().analyticsEventDao().insert(analyticsEvent) }
    }

    // The other names callers use for logEvent.
    @JvmStatic
    fun log(startTime: Long, event: String, duration: Long) = logEvent(startTime, event, duration)

    @JvmStatic
    fun logDuration(startTime: Long, event: String, duration: Long) = logEvent(startTime, event, duration)

    @JvmStatic
    fun logScreenTime(startTime: Long, event: String, duration: Long) = logEvent(startTime, event, duration)

    @JvmStatic
    fun track(startTime: Long, event: String, duration: Long) = logEvent(startTime, event, duration)

    @JvmStatic
    fun trackDuration(startTime: Long, event: String, duration: Long) = logEvent(startTime, event, duration)
}
