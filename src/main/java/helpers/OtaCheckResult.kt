package helpers

/**
 * What an OTA check found: whether the server offers another version, whether that version is a
 * priority update, and whether the update notice is still held back by the user's reminder.
 */
data class OtaCheckResult(
    val hasAnyNextOTAVersion: Boolean,
    val hasPriority: Boolean,
    val repeatNotification: Boolean,
)
