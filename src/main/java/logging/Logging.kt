package logging

import app.logging.LogLevel
import app.logging.Logger2

/*
 * The app's log (Logger2) in the forms its Kotlin callers use: a message's own log(), and
 * log(message, level, defaults) with the defaults mask Logger2.log takes.
 */

fun String.log() = Logger2.log(this)

fun log(message: String, level: LogLevel?, defaults: Int) = Logger2.log(message, level, defaults)
