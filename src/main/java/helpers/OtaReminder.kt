package helpers

/** The clock an OTA reminder mark (OtaCheckRequest.reminderValue, in ms) is compared with. */
object OtaReminder {
    @JvmStatic
    fun current(): Long = System.currentTimeMillis()
}
