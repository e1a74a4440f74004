package app.codes

/**
 * The Slay band's text command (1, 31) slots: 0 a notification's text, 1 the screen-on duration,
 * 2 the playing track's position.
 */
object Codes {
    @JvmField
    val textTypes = byteArrayOf(0, 1, 2)
}
