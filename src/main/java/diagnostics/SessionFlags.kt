package diagnostics

/** Flags of this app session, kept in memory only. */
object SessionFlags {
    /** Whether a band was stored when the dashboard last resumed. */
    @JvmField
    var isBandRegistered = false
}
