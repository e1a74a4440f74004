package ota

/**
 * One check for a newer band firmware: the version the band runs now, and the time (ms) until
 * which the user asked not to be reminded of an update (LiveDataObserver's case 16 compares it
 * with OtaReminder.current()).
 */
data class OtaCheckRequest(val currentVersion: String?, val reminderValue: Long)
