package app.time

import java.util.Date

/** The current moment, as a Date. */
fun currentDate(): Date = Date()
