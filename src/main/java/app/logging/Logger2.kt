package app.logging

import android.util.Log
import com.titan.logger.LoggerDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The app's log. Every message goes to logcat; while [enabled] (the "pref_logger" setting) it is
 * also stored in LoggerDatabase, from where the logs are shown and uploaded with an issue report.
 */
object Logger2 {
    private const val TAG = "Reflex"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    var enabled = false

    @JvmStatic
    @JvmOverloads
    fun log(message: String, level: LogLevel? = LogLevel.INFO, module: LogModule = LogModule.APP) {
        val logLevel = level ?: LogLevel.INFO
        Log.println(if (logLevel == LogLevel.ERROR) Log.ERROR else if (logLevel == LogLevel.WARNING) Log.WARN else Log.INFO, TAG, message)
        if (enabled) {
            val entry = LogEntry(0, Date(), message, module.value, logLevel.value)
            scope.launch { LoggerDatabase.getInstance().logDao().insert(entry) }
        }
    }

    /**
     * The form the Java callers use: the last argument tells which of level and module were left
     * out (bit 2 for the level, bit 4 for the module), as Kotlin's default arguments do.
     */
    @JvmStatic
    fun log(message: String, level: LogLevel?, defaults: Int) {
        log(message, if (defaults and 2 != 0) LogLevel.INFO else level, LogModule.APP)
    }

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun d(message: String) = log(message)

    @JvmStatic
    fun d(message: String, level: LogLevel?, defaults: Int) = log(message, level, defaults)

    @JvmStatic
    fun c(message: String) = log(message)

    @JvmStatic
    fun logDebug(message: String) = log(message)

    @JvmStatic
    fun logEvent(message: String) = log(message)

    @JvmStatic
    fun logMessage(message: String) = log(message)

    @JvmStatic
    fun info(message: String) = log(message)
}

/** A debug line for the app's log, as the sync callbacks write it. */
fun logD(message: String) = Logger2.log(message)
